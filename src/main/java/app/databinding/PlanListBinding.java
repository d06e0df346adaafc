/*
 * Binds the fragment_plan_list layout: six views held in final non-null fields plus a bindable
 * PlanListViewModel reference. An abstract base whose setViewModel is implemented elsewhere. The
 * parameterless-component inflate and bind overloads fetch DataBindingUtil's default component and
 * pass it to the deprecated overloads. Those call ViewDataBinding.inflateInternal or bind with
 * R.layout.fragment_plan_list. The constructor must get all the views at once, since the fields
 * are final.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.cz.bible2.R;
import com.cz.bible2.ui.plan.PlanListViewModel;
import com.google.android.material.tabs.TabLayout;

public abstract class PlanListBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnBack;

  /**
   * contentLayout is a RelativeLayout, so anything added to it is placed with RelativeLayout
   * rules.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Null until a subclass's setViewModel stores a model; getViewModel returns it directly.
   */
  @Bindable
  public PlanListViewModel mViewModel;

  /**
   * A subclass passes the views by position, so the parameter order here must match the order it
   * supplies them.
   */
  public PlanListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnBack, RelativeLayout contentLayout, ConstraintLayout rootLayout,
      TabLayout tabLayout, Toolbar toolbar, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.contentLayout = contentLayout;
    this.rootLayout = rootLayout;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  public abstract void setViewModel(@Nullable PlanListViewModel viewModel);

  @Nullable
  public PlanListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static PlanListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PlanListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component; attachToRoot true adds
    // the root to root at once.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlanListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_plan_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PlanListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller must place the returned root itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_plan_list, null, false, component);
  }

  public static PlanListBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlanListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library building this type for fragment_plan_list.
    return (PlanListBinding)bind(component, view, R.layout.fragment_plan_list);
  }
}
