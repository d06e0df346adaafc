/*
 * Concrete ListItemPlanBinding that maps a LinearLayout root and three child views into the
 * inherited fields and accepts a Plan as its single variable. No binding expression is evaluated,
 * so executeBindings only clears the dirty flags, and setPlan stores the plan in the inherited
 * mPlan field.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cz.bible2.R;
import com.cz.bible2.model.entity.Plan;

public class PlanItemBindingImpl extends ListItemPlanBinding {
    @androidx.annotation.Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;
    @androidx.annotation.NonNull
    public final LinearLayout rootLayout;

    public PlanItemBindingImpl(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View view) {
        // Four slots: the root at 0, then the three ids listed in sViewsWithIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            // Nothing is copied to the views. The pass only marks the binding clean.
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // After this call, hasPendingBindings returns true until the scheduled pass clears the
            // flags.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override // ListItemPlanBinding
    public void setPlan(@androidx.annotation.Nullable Plan plan) {
        // Only the field is written. No dirty bit is set and no rebind is requested.
        this.mPlan = plan;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, @androidx.annotation.Nullable Object obj) {
        // 1 is the variable id of the plan. Any other id returns false, and a non-Plan object
        // under id 1 fails at the cast.
        if (1 != i) {
            return false;
        }
        setPlan((Plan) obj);
        return true;
    }

    static {
        sViewsWithIds.put(R.id.btnDownload, 1);
        sViewsWithIds.put(R.id.tvName, 2);
        sViewsWithIds.put(R.id.tvDescription, 3);
    }

    public PlanItemBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // The superclass receives the button from slot 1, then tvDescription from slot 3 before
        // tvName from slot 2. This matches its constructor order rather than the order of the id
        // table.
        super(bindingComponent, view, 0, (Button) objArr[1], (TextView) objArr[3], (TextView) objArr[2]);
        this.mDirtyFlags = -1L;
        LinearLayout linearLayout = (LinearLayout) objArr[0];
        this.rootLayout = linearLayout;
        linearLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
