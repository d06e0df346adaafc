package app.databinding;

import androidx.databinding.ViewDataBinding;

import com.cz.bible2.R;
import com.cz.bible2.ui.transfer.TransferViewModel;

/**
 * Holds the views of R.layout.fragment_transfer plus the view model slot. Subclasses supply
 * setViewModel and the view lookups.
 */
public abstract class TransferFragmentBinding extends androidx.databinding.ViewDataBinding {
    @g.j0_2
    public final android.widget.ImageButton btnBack;
    @g.j0_2
    public final android.widget.RelativeLayout header;
    @g.j0_2
    public final com.google.android.material.tabs.TabLayout tabLayout;
    @g.j0_2
    public final androidx.appcompat.widget.Toolbar toolbar;
    @g.j0_2
    public final android.widget.TextView tvTitle;
    @g.j0_2
    public final androidx.viewpager.widget.ViewPager vpTransfer;
    @androidx.databinding.c_2
	public TransferViewModel mViewModel;
    /**
     * Each view is stored once into a final field, so these references never change for the life
     * of the binding.
     */
    public TransferFragmentBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.ImageButton btnBack, android.widget.RelativeLayout header
        , com.google.android.material.tabs.TabLayout tabLayout, androidx.appcompat.widget.Toolbar toolbar
        , android.widget.TextView tvTitle, androidx.viewpager.widget.ViewPager vpTransfer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = btnBack;
        this.header = header;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.tvTitle = tvTitle;
        this.vpTransfer = vpTransfer;
    }

    /**
     * What storing a view model triggers is up to the subclass. getViewModel only returns
     * mViewModel.
     */
    public abstract void setViewModel(@g.k0_2 TransferViewModel viewModel);

    @g.k0_2
    public TransferViewModel getViewModel() {
        return mViewModel;
    }

@g.j0_2
    public static TransferFragmentBinding inflate(@g.j0_2 android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.n_2.i());
    }

@g.j0_2
    public static TransferFragmentBinding inflate(@g.j0_2 android.view.LayoutInflater inflater, @g.k0_2 android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.n_2.i());
    }

@g.j0_2
    @Deprecated
    public static TransferFragmentBinding inflate(@g.j0_2 android.view.LayoutInflater inflater, @g.k0_2 android.view.ViewGroup root, boolean attachToRoot, @g.k0_2 Object bindingComponent) {
        // The cast throws ClassCastException unless the returned object is a
        // TransferFragmentBinding.
        return (TransferFragmentBinding)ViewDataBinding.h0(inflater, R.layout.fragment_transfer, root, attachToRoot, bindingComponent);
    }

@g.j0_2
    @Deprecated
    public static TransferFragmentBinding inflate(@g.j0_2 android.view.LayoutInflater inflater, @g.k0_2 Object bindingComponent) {
        // Same layout as the four-argument form, but this one always passes a null parent and
        // false for attaching.
        return (TransferFragmentBinding)ViewDataBinding.h0(inflater, R.layout.fragment_transfer, null, false, bindingComponent);
    }

    public static TransferFragmentBinding bind(@g.j0_2 android.view.View view) {
        return bind(view, androidx.databinding.n_2.i());
    }

@Deprecated
    public static TransferFragmentBinding bind(@g.j0_2 android.view.View view, @g.k0_2 Object bindingComponent) {
        // Binding an existing view goes through the same cast, so a result of another binding type
        // throws ClassCastException.
        return (TransferFragmentBinding)ViewDataBinding.x(bindingComponent, view, R.layout.fragment_transfer);
    }

}
