/*
 * Wraps a download list row layout that has no data expressions. mapBindings collects the row's
 * views into a seven-slot array, and the second constructor hands the mapped children to the
 * parent binding and keeps the root for itself. The dirty-flag methods only record whether a
 * rebind was requested; no variable or observable field is stored, so executeBindings has nothing
 * to write into the views and just clears the pending state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cz.bible2.R;

public class DownloadItemBinding extends ListItemDownloadCommonBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Maps each child id to its slot in the array from mapBindings, with slot 0 left for the
        // root; for example btnDownload lands in slot 3, which the constructor casts to Button.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.rightLayout, 1);
        sViewsWithIds.put(R.id.checkBox, 2);
        sViewsWithIds.put(R.id.btnDownload, 3);
        sViewsWithIds.put(R.id.tvName, 4);
        sViewsWithIds.put(R.id.tvSize, 5);
        sViewsWithIds.put(R.id.tvRemark, 6);
    }

    @NonNull
    public final RelativeLayout rootLayout;

    public long mDirtyFlags;

    public DownloadItemBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // Seven slots: the root plus the six mapped children.
        this(component, root, ViewDataBinding.mapBindings(component, root, 7, sIncludes, sViewsWithIds));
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
            // Any nonzero value makes hasPendingBindings return true until executeBindings resets
            // it to 0.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int v, @Nullable Object obj) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public DownloadItemBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Zero local fields are reserved because nothing is observed, which is why onFieldChange
        // returns false for every call.
        super(component, root, 0, (Button) bindings[3], (CheckBox) bindings[2], (LinearLayout) bindings[1], (TextView) bindings[4], (TextView) bindings[6], (TextView) bindings[5]);
        this.mDirtyFlags = -1L;
        RelativeLayout relativeLayout = (RelativeLayout) bindings[0];
        this.rootLayout = relativeLayout;
        relativeLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
