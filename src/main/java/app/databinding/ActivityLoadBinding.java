/*
 * Holds typed references to the views of the activity_load layout and a slot for a LoadViewModel.
 * Static methods either inflate that layout or wrap a view already inflated from it. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with R.layout.activity_load, and both bind
 * overloads end in ViewDataBinding.bind; the default component from DataBindingUtil is used when
 * none is given. The concrete subclass supplies setViewModel, so a caller inflates or binds first
 * and then sets the model.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cz.bible2.R;
import com.cz.bible2.ui.load.LoadViewModel;

public abstract class ActivityLoadBinding extends ViewDataBinding {
  @NonNull
  public final Button button;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  /**
   * Written by the subclass's setViewModel and read back by getViewModel; it stays null until a
   * model is set.
   */
  @Bindable
  public LoadViewModel mViewModel;

  public ActivityLoadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, ImageView imageView, ConstraintLayout rootLayout, TextView textView1,
      TextView textView2, TextView textView3, TextView textView4) {
    // The superclass keeps the root view and the local field count, which tells it how many
    // observable fields the subclass may watch.
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.imageView = imageView;
    this.rootLayout = rootLayout;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
  }

  public abstract void setViewModel(@Nullable LoadViewModel viewModel);

  @Nullable
  public LoadViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityLoadBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, so the view is inflated with no parent and is not
    // attached, and its root gets no layout params from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root only supplies layout params unless attachToRoot is true; in that case the inflated view
    // is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoadBinding>inflateInternal(inflater, R.layout.activity_load, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityLoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLoadBinding>inflateInternal(inflater, R.layout.activity_load, null, false, component);
  }

  public static ActivityLoadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoadBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view was inflated from activity_load.
    return (ActivityLoadBinding)ViewDataBinding.bind(component, view, R.layout.activity_load);
  }
}
