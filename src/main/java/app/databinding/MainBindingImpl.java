/*
 * Concrete binding for the main activity layout that locates eleven views and passes them to the
 * MainActivityBinding constructor. Slot 0 is the root DrawerLayout and slots 1 to 10 come from the
 * ids in sViewsWithIds. The only variable, id 2, is a MainViewModel stored by setViewModel.
 * mDirtyFlags is set by invalidateAll and cleared by executeBindings, and because executeBindings
 * writes to no view, a rebind just resets the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cz.bible2.R;

public class MainBindingImpl extends MainActivityBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each value is the id's slot in the array mapBindings fills; for example R.id.btnPayInfo
        // maps to 8, and the constructor casts bindings[8] to Button.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.contentLayout, 1);
        sViewsWithIds.put(R.id.splitMainLayout, 2);
        sViewsWithIds.put(R.id.constraintLayout, 3);
        sViewsWithIds.put(R.id.container, 4);
        sViewsWithIds.put(R.id.overlay, 5);
        sViewsWithIds.put(R.id.leftContainer, 6);
        sViewsWithIds.put(R.id.playLayout, 7);
        sViewsWithIds.put(R.id.btnPayInfo, 8);
        sViewsWithIds.put(R.id.leftLayout, 9);
        sViewsWithIds.put(R.id.menuFragment, 10);
    }

    public MainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots cover the root at 0 plus the ten ids above; with sIncludes null no included
        // layouts are mapped.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public MainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order rather than slot order, so each slot is
        // cast to the type of the parameter it fills, and a layout change to any view type breaks
        // the matching cast.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[10]
            , (android.view.View) bindings[5]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[2]
            );
        // Clears the root DrawerLayout's tag, then setRootTag records this binding on the root
        // view so later lookups from that view return this instance.
        this.drawerLayout.setTag(null);
        setRootTag(root);
        // Field initializers run before this body, so this call replaces the all-ones initial mask
        // with 0x2 and schedules a rebind.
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
            // Any nonzero bit, including the 0x2 set by invalidateAll, counts as pending until
            // executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is accepted; a value that is not a MainViewModel makes the cast throw
        // ClassCastException, and any other id returns false.
        if (2 == variableId) {
            setViewModel((com.cz.bible2.ui.main.MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.cz.bible2.ui.main.MainViewModel ViewModel) {
        // Only stores the model; no dirty bit is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags under the lock keeps this in step with invalidateAll and
            // hasPendingBindings, which use the same monitor.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
