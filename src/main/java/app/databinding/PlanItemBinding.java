/*
 * Binds the view tree of a plan list item, with a header, edit, warning, date and read buttons, a
 * day label and a spiritual section, and it binds no data variables. The constructor finds the
 * views by ID, passes ten of them to the parent binding and keeps the root linear layout. Rebind
 * passes only clear the dirty flag. The flag therefore just tracks whether a pass is still pending
 * after construction or after invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cz.bible2.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PlanItemBinding extends PlanDetailItemBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 10 are fixed view IDs and slot 0 is the root. That gives 11 slots, which must
        // match the count passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topLayout, 1);
        sViewsWithIds.put(R.id.tvPlanName, 2);
        sViewsWithIds.put(R.id.btnEdit, 3);
        sViewsWithIds.put(R.id.btnWarning, 4);
        sViewsWithIds.put(R.id.btnDate, 5);
        sViewsWithIds.put(R.id.tvDay, 6);
        sViewsWithIds.put(R.id.spiritualLayout, 7);
        sViewsWithIds.put(R.id.tvSpiritual, 8);
        sViewsWithIds.put(R.id.layout, 9);
        sViewsWithIds.put(R.id.btnRead, 10);
    }
    // views
    @NonNull
    public final LinearLayout rootLayout;
    public long mDirtyFlags = -1L;

    public PlanItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the views once and then hands the slot array to the second constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public PlanItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order here follows the parent constructor's parameters and not the slot
        // numbers. For example, btnDate from slot 5 comes first and btnRead from slot 10 comes
        // third.
        super(bindingComponent, root, 0
            , (Button) bindings[5]
            , (ImageButton) bindings[3]
            , (Button) bindings[10]
            , (ImageButton) bindings[4]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[7]
            , (RelativeLayout) bindings[1]
            , (TextView) bindings[6]
            , (TextView) bindings[2]
            , (TextView) bindings[8]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // Removes the root's lookup tag after the root has been taken from slot 0.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the flag to 0x1, so hasPendingBindings returns true until the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Writes the flag under the same lock that executeBindings uses, so the two cannot
                // interleave.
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
            // With no variables to read, clearing the flag is the whole pass.
            mDirtyFlags = 0;
        }
    }
}
