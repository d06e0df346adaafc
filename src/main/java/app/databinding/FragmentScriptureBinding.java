package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.cz.bible2.R;
import com.cz.bible2.ui.scripture.ScriptureViewModel;
import com.google.android.material.tabs.TabLayout;

import g.j0_2;
import g.k0_2;

/**
 * Base binding for fragment_scripture. It holds nine views and the bindable view model, and a
 * subclass implements setScriptureViewModel.
 */
public abstract class FragmentScriptureBinding extends ViewDataBinding {
    @j0_2
    public final RelativeLayout relativeLayout;
    @j0_2
    public final ImageButton prevButton;
    @j0_2
    public final ImageButton nextButton;
    @j0_2
    public final ImageButton menuButton;
    @j0_2
    public final Button playButton;
    @j0_2
    public final RelativeLayout bottomLayout;
    @j0_2
    public final LinearLayout contentLayout;
    @j0_2
    public final TabLayout tabLayout;
    @j0_2
    public final ViewPager viewPager;
    @Bindable
    public ScriptureViewModel mScriptureViewModel;

    public FragmentScriptureBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RelativeLayout relativeLayout, ImageButton prevButton, ImageButton nextButton,
        ImageButton menuButton, Button playButton, RelativeLayout bottomLayout,
        LinearLayout contentLayout, TabLayout tabLayout, ViewPager viewPager) {
        // _localFieldCount is handed straight to ViewDataBinding as the number of observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.relativeLayout = relativeLayout;
        this.prevButton = prevButton;
        this.nextButton = nextButton;
        this.menuButton = menuButton;
        this.playButton = playButton;
        this.bottomLayout = bottomLayout;
        this.contentLayout = contentLayout;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    public abstract void setScriptureViewModel(@k0_2 ScriptureViewModel scriptureViewModel);

    @k0_2
    public ScriptureViewModel getScriptureViewModel() {
        return mScriptureViewModel;
    }

    @j0_2
    public static FragmentScriptureBinding inflate(@j0_2 LayoutInflater inflater, @k0_2 ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil, null unless one was registered.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @j0_2
    public static FragmentScriptureBinding inflate(@j0_2 LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentScriptureBinding bind(@j0_2 View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @j0_2
    public static FragmentScriptureBinding inflate(@j0_2 LayoutInflater inflater, @k0_2 ViewGroup root, boolean attachToRoot,
            @k0_2 Object component) {
        // Every entry point here ends at R.layout.fragment_scripture, which picks the concrete
        // binding.
        return ViewDataBinding.<FragmentScriptureBinding>inflateInternal(inflater, R.layout.fragment_scripture, root, attachToRoot, component);
    }

    @Deprecated
    @j0_2
    public static FragmentScriptureBinding inflate(@j0_2 LayoutInflater inflater, @k0_2 Object component) {
        // The view is inflated without a parent and not attached, so layout params from a parent
        // do not apply.
        return ViewDataBinding.<FragmentScriptureBinding>inflateInternal(inflater, R.layout.fragment_scripture, null, false, component);
    }

    @Deprecated
    public static FragmentScriptureBinding bind(@j0_2 View view, @k0_2 Object component) {
        // The cast holds only for a view inflated from fragment_scripture.
        return (FragmentScriptureBinding)bind(component, view, R.layout.fragment_scripture);
    }
}
