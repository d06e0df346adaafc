/*
 * Binds the transfer server screen. Ten views with IDs and the root RelativeLayout are found in an
 * 11-slot array; the views go to TransferServerBinding and the root is kept as mboundView0.
 * setVariable sends id 2 to setViewModel, which stores a TransferServerViewModel. The dirty flag
 * is set by invalidateAll, checked by hasPendingBindings and cleared by executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cz.bible2.R;

public class TransferServerBindingImpl extends TransferServerBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // rbServerIgnore is the only RadioButton listed, so the superclass receives one
        // RadioButton alongside the RadioGroup in slot 8.
        sViewsWithIds.put(R.id.layout1, 1);
        sViewsWithIds.put(R.id.txtInfo, 2);
        sViewsWithIds.put(R.id.btnOpenHotSpotSetting, 3);
        sViewsWithIds.put(R.id.txtIP, 4);
        sViewsWithIds.put(R.id.btnStartServer, 5);
        sViewsWithIds.put(R.id.layout2, 6);
        sViewsWithIds.put(R.id.chkAcceptPost, 7);
        sViewsWithIds.put(R.id.rgServerOperate, 8);
        sViewsWithIds.put(R.id.rbServerIgnore, 9);
        sViewsWithIds.put(R.id.txtMessage, 10);
    }
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public TransferServerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public TransferServerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order differs from slot order. For example, among the three TextViews,
        // txtIP from slot 4 comes before txtInfo from slot 2.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[5]
            , (android.widget.CheckBox) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.RadioGroup) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites with 0x2, so hasPendingBindings returns true until executeBindings
                // resets the value to 0.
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
        // Any other id leaves the binding unchanged and returns false. For id 2, an object that is
        // not a TransferServerViewModel throws ClassCastException.
        if (2 == variableId) {
            setViewModel((com.cz.bible2.ui.transfer.TransferServerViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.cz.bible2.ui.transfer.TransferServerViewModel ViewModel) {
        // Only stores the reference; no dirty bit is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
