/*
 * Holds typed references to the views of fragment_goldenwords_recite and the GoldenwordsViewModel
 * attached to it. The constructor only hands the ten views to final fields, and setViewModel is
 * left abstract for a subclass that does the actual binding. Each inflate overload ends in a call
 * to inflateInternal with this layout id. Both bind overloads go through the library's bind with
 * the same id. When no component is given, DataBindingUtil's default component is used.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cz.bible2.R;
import com.cz.bible2.ui.goldenwords.GoldenwordsViewModel;

public abstract class FragmentGoldenwordsReciteBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnPrev;

  @NonNull
  public final View divider;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final LinearLayout optionsLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView countText;

  @Bindable
  public GoldenwordsViewModel mViewModel;

  public FragmentGoldenwordsReciteBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout contentLayout, Button btnNext, Button btnPrev,
      View divider, SeekBar seekBar, LinearLayout progressLayout, TextView progressText,
      LinearLayout optionsLayout, TextView titleText, TextView countText) {
    // The superclass is set up first. _localFieldCount sizes the library's tracking of observable
    // fields for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    // Each parameter goes to the field of the same name. Two views of the same type passed in
    // swapped positions, such as btnNext and btnPrev, would compile but end up in the wrong
    // fields.
    this.contentLayout = contentLayout;
    this.btnNext = btnNext;
    this.btnPrev = btnPrev;
    this.divider = divider;
    this.seekBar = seekBar;
    this.progressLayout = progressLayout;
    this.progressText = progressText;
    this.optionsLayout = optionsLayout;
    this.titleText = titleText;
    this.countText = countText;
  }

  /**
   * The implementing class decides whether storing the model marks bindings dirty and schedules a
   * rebind.
   */
  public abstract void setViewModel(@Nullable GoldenwordsViewModel viewModel);

  @Nullable
  public GoldenwordsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentGoldenwordsReciteBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and uses the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentGoldenwordsReciteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The three-argument form adds only the default component. The inflated root joins parent only
    // when attachToParent is true.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentGoldenwordsReciteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    // The layout id tells the library which binding to build for the inflated view tree.
    return ViewDataBinding.<FragmentGoldenwordsReciteBinding>inflateInternal(inflater, R.layout.fragment_goldenwords_recite, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static FragmentGoldenwordsReciteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as above, with no parent and no attaching.
    return ViewDataBinding.<FragmentGoldenwordsReciteBinding>inflateInternal(inflater, R.layout.fragment_goldenwords_recite, null, false, component);
  }

  public static FragmentGoldenwordsReciteBinding bind(@NonNull View view) {
    // Uses the default component for a view already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGoldenwordsReciteBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library looks up the binding for this layout id on the given view, and the cast assumes
    // that binding is of this type.
    return (FragmentGoldenwordsReciteBinding)bind(component, view, R.layout.fragment_goldenwords_recite);
  }
}
