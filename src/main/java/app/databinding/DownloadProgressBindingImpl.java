/*
 * Binds the download layout's seven views with ids to typed fields and accepts one variable, a
 * DownloadViewModel, which is stored but bound to no view. The views sit at slots 1 to 7 in
 * sViewsWithIds. After mapBindings fills an eight-slot array, they are cast in that order into the
 * parent's fields. mDirtyFlags, under the instance lock, is set to 0x1 by invalidateAll, tested by
 * hasPendingBindings and cleared by each binding pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cz.bible2.R;

/**
 * Binds fragment_download_original. The root, tagged "layout/fragment_download_original_0", is slot 0; every other view is found by an id
 * named like its field.
 */
public class DownloadProgressBindingImpl extends DownloadBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tableLayout, 1);
        sViewsWithIds.put(R.id.btnDict, 2);
        sViewsWithIds.put(R.id.btnWords, 3);
        sViewsWithIds.put(R.id.progressBar1, 4);
        sViewsWithIds.put(R.id.progressBar2, 5);
        sViewsWithIds.put(R.id.rootLayout, 6);
        sViewsWithIds.put(R.id.statusText, 7);
    }

    public DownloadProgressBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public DownloadProgressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The two Buttons in slots 2 and 3 and the two ProgressBars in slots 4 and 5 share a type,
        // so their order here decides which field gets which view.
        super(bindingComponent, root, 0
            , (android.widget.TableLayout) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.ProgressBar) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        root.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass. The view model may still be null
        // at that point, but no view reads it.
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
        // Only id 2 is taken, and any other id returns false. For id 2 a non-null value of another
        // type throws ClassCastException, while null is stored as it is.
        if (2 == variableId) {
            setDownloadViewModel((com.cz.bible2.ui.download.DownloadViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setDownloadViewModel(@Nullable com.cz.bible2.ui.download.DownloadViewModel downloadViewModel) {
        // Nothing in the layout reads it, so it is only kept.
        this.mViewModel = downloadViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this never requests a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The pass touches no view, so it only resets the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
