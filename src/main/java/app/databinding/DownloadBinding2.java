/*
 * Binds the download screen layout under a constraint layout root: a toolbar holding a header, a
 * back button and a title, plus a tab layout and a view pager. The views are found by id through
 * sViewsWithIds, cast from the mapped array and handed to the parent constructor. No view property
 * is written from data, so the dirty flag only moves between 0x2 after invalidateAll and 0 after
 * executeBindings. The view model arrives through setVariable with id 2 or the setter and is
 * stored in the inherited field.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.cz.bible2.R;
import com.cz.bible2.ui.download.DownloadViewModel;
import com.google.android.material.tabs.TabLayout;

public class DownloadBinding2 extends FragmentDownloadBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Each entry maps a view id to its slot in the mapped array, here slots 1 through 6; slot
        // 0 has no entry because it holds the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.header, 2);
        sViewsWithIds.put(R.id.btnBack, 3);
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.tabLayout, 5);
        sViewsWithIds.put(R.id.vpDownload, 6);
    }

    public DownloadBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 7 covers the root at slot 0 plus the six mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public DownloadBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order; for example, the back
        // button comes from slot 3 and the header from slot 2. A slot mix-up shows up as a
        // ClassCastException here.
        super(bindingComponent, root, 0
            , (ImageButton) bindings[3]
            , (RelativeLayout) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (TabLayout) bindings[5]
            , (Toolbar) bindings[1]
            , (TextView) bindings[4]
            , (ViewPager) bindings[6]
            );
        this.constraintLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Leaves 0x2 set, so hasPendingBindings reports true until the next
                // executeBindings.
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
            // Id 2 is the only variable; any other id returns false and changes nothing.
            if (2 == variableId) {
                setDownloadViewModel((DownloadViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setDownloadViewModel(@Nullable DownloadViewModel DownloadViewModel) {
        // Only stores the model; the dirty flags are not touched and no rebind is requested.
        this.mDownloadViewModel = DownloadViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // With nothing to write, the pass only clears the flags, which makes hasPendingBindings
        // false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
