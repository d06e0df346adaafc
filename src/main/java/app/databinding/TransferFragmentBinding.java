/*
 * Declares the binding for the fragment_transfer layout: a back button, a header, a tab strip, a
 * toolbar, a title and a ViewPager, plus one bindable TransferViewModel. The shown subclass's
 * setViewModel only stores the model, so getViewModel returns it but no view reacts to it. The
 * static overloads inflate or bind fragment_transfer, supply DataBindingUtil's default component
 * when none is given, and cast the ViewDataBinding result to this type.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import com.cz.bible2.R;
import com.cz.bible2.ui.transfer.TransferViewModel;

public abstract class TransferFragmentBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.ImageButton btnBack;
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout header;
    @androidx.annotation.NonNull
    public final com.google.android.material.tabs.TabLayout tabLayout;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @androidx.annotation.NonNull
    public final android.widget.TextView tvTitle;
    @androidx.annotation.NonNull
    public final androidx.viewpager.widget.ViewPager vpTransfer;
    /**
     * Null until setViewModel runs; this is the value that getViewModel returns.
     */
    @androidx.databinding.Bindable
	public TransferViewModel mViewModel;
    /**
     * Each argument must be the view of matching type from the layout; the subclass passes them
     * from its mapped slots 1 to 6, in this parameter order.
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
     * Each implementation decides whether storing a model also schedules a rebind.
     */
    public abstract void setViewModel(@androidx.annotation.Nullable TransferViewModel viewModel);

    @androidx.annotation.Nullable
    public TransferViewModel getViewModel() {
        return mViewModel;
    }

/**
 * Single-argument form: no parent, not attached, and the default component.
 */
@androidx.annotation.NonNull
    public static TransferFragmentBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

@androidx.annotation.NonNull
    public static TransferFragmentBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

@androidx.annotation.NonNull
    @Deprecated
    public static TransferFragmentBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object bindingComponent) {
        // inflateInternal uses the layout id to choose the binding class, so this cast depends on
        // the id being fragment_transfer.
        return (TransferFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_transfer, root, attachToRoot, bindingComponent);
    }

@androidx.annotation.NonNull
    @Deprecated
    public static TransferFragmentBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable Object bindingComponent) {
        return (TransferFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_transfer, null, false, bindingComponent);
    }

    /**
     * Returns the binding for a view already inflated from fragment_transfer instead of inflating
     * a new one.
     */
    public static TransferFragmentBinding bind(@androidx.annotation.NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

@Deprecated
    public static TransferFragmentBinding bind(@androidx.annotation.NonNull android.view.View view, @androidx.annotation.Nullable Object bindingComponent) {
        return (TransferFragmentBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_transfer);
    }

}
