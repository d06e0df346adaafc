/*
 * Binds the goldenwords fragment layout. The constructor maps the inflated tree into a 12-slot
 * array, passes slots 1 to 11 to the GoldenwordsMyBinding constructor and keeps slot 0 as
 * rootLayout. Dirty-flag handling only marks and clears state: invalidateAll sets a pending bit
 * and requests a rebind, executeBindings clears that bit, and no observable is registered.
 * setVariable sends variable id 2 to setViewModel, which stores the model without touching
 * mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cz.bible2.R;
import com.cz.bible2.ui.goldenwords.GoldenwordsViewModel;

public class FragmentGoldenwordsBinding extends GoldenwordsMyBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is the root and has no
        // entry, so ids occupy slots 1 to 11 and mapBindings is given 12 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.actionMenu, 1);
        sViewsWithIds.put(R.id.btnGotoChapter, 2);
        sViewsWithIds.put(R.id.btnCopy, 3);
        sViewsWithIds.put(R.id.btnShare, 4);
        sViewsWithIds.put(R.id.btnDelete, 5);
        sViewsWithIds.put(R.id.checkBox, 6);
        sViewsWithIds.put(R.id.orderLayout, 7);
        sViewsWithIds.put(R.id.rgFavoriteOrder, 8);
        sViewsWithIds.put(R.id.rbOrder1, 9);
        sViewsWithIds.put(R.id.rbOrder2, 10);
        sViewsWithIds.put(R.id.lvMy, 11);
    }
    // views
    @NonNull
    public final RelativeLayout rootLayout;
    // variables
    public long mDirtyFlags = -1L;
    public FragmentGoldenwordsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root and puts each view with an id into the slot listed
        // in sViewsWithIds. sIncludes is null, so no included layouts are resolved.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public FragmentGoldenwordsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares 0 local fields, and onFieldChange always returns false, so no observable change ever marks
        // this binding dirty.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (Button) bindings[3]
            , (Button) bindings[5]
            , (Button) bindings[2]
            , (Button) bindings[4]
            , (CheckBox) bindings[6]
            , (ListView) bindings[11]
            , (LinearLayout) bindings[7]
            , (RadioButton) bindings[9]
            , (RadioButton) bindings[10]
            , (RadioGroup) bindings[8]
            );
        // Slot 0 is the root view. Its tag is cleared, and setRootTag(root) then attaches this
        // binding to the root.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last, once every view field is set, so the first rebind pass sees a fully built
        // binding.
        invalidateAll();
    }
    @Override
    public void executeBindings() {
        // Only resets mDirtyFlags to 0 and sets no view property. After this call, hasPendingBindings returns
        // false.
        synchronized(this) {
                mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the initial -1 that stays in place
            // until the constructor calls invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x2 so hasPendingBindings reports pending work, then calls requestRebind.
                mDirtyFlags = 2L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 2 is accepted. Any other id leaves mViewModel untouched and returns
        // false.
        if (2 == variableId) {
            setViewModel((GoldenwordsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable GoldenwordsViewModel viewModel) {
        // Stores the model only: it sets no dirty bit and requests no rebind. Because
        // executeBindings reads nothing from the model, a new model changes no view.
        this.mViewModel = viewModel;
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
