package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cz.bible2.R;
import com.cz.bible2.ui.settings.SettingsViewModel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Abstract binding for R.layout.fragment_settings. It holds a final reference to each view and the
 * bindable view model, and a concrete subclass supplies setViewModel.
 */
public abstract class SettingsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final View view;

  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final Button button1;

  @NonNull
  public final Button button2;

  @NonNull
  public final Button button3;

  @NonNull
  public final Button button4;

  @NonNull
  public final Button button5;

  @NonNull
  public final Button button6;

  @NonNull
  public final Button button7;

  @NonNull
  public final Button button8;

  @NonNull
  public final Button button9;

  @NonNull
  public final Button button10;

  @NonNull
  public final Button button11;

  @NonNull
  public final Button button12;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final View view2;

  @NonNull
  public final CheckBox checkBox1;

  @NonNull
  public final CheckBox checkBox2;

  @NonNull
  public final CheckBox checkBox3;

  @NonNull
  public final CheckBox checkBox4;

  @NonNull
  public final CheckBox checkBox5;

  @NonNull
  public final CheckBox checkBox6;

  @NonNull
  public final CheckBox checkBox7;

  @NonNull
  public final CheckBox checkBox8;

  @NonNull
  public final CheckBox checkBox9;

  @NonNull
  public final CheckBox checkBox10;

  @NonNull
  public final CheckBox checkBox11;

  @NonNull
  public final CheckBox checkBox12;

  @NonNull
  public final CheckBox checkBox13;

  @NonNull
  public final CheckBox checkBox14;

  @NonNull
  public final CheckBox checkBox15;

  @NonNull
  public final CheckBox checkBox16;

  @NonNull
  public final CheckBox checkBox17;

  @NonNull
  public final CheckBox checkBox18;

  @NonNull
  public final CheckBox checkBox19;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  @NonNull
  public final View view5;

  @NonNull
  public final View view6;

  @NonNull
  public final View view7;

  @NonNull
  public final View view8;

  @NonNull
  public final View view9;

  @NonNull
  public final View view10;

  @NonNull
  public final View view11;

  @NonNull
  public final View view12;

  @NonNull
  public final View view13;

  @NonNull
  public final View view14;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final View view15;

  @NonNull
  public final RadioButton radioButton1;

  @NonNull
  public final RadioButton radioButton2;

  @NonNull
  public final RadioButton radioButton3;

  @NonNull
  public final RadioButton radioButton4;

  @NonNull
  public final RadioButton radioButton5;

  @NonNull
  public final RadioButton radioButton6;

  @NonNull
  public final RadioButton radioButton7;

  @NonNull
  public final RadioButton radioButton8;

  @NonNull
  public final RadioButton radioButton9;

  @NonNull
  public final RadioButton radioButton10;

  @NonNull
  public final RadioGroup radioGroup1;

  @NonNull
  public final RadioGroup radioGroup2;

  @NonNull
  public final RadioGroup radioGroup3;

  @NonNull
  public final RadioGroup radioGroup4;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final View view16;

  @NonNull
  public final View view17;

  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final View view18;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final LinearLayout linearLayout6;

  @NonNull
  public final View view19;

  /**
   * Null until a model is set. getViewModel returns it unchecked.
   */
  @Bindable
  public SettingsViewModel mViewModel;

  /**
   * Views arrive by position, so this argument order must match the order the subclass passes
   * them. Many neighbours share a type (twelve buttons, nineteen check boxes, nineteen plain
   * views), so a swap still compiles but wires the wrong widget.
   */
  public SettingsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linearLayout, View view, ImageButton imageButton, Button button1,
      Button button2, Button button3, Button button4, Button button5, Button button6,
      Button button7, Button button8, Button button9, Button button10, Button button11,
      Button button12, LinearLayout linearLayout2, View view2, CheckBox checkBox1,
      CheckBox checkBox2, CheckBox checkBox3, CheckBox checkBox4, CheckBox checkBox5,
      CheckBox checkBox6, CheckBox checkBox7, CheckBox checkBox8, CheckBox checkBox9,
      CheckBox checkBox10, CheckBox checkBox11, CheckBox checkBox12, CheckBox checkBox13,
      CheckBox checkBox14, CheckBox checkBox15, CheckBox checkBox16, CheckBox checkBox17,
      CheckBox checkBox18, CheckBox checkBox19, View view3, View view4, View view5, View view6,
      View view7, View view8, View view9, View view10, View view11, View view12, View view13,
      View view14, RelativeLayout relativeLayout, LinearLayout linearLayout3, View view15,
      RadioButton radioButton1, RadioButton radioButton2, RadioButton radioButton3,
      RadioButton radioButton4, RadioButton radioButton5, RadioButton radioButton6,
      RadioButton radioButton7, RadioButton radioButton8, RadioButton radioButton9,
      RadioButton radioButton10, RadioGroup radioGroup1, RadioGroup radioGroup2,
      RadioGroup radioGroup3, RadioGroup radioGroup4, ConstraintLayout constraintLayout,
      LinearLayout linearLayout4, View view16, View view17, LinearLayout linearLayout5,
      View view18, Toolbar toolbar, TextView textView1, TextView textView2, TextView textView3,
      LinearLayout linearLayout6, View view19) {
    // Java requires the base constructor first. _localFieldCount tells the base how many
    // observable fields it tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.linearLayout = linearLayout;
    this.view = view;
    this.imageButton = imageButton;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.button4 = button4;
    this.button5 = button5;
    this.button6 = button6;
    this.button7 = button7;
    this.button8 = button8;
    this.button9 = button9;
    this.button10 = button10;
    this.button11 = button11;
    this.button12 = button12;
    this.linearLayout2 = linearLayout2;
    this.view2 = view2;
    this.checkBox1 = checkBox1;
    this.checkBox2 = checkBox2;
    this.checkBox3 = checkBox3;
    this.checkBox4 = checkBox4;
    this.checkBox5 = checkBox5;
    this.checkBox6 = checkBox6;
    this.checkBox7 = checkBox7;
    this.checkBox8 = checkBox8;
    this.checkBox9 = checkBox9;
    this.checkBox10 = checkBox10;
    this.checkBox11 = checkBox11;
    this.checkBox12 = checkBox12;
    this.checkBox13 = checkBox13;
    this.checkBox14 = checkBox14;
    this.checkBox15 = checkBox15;
    this.checkBox16 = checkBox16;
    this.checkBox17 = checkBox17;
    this.checkBox18 = checkBox18;
    this.checkBox19 = checkBox19;
    this.view3 = view3;
    this.view4 = view4;
    this.view5 = view5;
    this.view6 = view6;
    this.view7 = view7;
    this.view8 = view8;
    this.view9 = view9;
    this.view10 = view10;
    this.view11 = view11;
    this.view12 = view12;
    this.view13 = view13;
    this.view14 = view14;
    this.relativeLayout = relativeLayout;
    this.linearLayout3 = linearLayout3;
    this.view15 = view15;
    this.radioButton1 = radioButton1;
    this.radioButton2 = radioButton2;
    this.radioButton3 = radioButton3;
    this.radioButton4 = radioButton4;
    this.radioButton5 = radioButton5;
    this.radioButton6 = radioButton6;
    this.radioButton7 = radioButton7;
    this.radioButton8 = radioButton8;
    this.radioButton9 = radioButton9;
    this.radioButton10 = radioButton10;
    this.radioGroup1 = radioGroup1;
    this.radioGroup2 = radioGroup2;
    this.radioGroup3 = radioGroup3;
    this.radioGroup4 = radioGroup4;
    this.constraintLayout = constraintLayout;
    this.linearLayout4 = linearLayout4;
    this.view16 = view16;
    this.view17 = view17;
    this.linearLayout5 = linearLayout5;
    this.view18 = view18;
    this.toolbar = toolbar;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.linearLayout6 = linearLayout6;
    this.view19 = view19;
  }

  /**
   * Writing mViewModel directly would bypass the subclass's implementation of this setter.
   */
  public abstract void setViewModel(@Nullable SettingsViewModel viewModel);

  @Nullable
  public SettingsViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Shortest form: it uses the default component, has no parent and is not attached, going through
   * the deprecated two-argument overload.
   */
  @NonNull
  public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With a parent, the root's layout parameters are resolved against it. Passing true for
   * attachToParent also adds the root to it.
   */
  @NonNull
  public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The deprecated overloads must stay, because the non-deprecated ones delegate to them.
   */
  @NonNull
  @Deprecated
  public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The layout id is the only link between this class and its XML. Both inflate paths and bind
    // must name the same one.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_settings, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attach, the root comes back detached, and attributes that need a
    // parent are not applied.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_settings, null, false, component);
  }

  public static SettingsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_settings inflation. The cast relies on the lookup
    // for that layout id yielding this type.
    return (SettingsFragmentBinding)bind(component, view, R.layout.fragment_settings);
  }
}
