/*
 * Binds a dictionary list row, a relative layout root with one text view, and keeps the text equal
 * to the key of the current DictionaryItem. Setting the item marks bit 0x1 dirty and requests a
 * rebind, while invalidateAll marks bit 0x2. executeBindings takes and clears the flags under the
 * lock, then writes the key to the text view when either bit is set. Every flag read and write
 * goes through synchronized(this), so a setter and a rebind pass on different threads cannot lose
 * a bit.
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

import com.cz.bible2.model.entity.DictionaryItem;

public class DictionaryItemBinding extends ListItemDictionaryBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final RelativeLayout mboundView0;

    public DictionaryItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 2-slot array from the inflated tree: slot 0 holds the root and slot
        // 1 the text view, matching the casts in the next constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public DictionaryItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        // This runs after the field initializer, so the all-ones flag becomes 0x2 and the first
        // pass writes the text even if no item was ever set; with a null item the text is set to
        // null.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only id 1 is accepted, and any other id returns false with the item unchanged; a
            // value that is not a DictionaryItem fails the cast with ClassCastException.
            if (1 == variableId) {
                setDictionaryItem((DictionaryItem) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setDictionaryItem(@Nullable DictionaryItem DictionaryItem) {
        // The item and its flag are set before requestRebind, so the pending pass sees the new value.
        this.mDictionaryItem = DictionaryItem;
        synchronized(this) {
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
        // Copying and zeroing the flags in one locked step means a setter that runs during this
        // pass sets a fresh bit and requests another pass instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dictionaryItemKey = null;
        // The item is read once into a local, so the null check and getKey see the same reference.
        DictionaryItem dictionaryItem = mDictionaryItem;

        // Example: flags 0x1 after setDictionaryItem gives 0x1 & 0x3 = 1, so the key is read and
        // written; flags 0 skip both blocks and leave the text as it was.
        if ((dirtyFlags & 0x3L) != 0) {
                if (dictionaryItem != null) {
                    // read dictionaryItem.key
                    dictionaryItemKey = dictionaryItem.getKey();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, dictionaryItemKey);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
