/*
 * Binds one transfer-list row, a check box and a name taken from a FileInfo entry, and writes
 * check box changes back to that entry. setFileInfo stores the entry, sets bit 0x1, notifies id 1
 * and schedules a pass, while invalidateAll sets bit 0x2. executeBindings takes and clears the
 * flags under the lock. It refreshes the checked state and name when either bit is set, and it
 * attaches checkBoxListener only on bit 0x2. The icon view is held as a field but given no value
 * here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cz.bible2.R;

/**
 * Binds list_item_transfer. The root, tagged "layout/list_item_transfer_0", is slot 0; every other view is found by an id
 * named like its field. The check box writes back to the file entry.
 */
public class ListItemTransferBindingImpl extends ListItemTransferBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.checkBox, 1);
        sViewsWithIds.put(R.id.nameText, 2);
        sViewsWithIds.put(R.id.iconText, 3);
    }

    public ListItemTransferBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots hold the root plus the check box, name and icon at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ListItemTransferBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.cz.core.control.IconTextView) bindings[3]
            );
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone drives the first pass. It lies inside the 0x3 mask, so the values are
                // bound, and it also attaches the write-back listener.
                mDirtyFlags = 0x2L;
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
        // Only id 1 is accepted, and a non-null value of another type throws ClassCastException.
        if (1 == variableId) {
            setFileInfo((com.cz.bible2.model.entity.FileInfo) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setFileInfo(@Nullable com.cz.bible2.model.entity.FileInfo FileInfo) {
        this.mFileInfo = FileInfo;
        synchronized(this) {
            // Bit 0x1 refreshes the values only, and the listener attached on the first pass stays
            // in place.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing happen in one locked block, so no bit set by a concurrent
            // setFileInfo is lost.
            mDirtyFlags = 0;
        }
        com.cz.bible2.model.entity.FileInfo fileInfo = mFileInfo;
        boolean fileInfoChecked = false;
        String fileInfoName = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // With no entry the check box is unchecked and the name is passed as null.
            if (fileInfo != null) {
                fileInfoChecked = fileInfo.getChecked();
                fileInfoName = fileInfo.getName();
            }
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, fileInfoChecked);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, fileInfoName);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Null is passed for the plain checked-change listener, so only checkBoxListener
            // reacts to check changes.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox, null, checkBoxListener);
        }
    }
    // writes the check box state back to the fileInfo
    public androidx.databinding.InverseBindingListener checkBoxListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads mFileInfo when fired, so the state goes to whichever entry is bound now. With
            // none bound, the change stays only on the check box.
            boolean checked = checkBox.isChecked();
            com.cz.bible2.model.entity.FileInfo fileInfo = mFileInfo;
            if (fileInfo != null) {
                // This binding observes no fields, so writing the value does not schedule another
                // pass.
                fileInfo.setChecked(checked);
            }
        }
    };
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
