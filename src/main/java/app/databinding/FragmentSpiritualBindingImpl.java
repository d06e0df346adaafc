/*
 * Wires the sixteen views of the spiritual layout into its parent binding and accepts a
 * SpiritualViewModel as its one variable. The id table gives fifteen views slots 1 to 15, and
 * mapBindings puts the root ConstraintLayout in slot 0. The constructor casts each slot in the
 * parent's parameter order and then schedules a first rebind. Setting the view model only stores
 * it, and executeBindings only resets the dirty flags, so no view content is driven from the model
 * here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.cz.bible2.R;
import com.cz.bible2.ui.spiritual.SpiritualViewModel;

public class FragmentSpiritualBindingImpl extends FragmentSpiritualBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.header, 2);
        sViewsWithIds.put(R.id.btnMenu, 3);
        sViewsWithIds.put(R.id.btnTitle, 4);
        sViewsWithIds.put(R.id.btnUpdate, 5);
        sViewsWithIds.put(R.id.btnPlay, 6);
        sViewsWithIds.put(R.id.btnShare, 7);
        sViewsWithIds.put(R.id.btnDownload, 8);
        sViewsWithIds.put(R.id.btnDescription, 9);
        sViewsWithIds.put(R.id.bottom, 10);
        sViewsWithIds.put(R.id.btnPrev, 11);
        sViewsWithIds.put(R.id.btnDate, 12);
        sViewsWithIds.put(R.id.btnNext, 13);
        sViewsWithIds.put(R.id.viewpager, 14);
        // btnDownload2 takes slot 15, the highest, so mapBindings must be asked for 16 entries;
        // adding an id means raising that count.
        sViewsWithIds.put(R.id.btnDownload2, 15);
    }

    public FragmentSpiritualBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    public FragmentSpiritualBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The super call reads slots out of order, for example bottom from slot 10 first and
        // btnDate from slot 12 as a Button. Each cast must match the view's type in the layout, or
        // construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[10]
            , (Button) bindings[12]
            , (ImageButton) bindings[9]
            , (ImageButton) bindings[8]
            , (Button) bindings[15]
            , (ImageButton) bindings[3]
            , (ImageButton) bindings[13]
            , (ImageButton) bindings[6]
            , (ImageButton) bindings[11]
            , (ImageButton) bindings[7]
            , (Button) bindings[4]
            , (Button) bindings[5]
            , (RelativeLayout) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (Toolbar) bindings[1]
            , (ViewPager) bindings[14]
            );
        // layoutCoordinator is the root from slot 0; its tag is cleared before the binding is
        // recorded on the root.
        this.layoutCoordinator.setTag(null);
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
            // 0x2 is nonzero, so hasPendingBindings returns true until the next executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any id other than 2 is rejected with false and leaves mViewModel unchanged.
        if (2 == variableId) {
            setViewModel((SpiritualViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SpiritualViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
