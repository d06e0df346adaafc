/*
 * Exposes the views of the activity_main layout as final fields, plus one bindable MainViewModel
 * variable, so the activity can reach its drawer, frames and button directly. Instances come from
 * the static inflate and bind factories, which hand the activity_main layout id to the data
 * binding library. The overloads without a component use the library's default component, and the
 * view model setter is abstract so the concrete binding can implement it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.cz.bible2.R;
import com.cz.bible2.ui.main.MainViewModel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class MainActivityBinding extends ViewDataBinding {
  @NonNull
  public final Button button;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final FrameLayout frameLayout1;

  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout frameLayout2;

  @NonNull
  public final RelativeLayout relativeLayout2;

  @NonNull
  public final FrameLayout frameLayout3;

  @NonNull
  public final View view;

  @NonNull
  public final FrameLayout frameLayout4;

  @NonNull
  public final RelativeLayout relativeLayout3;

  /**
   * Returned by getViewModel and null until a view model is stored.
   */
  @Bindable
  public MainViewModel mViewModel;

  /**
   * Each view argument is stored in the same-named field. Several arguments share a type (four
   * FrameLayouts and three RelativeLayouts), so swapping two of them still compiles but binds the
   * wrong views.
   */
  public MainActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, ConstraintLayout constraintLayout, FrameLayout frameLayout1,
      RelativeLayout relativeLayout1, DrawerLayout drawerLayout, FrameLayout frameLayout2,
      RelativeLayout relativeLayout2, FrameLayout frameLayout3, View view,
      FrameLayout frameLayout4, RelativeLayout relativeLayout3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.constraintLayout = constraintLayout;
    this.frameLayout1 = frameLayout1;
    this.relativeLayout1 = relativeLayout1;
    this.drawerLayout = drawerLayout;
    this.frameLayout2 = frameLayout2;
    this.relativeLayout2 = relativeLayout2;
    this.frameLayout3 = frameLayout3;
    this.view = view;
    this.frameLayout4 = frameLayout4;
    this.relativeLayout3 = relativeLayout3;
  }

  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  @Nullable
  public MainViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies the root's layout parameters, and when attachToParent is true the
    // inflated views are also added to it.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_main, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached: with a null parent and attach false, layout parameters declared on the
    // root have no parent to resolve against.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static MainActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects view to be the root of activity_main, because the library resolves the binding by
    // that layout id before the cast.
    return (MainActivityBinding)bind(component, view, R.layout.activity_main);
  }
}
