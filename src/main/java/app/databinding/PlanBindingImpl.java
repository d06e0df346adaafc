/*
 * Connects the fragment_plan layout to the PlanFragmentBinding fields. The short constructor
 * gathers the views into an 18-slot array, and the long one hands them to the base class by slot
 * and then forces a first rebind. A single flag, read and written under the object's lock, records
 * whether a pass is pending; the pass itself only resets the flag. The plan view model is accepted
 * and stored but is never read.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cz.bible2.R;

/**
 * Binds fragment_plan. The root, tagged "layout/fragment_plan_0", is slot 0; every other view is found by an id
 * named like its field.
 */
public class PlanBindingImpl extends PlanFragmentBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 17 come from these ids. Renumbering an entry without changing the matching
        // bindings[] cast passes the wrong view to the base class.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.headerLayout, 1);
        sViewsWithIds.put(R.id.btnPlan, 2);
        sViewsWithIds.put(R.id.btnMenu, 3);
        sViewsWithIds.put(R.id.btnNote, 4);
        sViewsWithIds.put(R.id.btnOriginal, 5);
        sViewsWithIds.put(R.id.btnComment, 6);
        sViewsWithIds.put(R.id.btnWindow, 7);
        sViewsWithIds.put(R.id.layoutTopBar, 8);
        sViewsWithIds.put(R.id.planSecondLayout, 9);
        sViewsWithIds.put(R.id.scrollWeekDays, 10);
        sViewsWithIds.put(R.id.layoutSpiritual, 11);
        sViewsWithIds.put(R.id.layoutDays, 12);
        sViewsWithIds.put(R.id.radioGroup, 13);
        sViewsWithIds.put(R.id.layoutFooter, 14);
        sViewsWithIds.put(R.id.layoutLinear, 15);
        sViewsWithIds.put(R.id.bottomLayout, 16);
        sViewsWithIds.put(R.id.dividerView, 17);
    }

    public PlanBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 id slots plus the root in slot 0 give the array size of 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    public PlanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast types must match the views the layout declares at each id, or construction
        // throws ClassCastException. Passing 0 registers no observed fields.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[6]
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.HorizontalScrollView) bindings[10]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RadioGroup) bindings[13]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.view.View) bindings[17]
            );
        // The tag that mapping used is removed before this binding is attached to the root.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Setting the flag under the lock keeps it consistent with hasPendingBindings and
        // executeBindings when they run on other threads.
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
        // Ids other than 2 return false. A value that is not a PlanViewModel fails the cast.
        if (2 == variableId) {
            setPlanViewModel((com.cz.bible2.ui.plan.PlanViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setPlanViewModel(@Nullable com.cz.bible2.ui.plan.PlanViewModel planViewModel) {
        // Nothing in the layout reads it, so it is only kept.
        this.mPlanViewModel = planViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Nothing is bound from expressions, so clearing the flag is the whole pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
