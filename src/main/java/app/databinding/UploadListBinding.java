/*
 * Binds the local file-explorer layout under a constraint layout root: a recycler view, a list
 * view, an info area with a text view, and a bottom bar with upload and delete buttons. The views
 * are found by id into an 8-slot array and passed to the parent. Nothing is bound from data, so
 * the dirty flag only moves between 0x1 after invalidateAll and 0 after executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cz.bible2.R;

public class UploadListBinding extends ViewFileExplorerLocalBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The ids fill slots 1 through 7 in insertion order; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 1);
        sViewsWithIds.put(R.id.listView, 2);
        sViewsWithIds.put(R.id.infoLayout, 3);
        sViewsWithIds.put(R.id.tvInfo, 4);
        sViewsWithIds.put(R.id.bottom, 5);
        sViewsWithIds.put(R.id.btnUpload, 6);
        sViewsWithIds.put(R.id.btnDelete, 7);
    }
    // views
    @NonNull
    public final ConstraintLayout mboundView0;

    public UploadListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 8 is the seven mapped ids plus the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public UploadListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes views in its own order: bottom (5), delete (7), upload (6), info layout
        // (3), list (2), recycler (1), info text (4). Swapping two slots of the same type, such as
        // the two buttons, would compile and run with the buttons crossed.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[5]
            , (Button) bindings[7]
            , (Button) bindings[6]
            , (LinearLayout) bindings[3]
            , (ListView) bindings[2]
            , (RecyclerView) bindings[1]
            , (TextView) bindings[4]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones initializer, leaving one bit so hasPendingBindings reports a pass as
                // pending.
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
        boolean variableSet = true;
        // Returns true for any id and stores nothing.
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // The clear happens under the lock, so hasPendingBindings afterwards sees 0.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
