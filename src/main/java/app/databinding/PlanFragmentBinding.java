package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cz.bible2.R;
import com.cz.bible2.ui.plan.PlanViewModel;

import g.j0_2;
import g.k0_2;

/**
 * Base binding for the plan screen. It holds seventeen views and the bindable PlanViewModel, and
 * the concrete subclass implements the setter.
 */
public abstract class PlanFragmentBinding extends ViewDataBinding {
  @j0_2
  public final RelativeLayout layoutHeader;

  @j0_2
  public final Button buttonEdit;

  @j0_2
  public final ImageButton buttonWarning;

  @j0_2
  public final Button buttonDate;

  @j0_2
  public final Button buttonDay;

  @j0_2
  public final Button buttonSpiritual;

  @j0_2
  public final ImageButton buttonRead;

  @j0_2
  public final RelativeLayout layoutTopBar;

  @j0_2
  public final RelativeLayout layoutContent;

  @j0_2
  public final HorizontalScrollView scrollWeekDays;

  @j0_2
  public final RelativeLayout layoutSpiritual;

  @j0_2
  public final RelativeLayout layoutDays;

  @j0_2
  public final RadioGroup groupRadio;

  @j0_2
  public final RelativeLayout layoutFooter;

  @j0_2
  public final LinearLayout layoutLinear;

  @j0_2
  public final RelativeLayout layoutBottom;

  @j0_2
  public final View dividerView;

  @Bindable
  public PlanViewModel mPlanViewModel;

  /**
   * The argument order must match the order in which the subclass passes its views, since several
   * parameters share a type. Swapping two RelativeLayout or Button arguments would still compile
   * but bind the wrong views.
   */
  public PlanFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout layoutHeader, Button buttonEdit, ImageButton buttonWarning, Button buttonDate,
      Button buttonDay, Button buttonSpiritual, ImageButton buttonRead,
      RelativeLayout layoutTopBar, RelativeLayout layoutContent,
      HorizontalScrollView scrollWeekDays, RelativeLayout layoutSpiritual,
      RelativeLayout layoutDays, RadioGroup groupRadio, RelativeLayout layoutFooter,
      LinearLayout layoutLinear, RelativeLayout layoutBottom, View dividerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutHeader = layoutHeader;
    this.buttonEdit = buttonEdit;
    this.buttonWarning = buttonWarning;
    this.buttonDate = buttonDate;
    this.buttonDay = buttonDay;
    this.buttonSpiritual = buttonSpiritual;
    this.buttonRead = buttonRead;
    this.layoutTopBar = layoutTopBar;
    this.layoutContent = layoutContent;
    this.scrollWeekDays = scrollWeekDays;
    this.layoutSpiritual = layoutSpiritual;
    this.layoutDays = layoutDays;
    this.groupRadio = groupRadio;
    this.layoutFooter = layoutFooter;
    this.layoutLinear = layoutLinear;
    this.layoutBottom = layoutBottom;
    this.dividerView = dividerView;
  }

  /**
   * The subclass implements this so setting the view model can schedule a rebind. Assigning
   * mPlanViewModel directly requests none.
   */
  public abstract void setPlanViewModel(@k0_2 PlanViewModel planViewModel);

  @k0_2
  public PlanViewModel getPlanViewModel() {
    // Returns null until a view model has been set.
    return mPlanViewModel;
  }

  @j0_2
  public static PlanFragmentBinding inflate(@j0_2 LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @j0_2
  public static PlanFragmentBinding inflate(@j0_2 LayoutInflater inflater,
      @k0_2 Object component) {
    // No parent and no attach, so the root receives no layout params from a container.
    return (PlanFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_plan, null, false, component);
  }

  @j0_2
  public static PlanFragmentBinding inflate(@j0_2 LayoutInflater inflater,
      @k0_2 ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @j0_2
  public static PlanFragmentBinding inflate(@j0_2 LayoutInflater inflater,
      @k0_2 ViewGroup root, boolean attachToRoot, @k0_2 Object component) {
    // When attachToRoot is true, the inflated views become children of root.
    return (PlanFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_plan, root, attachToRoot, component);
  }

  public static PlanFragmentBinding bind(@j0_2 View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlanFragmentBinding bind(@j0_2 View view, @k0_2 Object bindingComponent) {
    // The result is cast, so a view inflated from another layout raises ClassCastException here.
    return (PlanFragmentBinding)bind(bindingComponent, view, R.layout.fragment_plan);
  }
}
