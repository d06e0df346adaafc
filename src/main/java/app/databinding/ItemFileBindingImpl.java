/*
 * Binds one file entry row: it shows the name of a FileManagerViewModel.FileInfo and picks the row
 * background from its selected state. setItem stores the item, sets dirty bit 0x1 and requests a
 * rebind, while invalidateAll sets bit 0x2. executeBindings takes and clears the flags under the
 * lock. If either bit is set, it reads the item's name and selected state and writes the
 * background and text. Both views are found by their layout tags, since no id table exists.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cz.bible2.R;
import com.cz.bible2.ui.file.FileManagerViewModel;

public class ItemFileBindingImpl extends ListItemFolderBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView nameView;

    public ItemFileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public ItemFileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameView = (TextView) bindings[1];
        this.nameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and resetting under the lock means a setItem that arrives during the pass
            // re-marks the flags for a further pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FileManagerViewModel.FileInfo item = this.mItem;
        java.lang.String itemName = null;
        int itemSelectedTransparentOverlay = 0;
        boolean itemSelected = false;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves itemSelected false and itemName null, so the row gets the
                // overlay color and null text.
                if (item != null) {
                    // read item.selected
                    itemSelected = item.getSelected();
                    // read item.name
                    itemName = item.getName();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(itemSelected) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read item.selected ? @color/transparent : @color/overlay
                itemSelectedTransparentOverlay = ((itemSelected) ? (getColorFromResource(this.rootLayout, R.color.transparent)) : (getColorFromResource(this.rootLayout, R.color.overlay)));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: after setItem with a selected item, flag 0x1 passes the mask, so the
            // background becomes the transparent resource color and nameView shows the item's
            // name. An unselected item gives the overlay color instead.
            this.rootLayout.setBackground(new ColorDrawable(itemSelectedTransparentOverlay));
            TextViewBindingAdapter.setText(this.nameView, itemName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 1 is the item; it matches the id passed to notifyPropertyChanged in setItem.
        if (1 == variableId) {
            setItem((FileManagerViewModel.FileInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable FileManagerViewModel.FileInfo Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces property 1 to listeners before the rebind is requested.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
