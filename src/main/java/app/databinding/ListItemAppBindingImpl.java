/*
 * Fills the app list item binding. mapBindings gathers four views from the row's root, three go
 * positionally to ListItemAppBinding, and slot 0 is kept in this class's rootLayout. The layout
 * has no variables or expressions, so dirtyFlags is the only state and executeBindings merely
 * clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cz.bible2.R;

public class ListItemAppBindingImpl extends ListItemAppBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Starts at -1; the constructor's invalidateAll sets 0x1, and executeBindings resets it to 0.
     */
    public long dirtyFlags = -1L;

    @NonNull
    public final RelativeLayout rootLayout;

    // View ids mapped to their index in the bindings array
    static {
        sViewsWithIds.put(R.id.imageView, 1);
        sViewsWithIds.put(R.id.tvName, 2);
        sViewsWithIds.put(R.id.tvDesc, 3);
    }

    public ListItemAppBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 = the root in slot 0 plus imageView, tvName and tvDesc.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ListItemAppBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 (tvDesc) is passed before slot 2 (tvName) because the base constructor orders
        // them that way; both are TextView, so a swap would compile silently.
        super((Object) bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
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
        // No fields are observed, so no change causes a rebind.
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object object) {
        boolean variableSet = true;
            return variableSet;
    }
}
