/*
 * Fills the range list item binding. mapBindings gathers two views: the single TextView from slot
 * 1 goes to ListItemRangeBinding, and the root from slot 0 stays in rootLayout. Nothing is bound
 * from expressions, so executeBindings only clears dirtyFlags.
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

import com.cz.bible2.R;

public class ListItemRangeBindingImpl extends ListItemRangeBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Starts at -1, becomes 0x1 through the constructor's invalidateAll, and returns to 0 in
     * executeBindings.
     */
    public long dirtyFlags = -1L;

    @NonNull
    public final RelativeLayout rootLayout;

    // View ids mapped to their index in the bindings array
    static {
        sViewsWithIds.put(R.id.textView, 1);
    }

    public ListItemRangeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 = the root in slot 0 plus the one table entry.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public ListItemRangeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super((Object) bindingComponent, root, 0
            , (TextView) bindings[1]
            );
        // Set after super because this field belongs to the subclass; slot 0 is the root view.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        // Schedules a rebind rather than running executeBindings at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0x0L;
        }
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this always reports that no rebind is needed.
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object object) {
        boolean variableSet = true;
            return variableSet;
    }
}
