/*
 * Binds the comment screen layout's views to a FragmentCommentBinding base and takes a
 * CommentViewModel as its only variable. The constructor looks up eighteen views through the id
 * table, passes them to the superclass in a fixed order, then marks the binding as pending.
 * invalidateAll, hasPendingBindings and executeBindings all share mDirtyFlags under the object's
 * own lock, and executeBindings does nothing but clear it.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.cz.bible2.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CommentBindingImpl extends FragmentCommentBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is not listed, so it is left for
     * the root layout. The 18 passed to mapBindings must be one more than the highest slot, 17.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.topLayout, 1);
        sViewsWithIds.put(R.id.btnSplitControl, 2);
        sViewsWithIds.put(R.id.cRightLayout, 3);
        sViewsWithIds.put(R.id.btnUpdate, 4);
        sViewsWithIds.put(R.id.btnPlay, 5);
        sViewsWithIds.put(R.id.btnShare, 6);
        sViewsWithIds.put(R.id.btnDownload, 7);
        sViewsWithIds.put(R.id.btnDescription, 8);
        sViewsWithIds.put(R.id.btnDaolun, 9);
        sViewsWithIds.put(R.id.btnPin, 10);
        sViewsWithIds.put(R.id.btnCommentType, 11);
        sViewsWithIds.put(R.id.vpComment, 12);
        sViewsWithIds.put(R.id.btnDownload2, 13);
        sViewsWithIds.put(R.id.layout2, 14);
        sViewsWithIds.put(R.id.topLayout2, 15);
        sViewsWithIds.put(R.id.tvTitle, 16);
        sViewsWithIds.put(R.id.btnClose, 17);
    }

    public CommentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    
    /**
     * Each slot is cast to the view type the superclass expects at that argument position, so a
     * layout whose view in a slot has another type throws ClassCastException here.
     */
    public CommentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable local fields, which matches onFieldChange never
        // reporting a change.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[17]
            , (android.widget.Button) bindings[11]
            , (android.widget.Button) bindings[9]
            , (android.widget.ImageButton) bindings[8]
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.Button) bindings[13]
            , (android.widget.ImageButton) bindings[10]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.Button) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (androidx.viewpager.widget.ViewPager) bindings[12]
            );
        // The view's tag is cleared once mapping has read it, and setRootTag then stores this
        // binding on the root view.
        this.firstRelativeLayout.setTag(null);
        setRootTag(root);
        // Construction ends with a rebind queued, so executeBindings runs once before the first
        // frame.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are overwritten rather than ORed, so any earlier bits are replaced by
                // this single nonzero bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock pairs with the writers in invalidateAll and executeBindings, so a reader sees
        // either the set flag or the cleared one.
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
        // Only variable id 2 is accepted, as the view model. Any other id returns false so the
        // caller knows this layout does not use it, and a value of the wrong class fails the cast
        // with ClassCastException.
        if (2 == variableId) {

            setViewModel((com.cz.bible2.ui.comment.CommentViewModel) variable);


        }
        else {
            variableSet = false;
        }

        return variableSet;
        
    }
    
    @Override
    public void setViewModel(@Nullable com.cz.bible2.ui.comment.CommentViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No view reads from the view model, so a pass only clears the flags, and
            // hasPendingBindings stays false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
