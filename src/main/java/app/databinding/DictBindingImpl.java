/*
 * Binds the eleven views with ids in its layout to typed fields and takes no variables, so the
 * binding pass has no values to set. sViewsWithIds maps each id to one of slots 1 to 11. The
 * two-argument constructor has mapBindings fill a twelve-slot array, and the three-argument one
 * casts those slots in order into the parent's fields. mDirtyFlags, guarded by the instance lock,
 * is set by invalidateAll, tested by hasPendingBindings and cleared by executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cz.bible2.R;

/**
 * Binds view_original_dict. The root, tagged "layout/view_original_dict_0", is slot 0; every other view is found by an id
 * named like its field.
 */
public class DictBindingImpl extends ViewOriginalDictBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnSearch, 1);
        sViewsWithIds.put(R.id.btnSearchRelated, 2);
        sViewsWithIds.put(R.id.btnStrongBible, 3);
        sViewsWithIds.put(R.id.dictSplitView, 4);
        sViewsWithIds.put(R.id.dictSplitView2, 5);
        sViewsWithIds.put(R.id.svCodedScripture, 6);
        sViewsWithIds.put(R.id.contentScroll, 7);
        sViewsWithIds.put(R.id.tvCodedScripture, 8);
        sViewsWithIds.put(R.id.messageText, 9);
        sViewsWithIds.put(R.id.hintText, 10);
        sViewsWithIds.put(R.id.footerText, 11);
    }

    public DictBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the root slot 0 plus slots 1 to 11; a smaller count would leave no room for the
        // highest slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public DictBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must follow the parent constructor. Slots 4 and 5 go in as plain View,
        // and the four TextViews in slots 8 to 11 share one type, so a swapped slot would still
        // compile.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[5]
            , (android.widget.ScrollView) bindings[6]
            , (android.widget.ScrollView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        root.setTag(null);
        setRootTag(root);
        // Starts the flags at 0x1, so hasPendingBindings reports true until the first pass runs.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id is refused with false.
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change ever asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With nothing bound, the pass only clears the flag, under the same lock that
            // invalidateAll writes under.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
