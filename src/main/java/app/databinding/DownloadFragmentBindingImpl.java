/*
 * Wires an inflated download screen to its binding object: a static table maps twelve view IDs to
 * slots 1 to 12, mapBindings fills a 13-slot array from the root view, and the second constructor
 * casts each slot into the parent class's view fields. All binding state is one dirty-flag word
 * held under the instance lock. invalidateAll sets it and asks for a rebind, hasPendingBindings
 * reports it, and executeBindings clears it without writing to any view. setViewModel and
 * setVariable only store the view model reference.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cz.bible2.R;

public class DownloadFragmentBindingImpl extends FragmentDownloadSoundBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each value is a slot index in the array that mapBindings returns. Slot 0 is not in this
        // table, so it is filled from the root rather than by ID, and the size passed below is the
        // highest index plus one, 12 + 1 = 13.
        sViewsWithIds.put(R.id.top, 1);
        sViewsWithIds.put(R.id.spinner, 2);
        sViewsWithIds.put(R.id.btnSelectAll, 3);
        sViewsWithIds.put(R.id.bottom, 4);
        sViewsWithIds.put(R.id.progressLayout, 5);
        sViewsWithIds.put(R.id.tvMessage, 6);
        sViewsWithIds.put(R.id.tvSpeed, 7);
        sViewsWithIds.put(R.id.progressBar, 8);
        sViewsWithIds.put(R.id.btnDownload, 9);
        sViewsWithIds.put(R.id.scrollView, 10);
        sViewsWithIds.put(R.id.bookLayout, 11);
        sViewsWithIds.put(R.id.recyclerView, 12);
    }

    public DownloadFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public DownloadFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, which differs from slot
        // order. For example, R.id.btnDownload maps to slot 9, and bindings[9] is passed as the
        // third view. Passing 0 as the local field count means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[3]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ScrollView) bindings[10]
            , (android.widget.Spinner) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        // This runs after the mDirtyFlags field initializer, so invalidateAll below replaces the
        // all-ones start value. The tag is cleared once mapping has read the tree.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks pending work. requestRebind then leads to
                // executeBindings, which resets the word to zero.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The flag is read under the same lock that invalidateAll and executeBindings hold, so a
        // caller on another thread sees their latest write.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the variable id of viewModel
        if (2 == variableId) {
            // A non-null object of another type makes this cast throw ClassCastException. Any
            // other id returns false, so the caller knows the variable was not accepted.
            setViewModel((com.cz.bible2.ui.download.DownloadViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.cz.bible2.ui.download.DownloadViewModel ViewModel) {
        // Only the reference is stored. mDirtyFlags is not touched and no rebind is requested, so
        // no view changes from this call.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This always returns false, so a field change never marks the binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No binding expressions are applied; clearing the word is the whole rebind.
            // Afterwards hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
