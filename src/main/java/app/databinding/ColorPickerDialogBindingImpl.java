/*
 * Concrete binding for a color-picker layout. Its constructor walks the inflated view tree once
 * with mapBindings, which uses the sViewsWithIds table to put each identified view at a fixed
 * index of the bindings array, and then hands those views to the parent constructor. The view
 * model is only stored, and executeBindings writes nothing to the views, so the dirty flags merely
 * record whether a rebind is pending.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cz.bible2.R;
import com.cz.bible2.ui.dialogs.ColorPickerViewModel;

public class ColorPickerDialogBindingImpl extends FragmentColorPickerBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is left for the root, so the
        // ids take slots 1 to 16 and mapBindings is asked for 17 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.current, 3);
        sViewsWithIds.put(R.id.btnColor, 4);
        sViewsWithIds.put(R.id.content, 5);
        sViewsWithIds.put(R.id.colorLayout, 6);
        sViewsWithIds.put(R.id.barLayout, 7);
        sViewsWithIds.put(R.id.tvR, 8);
        sViewsWithIds.put(R.id.sbR, 9);
        sViewsWithIds.put(R.id.tvG, 10);
        sViewsWithIds.put(R.id.sbG, 11);
        sViewsWithIds.put(R.id.tvB, 12);
        sViewsWithIds.put(R.id.sbB, 13);
        sViewsWithIds.put(R.id.bottom, 14);
        sViewsWithIds.put(R.id.btnOk, 15);
        sViewsWithIds.put(R.id.btnClose, 16);
    }
    // pending rebind flags
    public long mDirtyFlags = -1L;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ColorPickerDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns one entry per slot, filled from the table above, and the second
        // constructor reads the views out of it by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    public ColorPickerDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count, so no observable fields are tracked; this is consistent
        // with onFieldChange returning false. The array order follows the parent's parameters, not
        // the indices, so bindings[7], passed first, is the view with id R.id.barLayout.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.Button) bindings[16]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[15]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.SeekBar) bindings[13]
            , (android.widget.SeekBar) bindings[11]
            , (android.widget.SeekBar) bindings[9]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            );
        // Slot 0 holds the root ConstraintLayout, which this class keeps in its own field.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag on the root layout view before setRootTag attaches this binding to root,
        // where DataBindingUtil.getBinding can find it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void executeBindings() {
        // The dirty flags are only touched under this instance's lock. executeBindings() clears every pending
        // bit.
        synchronized(this) {
                mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any bit is set. The flags start at -1L, so this stays true until
            // executeBindings() or invalidateAll() overwrites them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with the value 2 rather than adding a bit, and only then
                // calls requestRebind.
                mDirtyFlags = 2;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is accepted. Any other id returns false and leaves mViewModel
        // unchanged.
        if (2 == variableId) {
            setViewModel((com.cz.bible2.ui.dialogs.ColorPickerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(@Nullable ColorPickerViewModel viewModel) {
        // Only stores the reference. No dirty bit is set and no rebind is requested, and since
        // executeBindings reads nothing from it, the views do not change.
        this.mViewModel = viewModel;
    }
}
