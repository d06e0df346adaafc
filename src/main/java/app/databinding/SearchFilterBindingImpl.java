/*
 * Concrete binding that maps a filter layout into nine slots and passes slots 1 to 8 (edit box,
 * clear button, radio group with three radio buttons, search-content check box and list) to the
 * NoteAllBinding constructor. Slot 0, the root LinearLayout, is kept here as mboundView0. It
 * declares no variable and binds no expression, so invalidateAll, hasPendingBindings and
 * executeBindings only set, test and clear mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cz.bible2.R;

public class SearchFilterBindingImpl extends NoteAllBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each number is a slot in the array mapBindings returns; for example R.id.listView is
        // slot 8, which the constructor casts to ListView.
        sViewsWithIds.put(R.id.edtFilter, 1);
        sViewsWithIds.put(R.id.btnClear, 2);
        sViewsWithIds.put(R.id.rgNote, 3);
        sViewsWithIds.put(R.id.rbAll, 4);
        sViewsWithIds.put(R.id.rbCurrentBook, 5);
        sViewsWithIds.put(R.id.rbCurrentChapter, 6);
        sViewsWithIds.put(R.id.chkSearchContent, 7);
        sViewsWithIds.put(R.id.listView, 8);
    }
    // views
    @NonNull
    public final LinearLayout mboundView0;

    public SearchFilterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root at 0 plus the eight ids above, with no included layouts since
        // sIncludes is null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public SearchFilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.CheckBox) bindings[7]
            , (android.widget.EditText) bindings[1]
            , (android.widget.ListView) bindings[8]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioGroup) bindings[3]
            );
        // The root takes slot 0; its tag is cleared, and setRootTag then records this binding on
        // the root view.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 overwrites the all-ones value the field initializer set just before the
                // constructor body ran.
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
            // Every id is reported as set, even though nothing is stored.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is written to the views, so a scheduled rebind only brings
            // hasPendingBindings back to false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
