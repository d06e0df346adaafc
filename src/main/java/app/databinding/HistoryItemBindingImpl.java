/*
 * Binds one history row, showing a History entry's title, time and tag in three text views, while
 * the delete button is only held as a field. setHistory stores the entry, sets dirty bit 0x1,
 * notifies property id 1 and schedules a pass, while invalidateAll sets bit 0x2. executeBindings
 * takes and clears the flags under the lock and, if either bit is set, copies the three strings
 * into the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cz.bible2.R;

/**
 * Binds list_item_histroy. The root, tagged "layout/list_item_histroy_0", is slot 0; every other view is found by an id
 * named like its field. The history row shows its title, time and tag.
 */
public class HistoryItemBindingImpl extends HistoryItemBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnDelete, 1);
        sViewsWithIds.put(R.id.textTitle, 2);
        sViewsWithIds.put(R.id.textTime, 3);
        sViewsWithIds.put(R.id.textContent, 4);
    }

    public HistoryItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots hold the root at 0 and the four mapped views at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public HistoryItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 lies inside the 0x3 mask the pass checks, so the first pass after
                // construction fills the texts even before setHistory is called.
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
        // Only id 1 is accepted, and other ids return false.
        if (1 == variableId) {
            setHistory((com.cz.bible2.model.entity.History) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setHistory(@Nullable com.cz.bible2.model.entity.History History) {
        this.mHistory = History;
        synchronized(this) {
            // Set under the same lock the pass uses to take and clear the flags, so the bit lands
            // either in the current snapshot or in the next pass.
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
            // After this the flags are zero, so hasPendingBindings reads false until the next
            // setHistory or invalidateAll.
            mDirtyFlags = 0;
        }
        com.cz.bible2.model.entity.History history = mHistory;
        String historyTitle = null;
        String historyTime = null;
        String historyTag = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null entry leaves all three strings null, and those nulls are passed on to the
            // views.
            if (history != null) {
                historyTitle = history.getTitle();
                historyTime = history.getTime();
                historyTag = history.getTag();
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTitle, historyTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTime, historyTime);
            // The tag, not a content field, fills textContent.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textContent, historyTag);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
