/*
 * Fills a ViewCatalogVerselistBinding with a text view, a button and a ListView looked up by id,
 * and keeps the root RelativeLayout itself. No variable feeds the views, so the binding cycle only
 * moves mDirtyFlags between set and clear: invalidateAll sets it, and executeBindings clears it.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.cz.bible2.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SelectListBindingImpl extends ViewCatalogVerselistBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 3 are found by id and slot 0 is the root, so mapBindings is given 4.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvInfo, 1);
        sViewsWithIds.put(R.id.btnSelect, 2);
        sViewsWithIds.put(R.id.listView, 3);
    }
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public SelectListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public SelectListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast order must match the superclass's parameter order, or a slot's view fails its
        // cast.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.ListView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // The root lives in this class's own field, and its tag is cleared after mapping has read
        // it.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit marks that a pass is pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // A nonzero value means a pass is pending.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, the pass only resets the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
