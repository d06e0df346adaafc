/*
 * Binds a FileManagerViewModel.FileInfo, held in the inherited mItem, into a list row of three
 * inherited views. setItem and invalidateAll mark dirtyFlags and ask for a rebind. executeBindings
 * later takes and clears those flags under the object's lock, reads the item once, and writes all
 * three views in one pass. Every view is found through its binding tag, so the layout and the
 * four-slot object array must agree on which view sits in which slot.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.util2.ThemeColors;

import com.cz.bible2.R;
import com.cz.bible2.ui.file.FileManagerViewModel;
import com.cz.core.control.IconButton;
import com.cz.core.control.IconTextView;

/**
 * Binds one FileManagerViewModel.FileInfo to the icon button colour, the name text and the
 * file-or-folder icon text.
 */
public class FileItemBinding extends ListItemFileBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * With no id map, only views tagged for binding are placed in the object array.
     */
    @Nullable
    public static final SparseIntArray VIEW_IDS = null;

    @NonNull
    public final RelativeLayout rootLayout;
    // bit 0: item changed, bit 1: full rebind
    public long dirtyFlags = -1L;

    /**
     * Resolves the root plus three bound views into a four-slot array and passes it to the array
     * constructor.
     */
    public FileItemBinding(@Nullable DataBindingComponent b, @NonNull View root) {
        this(b, root, mapBindings(b, root, 4, INCLUDES, VIEW_IDS));
    }

    /**
     * Slot 0 is the root layout; slots 1, 2 and 3 are the icon button, icon text and name text.
     * Each cast throws ClassCastException if the layout puts another view type in that slot.
     */
    public FileItemBinding(DataBindingComponent b, View root, Object[] objects) {
        super(b, root, 0,
                (IconButton) objects[1],
                (TextView) objects[3],
                (IconTextView) objects[2]
        );
        // Clearing each tag removes the binding marker that mapBindings matched on.
        iconButton.setTag(null);
        rootLayout = (RelativeLayout) objects[0];
        rootLayout.setTag(null);
        textView.setTag(null);
        iconText.setTag(null);
        // Links the root view to this binding, so a later lookup on that view returns this
        // instance.
        setRootTag(root);
        // Replaces the all-ones start value of dirtyFlags with the full-rebind bit and schedules
        // the first bind.
        invalidateAll();
    }

    /**
     * Only variable id 1 is taken, as the item, and any other id returns false. A value for id 1
     * that is not a FileInfo throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setItem((FileManagerViewModel.FileInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Assigns rather than ORs, so a pending item bit is dropped. Bit 1 alone still passes the 0x3
     * mask in executeBindings, so everything is rebound anyway.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    /**
     * Copying and zeroing the flags under the lock means a setItem that lands while the views are
     * being written marks the binding dirty again for the next pass instead of being lost.
     */
    @Override
    public void executeBindings() {
        long localFieldVar = 0L;
        synchronized (this) {
            localFieldVar = dirtyFlags;
            dirtyFlags = 0L;
        }
        String itemType = null;
        int itemFavoriteBackroundResourceColor = 0;
        FileManagerViewModel.FileInfo item1 = mItem;
        String itemName = null;
        boolean itemFavorite = false;
        boolean typeJavaLangObjectType = false;
        String iconTextAndroidStringIconTextResourcesGetStringIfTypeFile = null;

        // Either bit triggers a full read. A null item keeps the defaults: not favourite, null
        // type and null name, so the row gets a gray button, empty name text and the folder
        // string.
        if ((localFieldVar & 0x3L) != 0L) {
            if (item1 != null) {
                // read item.favorite
                itemFavorite = item1.isFavorite();
                // read item.type
                itemType = item1.getType();
                // read item.name
                itemName = item1.getName();
            }
            if ((localFieldVar & 0x3L) != 0) {
                if (itemFavorite) {
                    localFieldVar |= 0x20L;
                } else {
                    localFieldVar |= 0x10L;
                }
            }

            // read item.favorite ? current theme background color : @color/gray
            itemFavoriteBackroundResourceColor = itemFavorite ? ThemeColors.getCurrentBackground() : ViewDataBinding.getColorFromResource(iconButton, R.color.gray);
            // read item.type == "file"
            typeJavaLangObjectType = "file".equals(itemType);
            if ((localFieldVar & 0x3L) != 0) {
                if (typeJavaLangObjectType) {
                    localFieldVar |= 0x8L;
                } else {
                    localFieldVar |= 0x4L;
                }
            }

            // read item.type == "file" ? @string/icon_file : @string/icon_folder
            iconTextAndroidStringIconTextResourcesGetStringIfTypeFile = iconText.getResources().getString(typeJavaLangObjectType ? R.string.icon_file : R.string.icon_folder);
        }
        // Example: a favourite item of type "file" named "a.txt" gives the theme background as the
        // button's text colour, "a.txt" as the name, and the icon_file string. A type of "File" or
        // null gets icon_folder, because the comparison is exact and tolerates null.
        if ((localFieldVar & 0x3L) != 0) {
            this.iconButton.setTextColor(itemFavoriteBackroundResourceColor);
            TextViewBindingAdapter.setText(this.textView, itemName);
            TextViewBindingAdapter.setText(this.iconText, iconTextAndroidStringIconTextResourcesGetStringIfTypeFile);
        }
    }

    /**
     * True between a setItem or invalidateAll and the next executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * mItem is written before the flag is set, so the next executeBindings reads the new item.
     * Property id 1, the same id setVariable uses, is reported to listeners before the rebind is
     * scheduled.
     */
    @Override
    public void setItem(@Nullable FileManagerViewModel.FileInfo item1) {
        this.mItem = item1;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * The constructor registers zero observable fields, so no field change ever calls for a
     * rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
