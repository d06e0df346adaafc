/*
 * Fills a folder row from its FileInfo. setItem stores the item, sets dirty bit 0x1 and requests a
 * rebind; executeBindings later reads the item's name and current flag. The name goes to the
 * TextView, and the row's background takes the transparent color for the current item and the
 * overlay color otherwise. The object lock guards the dirty flags, and bit 0x2 from invalidateAll
 * forces a full refresh.
 */
package app.databinding;

import android.view.View;

import com.cz.bible2.R;

public class FolderItemBindingImpl extends FolderItemBinding  {

    @androidx.annotation.Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because both views are found through their binding tags, not by id alone.
     */
    @androidx.annotation.Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout layoutRoot;
    @androidx.annotation.NonNull
    public final android.widget.TextView tvName;

    public FolderItemBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Two slots: 0 for the root LinearLayout and 1 for the name TextView.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public FolderItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0, so onFieldChange never has anything to observe.
        super(bindingComponent, root, 0
            );
        this.layoutRoot = (android.widget.LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.tvName = (android.widget.TextView) bindings[1];
        this.tvName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the item; any other id returns false.
        if (1 == variableId) {
            setItem((com.cz.bible2.ui.file.ExplorerViewModel.FileInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Example: after construction the flags are 0x2. setItem ORs in 0x1, giving 0x3, so the next
     * executeBindings sees a nonzero result under the 0x3 mask and redraws.
     */
    @Override
    public void setItem(@androidx.annotation.Nullable com.cz.bible2.ui.file.ExplorerViewModel.FileInfo Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means that a setItem arriving during this pass
            // sets a fresh bit and causes another pass, instead of being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.cz.bible2.ui.file.ExplorerViewModel.FileInfo item = mItem;
        java.lang.String androidItemNameItemName = null;
        boolean itemCurrent = false;
        int itemCurrentLayoutBackgroundTransparentBackgroundOverlay = 0;

        if ((dirtyFlags & 0x3L) != 0) {


                // A null item leaves current false and name null, so the row gets the overlay
                // background and setText receives null.
                if (item != null) {
                    // read item.current
                    itemCurrent = item.getCurrent();
                    // read item.name
                    androidItemNameItemName = item.getName();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(itemCurrent) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        // read item.current ? @color/transparent : @color/overlay
        itemCurrentLayoutBackgroundTransparentBackgroundOverlay = ((itemCurrent) ? (getColorFromResource(layoutRoot, R.color.transparent)) : (getColorFromResource(layoutRoot, R.color.overlay)));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // A new ColorDrawable is built with the chosen color on every pass that reaches here.
            this.layoutRoot.setBackground(new android.graphics.drawable.ColorDrawable(itemCurrentLayoutBackgroundTransparentBackgroundOverlay));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, androidItemNameItemName);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
