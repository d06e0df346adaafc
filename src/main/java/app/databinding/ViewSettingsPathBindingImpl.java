/*
 * Fills the settings path view binding. mapBindings gathers five views, and four of them go
 * positionally to ViewSettingsPathBinding. The ConstraintLayout root in slot 0 stays in this
 * class's rootLayout. The layout binds no expressions or variables, so executeBindings only clears
 * dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cz.bible2.R;

public class ViewSettingsPathBindingImpl extends ViewSettingsPathBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Starts at -1, is set to 0x1 by the constructor's invalidateAll, and drops to 0 in
     * executeBindings.
     */
    public long dirtyFlags = -1L;

    @NonNull
    public final ConstraintLayout rootLayout;

    // View ids mapped to their index in the bindings array
    static {
        sViewsWithIds.put(R.id.radioButton, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.tvRemark, 3);
        sViewsWithIds.put(R.id.btnRequestPermission, 4);
    }

    public ViewSettingsPathBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 = the root in slot 0 plus the four table entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ViewSettingsPathBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow base-constructor order, not slot order: btnRequestPermission from slot
        // 4 comes first, and slot 3 (tvRemark) precedes slot 2 (tvTitle). Both of those are
        // TextView, so a swap would compile unnoticed.
        super((Object) bindingComponent, root, 0
            , (Button) bindings[4]
            , (RadioButton) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Records this binding on the root so lookups from that view return it.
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
        // No fields are observed, so this never requests a rebind.
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object object) {
        boolean variableSet = true;
            return variableSet;
    }
}
