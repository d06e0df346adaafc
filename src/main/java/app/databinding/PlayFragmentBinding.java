/*
 * Declares the fields and factories for the fragment_play layout: a playback screen with a
 * toolbar, tabs, a content pager, a seek bar, time labels and rows of buttons. A concrete subclass
 * finds the views, passes them through the constructor in its parameter order and implements
 * setViewModel. This base stores each view in a final field and returns mViewModel from
 * getViewModel. Inflation goes through inflateInternal with R.layout.fragment_play, and binding an
 * existing view goes through the library's bind for the same resource. Overloads without a
 * component argument supply DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.cz.bible2.R;
import com.cz.bible2.ui.play.PlayViewModel;
import com.cz.core.control.IconButton;
import com.google.android.material.tabs.TabLayout;

public abstract class PlayFragmentBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final IconButton closeButton;
    @NonNull
    public final Button readTypeButton;
    @NonNull
    public final Button soundTypeButton;
    @NonNull
    public final Button setSpeechButton;
    @NonNull
    public final Button xfAppButton;
    @NonNull
    public final Button helpButton;
    @NonNull
    public final Button speedButton;
    @NonNull
    public final Button playTypeButton;
    @NonNull
    public final Button readButton;
    @NonNull
    public final Button downloadButton;
    @NonNull
    public final Button previousButton;
    @NonNull
    public final Button nextButton;
    /**
     * A Guideline only positions other children of the ConstraintLayout and draws nothing itself.
     */
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final AppCompatSeekBar playProgressBar;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView playTimeText;
    @NonNull
    public final TextView totalTimeText;
    @NonNull
    public final TextView messageText;
    @Bindable
    public PlayViewModel mViewModel;
    @NonNull
    public final ViewPager contentPager;

    /**
     * Eleven parameters are Buttons and six are TextViews, so a caller that swaps two of the same
     * type still compiles and wires the wrong view. The assignments below follow this list one for
     * one.
     */
    public PlayFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout rootLayout, LinearLayout bottomLayout, IconButton closeButton, Button
        readTypeButton, Button soundTypeButton, Button setSpeechButton, Button xfAppButton, Button
        helpButton, Button speedButton, Button playTypeButton, Button readButton, Button downloadButton
        , Button previousButton, Button nextButton, Guideline guideline, AppCompatSeekBar
        playProgressBar, TabLayout tabLayout, Toolbar toolbar, TextView titleText, TextView subtitleText
        , TextView timeText, TextView playTimeText, TextView totalTimeText, TextView messageText
        , ViewPager contentPager) {
        // The superclass must be built before any field is set; _localFieldCount tells it how many
        // observable fields the subclass watches.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.bottomLayout = bottomLayout;
        this.closeButton = closeButton;
        this.readTypeButton = readTypeButton;
        this.soundTypeButton = soundTypeButton;
        this.setSpeechButton = setSpeechButton;
        this.xfAppButton = xfAppButton;
        this.helpButton = helpButton;
        this.speedButton = speedButton;
        this.playTypeButton = playTypeButton;
        this.readButton = readButton;
        this.downloadButton = downloadButton;
        this.previousButton = previousButton;
        this.nextButton = nextButton;
        this.guideline = guideline;
        this.playProgressBar = playProgressBar;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.timeText = timeText;
        this.playTimeText = playTimeText;
        this.totalTimeText = totalTimeText;
        this.messageText = messageText;
        this.contentPager = contentPager;
    }

    public abstract void setViewModel(@Nullable PlayViewModel viewModel);

    @Nullable
    public PlayViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static PlayFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Goes to the overload that takes a component, which inflates with no parent and
        // attachToRoot false.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PlayFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup root,
                                              boolean attachToRoot) {
        // With a non-null root and attachToRoot true, the inflated view is added to root; with
        // false, root only supplies layout params.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PlayFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup root,
                                              boolean attachToRoot,
                                              @Nullable Object component) {
        // inflateInternal inflates fragment_play and creates its binding; the type argument gives
        // the result type without a cast.
        return ViewDataBinding.<PlayFragmentBinding>inflateInternal(inflater, R.layout.fragment_play, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static PlayFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable Object component) {
        // A null parent and attachToRoot false mean the inflated root receives no parent layout
        // params.
        return ViewDataBinding.<PlayFragmentBinding>inflateInternal(inflater, R.layout.fragment_play, null, false, component);
    }

    public static PlayFragmentBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PlayFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // bind returns a ViewDataBinding, so the cast assumes view is the root of a fragment_play
        // layout.
        return (PlayFragmentBinding)bind(component, view, R.layout.fragment_play);
    }
}
