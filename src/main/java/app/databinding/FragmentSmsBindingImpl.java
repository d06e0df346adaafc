/*
 * Maps an inflated fragment_sms tree onto FragmentSmsBinding. Eight view IDs go to slots 1 to 8,
 * and mapBindings fills a 9-slot array. The parent receives slots 1 to 8, and this class keeps
 * slot 0 as rootLayout. Pending work is one dirty-flag word under the instance lock: invalidateAll
 * sets it, hasPendingBindings reports it, and executeBindings clears it without writing any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cz.bible2.R;

public class FragmentSmsBindingImpl extends FragmentSmsBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The highest slot is 8, so the array passed to mapBindings has 8 + 1 = 9 entries, with
        // slot 0 left for the root.
        sViewsWithIds.put(R.id.top, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.edtPhoneNumber, 3);
        sViewsWithIds.put(R.id.btnGetCode, 4);
        sViewsWithIds.put(R.id.edtCode, 5);
        sViewsWithIds.put(R.id.buttonsLayout, 6);
        sViewsWithIds.put(R.id.btnSubmit, 7);
        sViewsWithIds.put(R.id.btnClose, 8);
    }
    /**
     * Slot 0 of the mapped array, cast to LinearLayout. A root of another class would make the
     * constructor throw ClassCastException.
     */
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public FragmentSmsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public FragmentSmsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // It is assigned after super returns because a field of this class cannot be set before
        // the parent constructor runs.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears rootLayout's tag after mapping, and setRootTag then tags the passed root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Nonzero marks pending work until executeBindings resets it to 0.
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
        boolean variableSet = true;
        // 2 is the variable id of viewModel
        if (2 == variableId) {
            // Null is accepted, but an object of another type throws ClassCastException here.
            setViewModel((com.cz.bible2.ui.login.SMSViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.cz.bible2.ui.login.SMSViewModel ViewModel) {
        // Stores the reference only; no dirty bit is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false in every case, so field changes never dirty this binding.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
