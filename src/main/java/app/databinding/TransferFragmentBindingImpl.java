package app.databinding;

import android.view.View;

import com.cz.bible2.R;

/**
 * Concrete TransferFragmentBinding. The view model is kept but never pushed into views.
 */
public class TransferFragmentBindingImpl extends TransferFragmentBinding  {

    @g.k0_2
    public static final androidx.databinding.ViewDataBinding.i_2 sIncludes = null;
    @g.k0_2
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Ids get slots 1 to 6, and slot 0 holds the root ConstraintLayout.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.header, 2);
        sViewsWithIds.put(R.id.btnBack, 3);
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.tabLayout, 5);
        sViewsWithIds.put(R.id.vpTransfer, 6);
    }
    // views
    @g.j0_2
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public TransferFragmentBindingImpl(@g.k0_2 androidx.databinding.l_2 bindingComponent, @g.j0_2 View root) {
        // 7 = six id slots plus root slot 0. The count must grow with sViewsWithIds.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.l0(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public TransferFragmentBindingImpl(androidx.databinding.l_2 bindingComponent, View root, Object[] bindings) {
        // Each cast must match the slot number given to that id above, otherwise a view lands in
        // the wrong field or the cast fails.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.google.android.material.tabs.TabLayout) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (androidx.viewpager.widget.ViewPager) bindings[6]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        M0(root);
        i0();
    }

    @Override
    public void i0() {
        synchronized(this) {
                // Leaves only refresh bit 0x2 set.
                mDirtyFlags = 0x2L;
        }
        A0();
    }

    @Override
    public boolean g0() {
        synchronized(this) {
            // Pending work is any nonzero flag value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean f1(int variableId, @g.k0_2 Object variable)  {
        boolean variableSet = true;
        // The view model uses variable id 2. Any other id returns false without changing state.
        if (2 == variableId) {
            setViewModel((com.cz.bible2.ui.transfer.TransferViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean n0(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(@g.k0_2 com.cz.bible2.ui.transfer.TransferViewModel ViewModel) {
        // Stores only. No flag changes, so A never sees this assignment.
        this.mViewModel = ViewModel;
    }

    @Override
    public void A() {
        synchronized(this) {
            // No bound expressions exist, so clearing the flags is all a pass does.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
