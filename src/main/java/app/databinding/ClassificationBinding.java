/*
 * Binds the classification screen's layout to its view model. The two-argument constructor has
 * mapBindings collect twelve views into an array, using the id table for slots 1 to 11, and the
 * second constructor passes those slots in a fixed order to the superclass fields. The view model
 * can be stored through setVariable or setClassificationViewModel. executeBindings writes nothing
 * into any view; it only clears the dirty flags. Every read and write of mDirtyFlags happens under
 * a lock on this instance.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cz.bible2.R;

public class ClassificationBinding extends FragmentClassificationBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each entry maps a layout id to its slot in the bindings array. Slot 0 holds the root, so
        // eleven ids plus the root give the array size of 12 passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.header, 2);
        sViewsWithIds.put(R.id.btnBack, 3);
        sViewsWithIds.put(R.id.btnTitle, 4);
        sViewsWithIds.put(R.id.actionMenu, 5);
        sViewsWithIds.put(R.id.btnGotoChapter, 6);
        sViewsWithIds.put(R.id.btnCopy, 7);
        sViewsWithIds.put(R.id.btnShare, 8);
        sViewsWithIds.put(R.id.btnAdd, 9);
        sViewsWithIds.put(R.id.listView, 10);
        sViewsWithIds.put(R.id.progressBar, 11);
    }

    public ClassificationBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public ClassificationBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass parameter order, not slot order. For example, slot 5
        // (actionMenu) goes first and slot 0, the root, goes second to last. Reordering these
        // casts assigns views to the wrong fields or throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.Button) bindings[9]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[4]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.ListView) bindings[10]
            , (android.widget.ProgressBar) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        // Clears the tag on contentLayout before setRootTag attaches this binding to root.
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L is flag 1, which means everything must be rebound once. It replaces the
                // flags rather than ORing, so this single bit stands for a full refresh.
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
        // 2 is the id of the classificationViewModel variable
        if (2 == variableId) {
            setClassificationViewModel((com.cz.bible2.ui.classification.ClassificationViewModel) variable);
        }
        else {
            // Any other id leaves the binding untouched and reports false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setClassificationViewModel(@Nullable com.cz.bible2.ui.classification.ClassificationViewModel ClassificationViewModel) {
        // Only the field is updated. No dirty flag is set and no rebind is requested.
        this.mClassificationViewModel = ClassificationViewModel;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no expressions to apply, so a pass just zeroes the flags. After that,
            // hasPendingBindings returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): classificationViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
