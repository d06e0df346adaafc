/*
 * Gives typed access to the main screen's views. mapBindings fills a 23-slot array, with the root
 * in slot 0 and each id of sViewsWithIds in its own slot, and the second constructor passes those
 * views to the parent in the parent's parameter order. A MainViewModel can be set as variable 2
 * and is kept in mViewModel, but no expression reads it, so executeBindings only clears the
 * pending flags and no view changes when the model changes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cz.bible2.R;
import com.cz.bible2.ui.main.MainViewModel;

public class MainBinding extends FragmentMainBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // The numbers are slot indexes into the mapBindings array and must match the indexes cast
        // in the constructor; for example btnMenu is slot 12 and is passed on as an ImageButton.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.topLayout, 1);
        sViewsWithIds.put(R.id.headerLayout, 2);
        sViewsWithIds.put(R.id.rightLayout, 3);
        sViewsWithIds.put(R.id.splitLayout, 4);
        sViewsWithIds.put(R.id.btnSearch, 5);
        sViewsWithIds.put(R.id.btnNote, 6);
        sViewsWithIds.put(R.id.btnBookmark, 7);
        sViewsWithIds.put(R.id.btnFavorite, 8);
        sViewsWithIds.put(R.id.btnOriginal, 9);
        sViewsWithIds.put(R.id.btnComment, 10);
        sViewsWithIds.put(R.id.leftLayout, 11);
        sViewsWithIds.put(R.id.btnMenu, 12);
        sViewsWithIds.put(R.id.btnBook, 13);
        sViewsWithIds.put(R.id.btnBackChapter, 14);
        sViewsWithIds.put(R.id.btnChapter, 15);
        sViewsWithIds.put(R.id.btnNextChapter, 16);
        sViewsWithIds.put(R.id.btnVoice, 17);
        sViewsWithIds.put(R.id.btnWindow, 18);
        sViewsWithIds.put(R.id.bottomLayout, 19);
        sViewsWithIds.put(R.id.splitView, 20);
        sViewsWithIds.put(R.id.mainScriptureLayout, 21);
        sViewsWithIds.put(R.id.secondLayout, 22);
    }

    public long mDirtyFlags;

    public MainBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // 23 slots: the root plus the 22 ids above.
        this(component, root, ViewDataBinding.mapBindings(component, root, 23, sIncludes, sViewsWithIds));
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
            setViewModel((MainViewModel) obj);
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(@Nullable MainViewModel viewModel) {
        // Only stores the model: no dirty bit, notification or rebind follows, since
        // executeBindings reads nothing from it.
        this.mViewModel = viewModel;
    }

    public MainBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Each cast throws ClassCastException if the view at that slot has another type;
        // bindings[20] is passed as a plain View.
        super(component, root, 0, (RelativeLayout) bindings[19], (ImageButton) bindings[14], (Button) bindings[13], (Button) bindings[7], (Button) bindings[15], (Button) bindings[10], (Button) bindings[8], (ImageButton) bindings[12], (ImageButton) bindings[16], (Button) bindings[6], (Button) bindings[9], (Button) bindings[5], (ImageButton) bindings[17], (ImageButton) bindings[18], (RelativeLayout) bindings[2], (RelativeLayout) bindings[11], (RelativeLayout) bindings[21], (RelativeLayout) bindings[3], (RelativeLayout) bindings[22], (LinearLayout) bindings[4], (RelativeLayout) bindings[0], (View) bindings[20], (RelativeLayout) bindings[1]);
        this.mDirtyFlags = -1L;
        this.layout6.setTag(null);
        setRootTag(root);
        // Replaces the -1 set above with 2 and requests a rebind.
        invalidateAll();
    }
}
