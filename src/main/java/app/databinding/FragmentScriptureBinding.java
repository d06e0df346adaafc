/*
 * Holds typed handles for the nine views of the fragment_scripture layout, including a TabLayout
 * and a ViewPager, and a slot for a ScriptureViewModel. Callers get an instance either by
 * inflating the layout or by binding a view already inflated from it. The short overloads fill in
 * DataBindingUtil's default component and pass it to deprecated overloads that name the layout id,
 * and the concrete subclass built there implements setScriptureViewModel.
 */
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class FragmentScriptureBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout relativeLayout;
    @NonNull
    public final ImageButton prevButton;
    @NonNull
    public final ImageButton nextButton;
    @NonNull
    public final ImageButton menuButton;
    @NonNull
    public final Button playButton;
    @NonNull
    public final RelativeLayout bottomLayout;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager viewPager;
    /**
     * Set only by the subclass's setScriptureViewModel, and read back unchanged by
     * getScriptureViewModel, so it stays null until a model is assigned.
     */
    @Bindable
    public ScriptureViewModel mScriptureViewModel;

    public FragmentScriptureBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RelativeLayout relativeLayout, ImageButton prevButton, ImageButton nextButton,
        ImageButton menuButton, Button playButton, RelativeLayout bottomLayout,
        LinearLayout contentLayout, TabLayout tabLayout, ViewPager viewPager) {
        // The superclass takes the root and the observable field count first. The view fields are
        // final, so each handle is fixed for the life of the binding.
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

    public abstract void setScriptureViewModel(@Nullable ScriptureViewModel scriptureViewModel);

    @Nullable
    public ScriptureViewModel getScriptureViewModel() {
        return mScriptureViewModel;
    }

    @NonNull
    public static FragmentScriptureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot chooses between adding the inflated view to root and only borrowing root's
        // layout parameters while returning it detached.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentScriptureBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the returned view is detached and its root element's layout
        // parameters are not applied until it is added somewhere.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentScriptureBinding bind(@NonNull View view) {
        // Builds a binding over an existing fragment_scripture view, so no new views are created.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentScriptureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // R.layout.fragment_scripture fixes the layout, and the result is typed as this class
        // because the subclass for that layout extends it.
        return ViewDataBinding.<FragmentScriptureBinding>inflateInternal(inflater, R.layout.fragment_scripture, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentScriptureBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the four-argument overload with a null parent and attachToRoot false.
        return ViewDataBinding.<FragmentScriptureBinding>inflateInternal(inflater, R.layout.fragment_scripture, null, false, component);
    }

    @Deprecated
    public static FragmentScriptureBinding bind(@NonNull View view, @Nullable Object component) {
        // The base-typed result of ViewDataBinding.bind is cast down to this class.
        return (FragmentScriptureBinding)bind(component, view, R.layout.fragment_scripture);
    }
}
