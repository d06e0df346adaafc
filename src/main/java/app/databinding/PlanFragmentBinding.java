/*
 * Gives typed access to the 17 views of the fragment_plan layout, among them the top bar, the day
 * and spiritual sections, the radio group and the footer, together with the plan view model.
 * Callers get an instance from inflate, which builds the layout, or from bind, which wraps views
 * that are already inflated. Every view reference is fixed in the constructor. The view model is a
 * bindable field that the concrete subclass changes through setPlanViewModel.
 */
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class PlanFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final Button btnPlan;

  @NonNull
  public final ImageButton btnMenu;

  @NonNull
  public final Button btnNote;

  @NonNull
  public final Button btnOriginal;

  @NonNull
  public final Button btnComment;

  @NonNull
  public final ImageButton btnWindow;

  @NonNull
  public final RelativeLayout layoutTopBar;

  @NonNull
  public final RelativeLayout planSecondLayout;

  @NonNull
  public final HorizontalScrollView scrollWeekDays;

  @NonNull
  public final RelativeLayout layoutSpiritual;

  @NonNull
  public final RelativeLayout layoutDays;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RelativeLayout layoutFooter;

  @NonNull
  public final LinearLayout layoutLinear;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final View dividerView;

  /**
   * Null until setPlanViewModel runs. getPlanViewModel returns whatever value is stored here.
   */
  @Bindable
  public PlanViewModel mPlanViewModel;

  /**
   * The 17 view arguments are copied one-for-one into their same-named final fields, so the order
   * of the subclass's arguments must follow this signature exactly. The first three arguments set
   * up the ViewDataBinding base.
   */
  public PlanFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout headerLayout, Button btnPlan, ImageButton btnMenu, Button btnNote,
      Button btnOriginal, Button btnComment, ImageButton btnWindow,
      RelativeLayout layoutTopBar, RelativeLayout planSecondLayout,
      HorizontalScrollView scrollWeekDays, RelativeLayout layoutSpiritual,
      RelativeLayout layoutDays, RadioGroup radioGroup, RelativeLayout layoutFooter,
      LinearLayout layoutLinear, RelativeLayout bottomLayout, View dividerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.btnPlan = btnPlan;
    this.btnMenu = btnMenu;
    this.btnNote = btnNote;
    this.btnOriginal = btnOriginal;
    this.btnComment = btnComment;
    this.btnWindow = btnWindow;
    this.layoutTopBar = layoutTopBar;
    this.planSecondLayout = planSecondLayout;
    this.scrollWeekDays = scrollWeekDays;
    this.layoutSpiritual = layoutSpiritual;
    this.layoutDays = layoutDays;
    this.radioGroup = radioGroup;
    this.layoutFooter = layoutFooter;
    this.layoutLinear = layoutLinear;
    this.bottomLayout = bottomLayout;
    this.dividerView = dividerView;
  }

  /**
   * Abstract, so storing the model and updating the views is done by the subclass. A null argument
   * is allowed.
   */
  public abstract void setPlanViewModel(@Nullable PlanViewModel planViewModel);

  @Nullable
  public PlanViewModel getPlanViewModel() {
    return mPlanViewModel;
  }

  @NonNull
  public static PlanFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Picks up the default component from DataBindingUtil and forwards to the two-argument form.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PlanFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the fragment must add the returned root
    // view itself. The cast assumes fragment_plan maps to this binding type.
    return (PlanFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_plan, null, false, component);
  }

  @NonNull
  public static PlanFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach flag and adds only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PlanFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root as it is inflated.
    return (PlanFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_plan, root, attachToRoot, component);
  }

  public static PlanFragmentBinding bind(@NonNull View view) {
    // Wraps an existing view tree, so no views are created.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlanFragmentBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The layout id tells the binding library which layout's views to look up in the given tree.
    return (PlanFragmentBinding)bind(bindingComponent, view, R.layout.fragment_plan);
  }
}
