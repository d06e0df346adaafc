/*
 * Connects the view_plan_my layout to its single planLayout field. The short constructor maps the
 * root and the one identified view into a 2-slot array, and the long one casts slot 1 to
 * LinearLayout and marks the binding dirty. The dirty flag is set and cleared under the object's
 * lock, and a pass has no work besides clearing it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cz.bible2.R;

/**
 * Binds view_plan_my. The root, tagged "layout/view_plan_my_0", is slot 0; every other view is found by an id
 * named like its field.
 */
public class ViewPlanMyBindingImpl extends ViewPlanMyBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // planLayout is the only identified view, so it takes slot 1.
        sViewsWithIds.put(R.id.planLayout, 1);
    }

    public ViewPlanMyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 for the root plus slot 1 gives 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public ViewPlanMyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            );
        // Clears the tag mapping read, then attaches the binding to the root.
        root.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flag with 1 and requests the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resetting to 0 ends the pending state that hasPendingBindings reports.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
