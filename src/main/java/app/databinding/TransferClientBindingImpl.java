/*
 * Connects the fragment_transfer_client layout to the TransferClientFragmentBinding fields and
 * tracks one dirty flag. The short constructor collects the views into 19 slots by id, and the
 * long one passes each slot to the base class in parameter order and then requests a first rebind.
 * invalidateAll and executeBindings set and clear the flag under the object's lock, and
 * hasPendingBindings reads it the same way. The view model set through setVariable is stored, and
 * nothing in the layout reads it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cz.bible2.R;

/**
 * Binds fragment_transfer_client. The root, tagged "layout/fragment_transfer_client_0", is slot 0; every other view is found by an id
 * named like its field.
 */
public class TransferClientBindingImpl extends TransferClientFragmentBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Each entry gives the view's slot. Slots 12 and 13 are RadioButtons and 14 and 15 are
        // RadioGroups, so swapping those numbers would fail the casts below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutRoot, 1);
        sViewsWithIds.put(R.id.btnConnect, 2);
        sViewsWithIds.put(R.id.btnSend, 3);
        sViewsWithIds.put(R.id.btnDownload, 4);
        sViewsWithIds.put(R.id.layoutInput, 5);
        sViewsWithIds.put(R.id.editMessage, 6);
        sViewsWithIds.put(R.id.scrollHistory, 7);
        sViewsWithIds.put(R.id.listMessages, 8);
        sViewsWithIds.put(R.id.layoutLeft, 9);
        sViewsWithIds.put(R.id.layoutRight, 10);
        sViewsWithIds.put(R.id.layoutBottom, 11);
        sViewsWithIds.put(R.id.radioServer, 12);
        sViewsWithIds.put(R.id.radioClient, 13);
        sViewsWithIds.put(R.id.groupMode, 14);
        sViewsWithIds.put(R.id.groupSpeed, 15);
        sViewsWithIds.put(R.id.layoutStatus, 16);
        sViewsWithIds.put(R.id.textStatus, 17);
        sViewsWithIds.put(R.id.textInfo, 18);
    }

    public TransferClientBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 id slots plus the root in slot 0 give 19 entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    public TransferClientBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameter order in the base constructor decides which slot feeds which field. The 0
        // means onFieldChange is never used to track fields.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (android.widget.HorizontalScrollView) bindings[7]
            , (android.widget.ListView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RadioButton) bindings[12]
            , (android.widget.RadioButton) bindings[13]
            , (android.widget.RadioGroup) bindings[14]
            , (android.widget.RadioGroup) bindings[15]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            );
        // Clears the layout tag that mapping read and attaches the binding to the root view.
        root.setTag(null);
        setRootTag(root);
        // The first invalidateAll turns the all-ones initial flag into 1 and schedules the pass.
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
            // Any nonzero flag means a pass is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Id 2 is the only one handled; other ids return false, and a value of the wrong type
        // fails the cast.
        if (2 == variableId) {
            setTransferClientViewModel((com.cz.bible2.ui.transfer.TransferClientViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setTransferClientViewModel(@Nullable com.cz.bible2.ui.transfer.TransferClientViewModel transferClientViewModel) {
        // Nothing in the layout reads it, so it is only kept.
        this.mTransferClientViewModel = transferClientViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // The pass has nothing to evaluate, so it only resets the flag to 0.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
