/*
 * Binds the file manager layout's seven views with ids to typed fields and accepts one variable, a
 * FileManagerViewModel, which is stored but read by no view. mapBindings fills an eight-slot array
 * from sViewsWithIds, and the three-argument constructor casts slots 1 to 7 into the parent's
 * fields. The dirty flag, guarded by the instance lock, is set by invalidateAll, tested by
 * hasPendingBindings and cleared by executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cz.bible2.R;

/**
 * Binds fragment_file_manager. The root, tagged "layout/fragment_file_manager_0", is slot 0; every other view is found by an id
 * named like its field.
 */
public class FileManagerBindingImpl extends FileManagerFragmentBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.buttonBack, 1);
        sViewsWithIds.put(R.id.layoutPanel, 2);
        sViewsWithIds.put(R.id.fileListView, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
        sViewsWithIds.put(R.id.constraintLayout, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.titleText, 7);
    }

    public FileManagerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots hold the root at 0 and the seven views at 1 to 7 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public FileManagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the type of its slot in the parent constructor. Slots 3 and 4 hold
        // two separate list views, a ListView and a RecyclerView.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.ListView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        root.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x1 and schedules a first pass, which here only clears them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Id 2 carries the view model. Any other id returns false, which tells the caller the id
        // is not one this binding takes.
        if (2 == variableId) {
            setFileManagerViewModel((com.cz.bible2.ui.file.FileManagerViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setFileManagerViewModel(@Nullable com.cz.bible2.ui.file.FileManagerViewModel fileManagerViewModel) {
        // Nothing in the layout reads it, so it is only kept.
        this.mFileManagerViewModel = fileManagerViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never trigger a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No view depends on the view model, so the pass clears the flag and sets nothing.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
