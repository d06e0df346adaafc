/*
 * Binds the original-related layout. A static table gives thirteen view ids slots 1 to 13,
 * mapBindings collects fourteen views with the root ConstraintLayout at slot 0, and the
 * constructor casts the slots into the superclass fields. The only variable it accepts is the
 * OriginalRelatedViewModel under id 2, which it stores without a rebind. executeBindings just
 * clears the dirty flags, so other code sets the content of every view.
 */
package app.databinding;

import android.view.View;

import com.cz.bible2.R;

public class OriginalRelatedBindingImpl extends FragmentOriginalRelatedBinding  {

    @androidx.annotation.Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Each value indexes the array from mapBindings; the 14 on the constructor line is the top
        // slot, 13, plus one.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.header, 2);
        sViewsWithIds.put(R.id.btnBack, 3);
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.btnRight, 5);
        sViewsWithIds.put(R.id.textView, 6);
        sViewsWithIds.put(R.id.searchList, 7);
        sViewsWithIds.put(R.id.rangeLayout, 8);
        sViewsWithIds.put(R.id.rangeHeader, 9);
        sViewsWithIds.put(R.id.btnClose, 10);
        sViewsWithIds.put(R.id.lvRange, 11);
        sViewsWithIds.put(R.id.lvFrom, 12);
        sViewsWithIds.put(R.id.lvTo, 13);
    }
    // views
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout5;

    public OriginalRelatedBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public OriginalRelatedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, not slot order: slot 12 comes
        // before 11, and slot 7 follows 8 and 9. Four ListViews (7, 11, 12, 13), three
        // RelativeLayouts (2, 8, 9) and two ImageButtons (3, 10) share types, so a swapped index
        // still compiles but points a field at the wrong view. Local field count 0 matches
        // onFieldChange returning false.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.ImageButton) bindings[10]
            , (android.widget.Button) bindings[5]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.ListView) bindings[12]
            , (android.widget.ListView) bindings[11]
            , (android.widget.ListView) bindings[13]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.ListView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        // Slot 0 is the root layout, which has no entry in the id table.
        this.rootLayout5 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout5.setTag(null);
        setRootTag(root);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 is the view model; any other id returns false.
        if (2 == variableId) {
            setViewModel((com.cz.bible2.ui.original.OriginalRelatedViewModel) variable);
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
    public void setViewModel(@androidx.annotation.Nullable com.cz.bible2.ui.original.OriginalRelatedViewModel ViewModel) {
        // No dirty bit is set and no rebind is requested, so the views do not change when the
        // model is replaced.
        this.mViewModel = ViewModel;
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
