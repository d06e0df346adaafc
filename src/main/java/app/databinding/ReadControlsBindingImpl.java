/*
 * Binds the reading and playback control panel. A static table assigns twenty views with IDs to
 * slots 1 to 20, and the constructor takes them from a 21-slot array and passes them to
 * ViewReadcontrolBinding in that class's parameter order. Slot 0 becomes mboundView0. The dirty
 * flag is set to 0x1 by invalidateAll, read by hasPendingBindings and reset by executeBindings,
 * which writes nothing to the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cz.bible2.R;

public class ReadControlsBindingImpl extends ViewReadcontrolBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers differ from the superclass parameter order. For example, btnCloseControl in
        // slot 7 is the first argument and btnDownload in slot 18 is the second.
        sViewsWithIds.put(R.id.readLayout, 1);
        sViewsWithIds.put(R.id.layout1, 2);
        sViewsWithIds.put(R.id.btnReadType, 3);
        sViewsWithIds.put(R.id.btnSoundType, 4);
        sViewsWithIds.put(R.id.btnSetSpeech, 5);
        sViewsWithIds.put(R.id.btnXFApp, 6);
        sViewsWithIds.put(R.id.btnCloseControl, 7);
        sViewsWithIds.put(R.id.btnHelp, 8);
        sViewsWithIds.put(R.id.layout2, 9);
        sViewsWithIds.put(R.id.btnSpeed, 10);
        sViewsWithIds.put(R.id.playProgress, 11);
        sViewsWithIds.put(R.id.tvPlayTime, 12);
        sViewsWithIds.put(R.id.btnPlayType, 13);
        sViewsWithIds.put(R.id.chkOrderPlay, 14);
        sViewsWithIds.put(R.id.chkShowControl, 15);
        sViewsWithIds.put(R.id.playLayout, 16);
        sViewsWithIds.put(R.id.btnRead, 17);
        sViewsWithIds.put(R.id.btnDownload, 18);
        sViewsWithIds.put(R.id.progressLayout, 19);
        sViewsWithIds.put(R.id.tvTime, 20);
    }
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public ReadControlsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 slots: the root at 0 plus the twenty IDs above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    public ReadControlsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view's real class. For example, slot 17 (btnRead) is cast to
        // ImageButton while slot 13 (btnPlayType) is cast to Button, so a change in either view's
        // type in the layout makes this constructor throw ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.Button) bindings[18]
            , (android.widget.ImageButton) bindings[8]
            , (android.widget.Button) bindings[13]
            , (android.widget.ImageButton) bindings[17]
            , (android.widget.Button) bindings[3]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[6]
            , (android.widget.CheckBox) bindings[14]
            , (android.widget.CheckBox) bindings[15]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.SeekBar) bindings[11]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[20]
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
                // Overwrites the flags and then schedules a rebind through requestRebind.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
