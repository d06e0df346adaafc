/*
 * Links the original-text layout's views to its parent binding and accepts an OriginalViewModel as
 * its one variable. mapBindings fills nine slots: the root in slot 0 and eight id-tagged views in
 * slots 1 to 8. The constructor passes all nine to the parent, including the root as
 * layoutContent, so no separate root field is kept here. setViewModel stores the model without
 * marking anything dirty, and executeBindings only clears the flags that invalidateAll set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cz.bible2.R;
import com.cz.bible2.ui.original.OriginalViewModel;
import com.google.android.material.tabs.TabLayout;

public class FragmentOriginalBindingImpl extends FragmentOriginalBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout1, 1);
        sViewsWithIds.put(R.id.tabLayout, 2);
        sViewsWithIds.put(R.id.btnDownload, 3);
        sViewsWithIds.put(R.id.layout2, 4);
        sViewsWithIds.put(R.id.btnBackVerse, 5);
        sViewsWithIds.put(R.id.btnNextVerse, 6);
        sViewsWithIds.put(R.id.recyclerView, 7);
        sViewsWithIds.put(R.id.vpOriginal, 8);
    }

    public FragmentOriginalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public FragmentOriginalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: btnBackVerse comes from
        // slot 5, btnDownload from slot 3 and btnNextVerse from slot 6. Changing the id table or
        // the layout means keeping these indices and casts in step.
        super(bindingComponent, root, 0
            , (ImageButton) bindings[5]
            , (ImageButton) bindings[3]
            , (ImageButton) bindings[6]
            , (RelativeLayout) bindings[1]
            , (RelativeLayout) bindings[4]
            , (RecyclerView) bindings[7]
            , (RelativeLayout) bindings[0]
            , (TabLayout) bindings[2]
            , (ViewPager) bindings[8]
            );
        // layoutContent is the root from slot 0; its tag is cleared before setRootTag records the
        // binding on the root view.
        this.layoutContent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero value makes hasPendingBindings return true until the next
            // executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 2 is accepted; a value of another type under that id fails the cast with
        // ClassCastException.
        if (2 == variableId) {
            setViewModel((OriginalViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable OriginalViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
