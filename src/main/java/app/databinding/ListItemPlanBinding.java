/*
 * Holds the three views of a list_item_plan row (a button and two texts) and the Plan attached to
 * it. The constructor stores the views in final fields. setPlan is left abstract for the class
 * that applies the plan to those views, and getPlan just returns mPlan. Inflate and bind overloads
 * all reach the library with R.layout.list_item_plan. When no component is given,
 * DataBindingUtil's default component is used.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cz.bible2.R;
import com.cz.bible2.model.entity.Plan;

public abstract class ListItemPlanBinding extends ViewDataBinding {
  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView dateText;

  @Bindable
  public Plan mPlan;

  public ListItemPlanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionButton, TextView titleText, TextView dateText) {
    // The superclass is constructed before the fields. _localFieldCount sizes its observable-field
    // tracking.
    super(_bindingComponent, _root, _localFieldCount);
    // The views are matched by parameter position. titleText and dateText are both TextViews, so
    // swapping them at the call site compiles but mislabels the row.
    this.actionButton = actionButton;
    this.titleText = titleText;
    this.dateText = dateText;
  }

  /**
   * The implementing class decides whether storing a plan schedules a rebind.
   */
  public abstract void setPlan(@Nullable Plan plan);

  @Nullable
  public Plan getPlan() {
    return mPlan;
  }

  @NonNull
  public static ListItemPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent; uses the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adds the default component. The root is attached to parent only when attachToParent is true.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    // The layout id tells the library which binding to build for the inflated row.
    return ViewDataBinding.<ListItemPlanBinding>inflateInternal(inflater, R.layout.list_item_plan, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ListItemPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<ListItemPlanBinding>inflateInternal(inflater, R.layout.list_item_plan, null, false, component);
  }

  public static ListItemPlanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemPlanBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the binding found for list_item_plan on this view is of this type.
    return (ListItemPlanBinding)bind(component, view, R.layout.list_item_plan);
  }
}
