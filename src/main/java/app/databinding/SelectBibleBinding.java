/*
 * Gives typed access to the Bible selection screen's views. mapBindings fills a 10-slot array,
 * with the root in slot 0 and each id of sViewsWithIds in its own slot, and the second constructor
 * hands them to the parent in the parent's parameter order. A SelectBibleViewModel can be set as
 * variable 2 and is only stored, because executeBindings binds nothing and merely clears the
 * pending flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cz.bible2.R;
import com.cz.bible2.ui.scripture.SelectBibleViewModel;

public class SelectBibleBinding extends FragmentSelectBibleBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slot indexes into the mapBindings array; the constructor casts by these same numbers, so
        // changing one here requires the matching change there.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.header, 2);
        sViewsWithIds.put(R.id.btnBack, 3);
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.btnRight, 5);
        sViewsWithIds.put(R.id.infoLayout, 6);
        sViewsWithIds.put(R.id.bottomLayout, 7);
        sViewsWithIds.put(R.id.chkListMode, 8);
        sViewsWithIds.put(R.id.chkShowBibleName, 9);
    }

    public long mDirtyFlags;

    public SelectBibleBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // Ten slots: the root plus the nine ids above.
        this(component, root, ViewDataBinding.mapBindings(component, root, 10, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A nonzero value makes hasPendingBindings report true until executeBindings resets
            // it.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int v, @Nullable Object obj) {
        // Variable id 2 carries the view model; any other id returns false.
        if (2 == v) {
            setViewModel((SelectBibleViewModel) obj);
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(@Nullable SelectBibleViewModel viewModel) {
        // Stored only, with no dirty bit or rebind, since no view reads it.
        this.mViewModel = viewModel;
    }

    public SelectBibleBinding(DataBindingComponent component, View root, Object[] bindings) {
        // chkListMode (slot 8) and chkShowBibleName (slot 9) are both CheckBox, so swapping these
        // indexes would still compile but exchange the two fields.
        super(component, root, 0, (LinearLayout) bindings[7], (ImageButton) bindings[3], (Button) bindings[5], (CheckBox) bindings[8], (CheckBox) bindings[9], (RelativeLayout) bindings[2], (LinearLayout) bindings[6], (ConstraintLayout) bindings[0], (Toolbar) bindings[1], (TextView) bindings[4]);
        this.mDirtyFlags = -1L;
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the -1 set above with 2 and requests a rebind.
        invalidateAll();
    }
}
