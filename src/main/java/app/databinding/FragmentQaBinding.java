/*
 * Exposes the views of fragment_qa as final fields and holds the QAViewModel attached to it. The
 * constructor takes twenty-six views in one fixed parameter order and stores each in the field of
 * the same name. Whatever creates this binding must supply the views in exactly that order.
 * setViewModel is left abstract for the class that performs the binding, while getViewModel just
 * returns mViewModel. The static inflate and bind overloads all end in the library's
 * inflateInternal or bind with R.layout.fragment_qa. When the caller gives no component,
 * DataBindingUtil's default component is used.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cz.bible2.R;
import com.cz.bible2.ui.qa.QAViewModel;

public abstract class FragmentQaBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final Button btnError;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final Button btnTest;

  @NonNull
  public final Button btnTop;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final ListView answerList;

  @NonNull
  public final RadioGroup optionGroup;

  @NonNull
  public final RadioButton rbA;

  @NonNull
  public final RadioButton rbB;

  @NonNull
  public final RadioButton rbC;

  @NonNull
  public final RadioButton rbD;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RelativeLayout resultLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final RelativeLayout testLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView questionText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView answerText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView statusText;

  @Bindable
  public QAViewModel mViewModel;

  public FragmentQaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton backButton, Button btnError, Button btnNext, ImageButton closeButton,
      Button btnStart, Button btnTest, Button btnTop, RelativeLayout headerLayout,
      RelativeLayout bottomLayout, ListView answerList, RadioGroup optionGroup,
      RadioButton rbA, RadioButton rbB, RadioButton rbC, RadioButton rbD,
      LinearLayout actionLayout, ConstraintLayout contentLayout, RelativeLayout resultLayout,
      ScrollView scrollView, RelativeLayout testLayout, Toolbar toolbar, TextView questionText,
      TextView titleText, TextView answerText, TextView hintText, TextView statusText) {
    // The superclass must be constructed before any field is assigned. _localFieldCount sizes its
    // tracking of observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    // The parameters map to fields purely by position. Many share a type, such as the seven
    // Buttons or the four RadioButtons rbA to rbD. A swapped argument therefore compiles and
    // silently lands in the wrong field.
    this.backButton = backButton;
    this.btnError = btnError;
    this.btnNext = btnNext;
    this.closeButton = closeButton;
    this.btnStart = btnStart;
    this.btnTest = btnTest;
    this.btnTop = btnTop;
    this.headerLayout = headerLayout;
    this.bottomLayout = bottomLayout;
    this.answerList = answerList;
    this.optionGroup = optionGroup;
    this.rbA = rbA;
    this.rbB = rbB;
    this.rbC = rbC;
    this.rbD = rbD;
    this.actionLayout = actionLayout;
    this.contentLayout = contentLayout;
    this.resultLayout = resultLayout;
    this.scrollView = scrollView;
    this.testLayout = testLayout;
    this.toolbar = toolbar;
    this.questionText = questionText;
    this.titleText = titleText;
    this.answerText = answerText;
    this.hintText = hintText;
    this.statusText = statusText;
  }

  /**
   * Implemented by the binding class, which decides whether setting the model triggers a rebind.
   */
  public abstract void setViewModel(@Nullable QAViewModel viewModel);

  @Nullable
  public QAViewModel getViewModel() {
    // Returns whatever setViewModel last stored, possibly null.
    return mViewModel;
  }

  @NonNull
  public static FragmentQaBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent; uses the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentQaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adds the default component. The root is attached to parent only when attachToParent is true.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentQaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    // The layout id selects which binding the library builds for the inflated tree.
    return ViewDataBinding.<FragmentQaBinding>inflateInternal(inflater, R.layout.fragment_qa, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static FragmentQaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<FragmentQaBinding>inflateInternal(inflater, R.layout.fragment_qa, null, false, component);
  }

  public static FragmentQaBinding bind(@NonNull View view) {
    // Binds an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentQaBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library resolves the binding for fragment_qa on this view, and the cast assumes it is
    // this type.
    return (FragmentQaBinding)bind(component, view, R.layout.fragment_qa);
  }
}
