package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of view_plan_my: the layout the started plans are added to.
 */
public abstract class ViewPlanMyBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout planLayout;

  public ViewPlanMyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout planLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.planLayout = planLayout;
  }
}
