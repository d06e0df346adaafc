/*
 * Binds one file-list row, a check box, a name and a file-or-folder icon, from an
 * ExplorerViewModel.FileInfo, and writes check box changes back to that entry. setViewModel stores
 * the entry, sets dirty bit 0x1 and schedules a pass, while invalidateAll sets bit 0x2.
 * executeBindings takes and clears the flags under the lock. It refreshes the three values when
 * either bit is set, and it attaches checkBoxListener only when 0x2 is set. The listener reads
 * mViewModel each time it fires, so it writes to whichever entry is bound at that moment.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cz.bible2.R;

/**
 * Binds list_item_explorer. The root, tagged "layout/list_item_explorer_0", is slot 0; every other view is found by an id
 * named like its field. The check box writes back to the file entry.
 */
public class ExplorerItemBindingImpl extends ListItemExplorerBinding {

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

    public ExplorerItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ExplorerItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
                // Only 0x2 is set, yet the pass also refreshes the values because 0x2 lies inside
                // the 0x3 mask. The first pass after construction therefore binds the values and
                // attaches the listener.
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
        // Only id 1 is accepted, and another id returns false.
        if (1 == variableId) {
            setViewModel((com.cz.bible2.ui.file.ExplorerViewModel.FileInfo) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.cz.bible2.ui.file.ExplorerViewModel.FileInfo ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 alone refreshes the values but does not attach the listener again.
            mDirtyFlags |= 0x1L;
        }
        // Tells property callbacks registered for id 1 that the value changed, before the rebind
        // is requested.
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
            // Taking and clearing the flags in one locked step means a bit that setViewModel sets
            // during a pass is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.cz.bible2.ui.file.ExplorerViewModel.FileInfo viewModel = mViewModel;
        boolean viewModelChecked = false;
        String viewModelName = null;
        String viewModelType = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // With no entry the defaults remain: unchecked, no name and, since null is not "file",
            // the folder icon.
            if (viewModel != null) {
                viewModelChecked = viewModel.getChecked();
                viewModelName = viewModel.getName();
                viewModelType = viewModel.getType();
            }
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, viewModelChecked);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, viewModelName);
            // Calling equals on the literal keeps a null type from throwing, and any type other
            // than "file" gets the folder icon.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.iconText, iconText.getResources().getString("file".equals(viewModelType) ? R.string.icon_file : R.string.icon_folder));
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Null is passed for the plain checked-change listener, so only the write-back
            // listener is attached.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox, null, checkBoxListener);
        }
    }
    // writes the check box state back to the viewModel
    public androidx.databinding.InverseBindingListener checkBoxListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Fired when the check box changes. With no entry bound, the change stays only on
            // screen.
            boolean checked = checkBox.isChecked();
            com.cz.bible2.ui.file.ExplorerViewModel.FileInfo viewModel = mViewModel;
            if (viewModel != null) {
                // This binding observes no fields, so writing the value back does not schedule
                // another pass.
                viewModel.setChecked(checked);
            }
        }
    };
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
