/*
 * Gives the settings screen typed, final references to the views of the fragment_settings layout:
 * buttons, check boxes, radio groups and radio buttons, layouts whose names end in ColorLayout, a
 * toolbar and text views. It also holds one bindable SettingsViewModel. The constructor is the
 * single place where views reach the fields, and it receives them in one long positional list. The
 * static inflate and bind factories hand the layout id to the data binding library, which creates
 * the concrete binding that supplies the abstract view model setter.
 */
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
 * Adding a view here takes three matching edits: the field, a constructor parameter at the same
 * position, and the assignment. Every field is final, so none can be reassigned after
 * construction.
 */
public abstract class SettingsFragmentBinding extends ViewDataBinding {
  /**
   * Each field ending in ColorLayout is declared directly before a plain View field (view, view2,
   * view15, view16, view18, view19), and the constructor takes each pair in that same adjacent
   * order.
   */
  @NonNull
  public final LinearLayout backgroundColorLayout;

  @NonNull
  public final View view;

  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final Button btnChangeRoot;

  @NonNull
  public final Button btnDefault;

  @NonNull
  public final Button btnDefaultFontSize;

  @NonNull
  public final Button btnDefaultLineHeight;

  /**
   * btnFontSize1/2 and btnLineHeight1/2 are numbered pairs of one type, so their order in the
   * constructor call decides which button each field points at.
   */
  @NonNull
  public final Button btnFontSize1;

  @NonNull
  public final Button btnFontSize2;

  @NonNull
  public final Button btnHost;

  @NonNull
  public final Button btnLineHeight1;

  @NonNull
  public final Button btnLineHeight2;

  @NonNull
  public final Button btnProtocol;

  @NonNull
  public final Button btnShareFormat;

  @NonNull
  public final Button btnTestApiHost;

  @NonNull
  public final LinearLayout chapterColorLayout;

  @NonNull
  public final View view2;

  /**
   * The check boxes form one numbered run in which the renamed ones keep their position:
   * chkAudioFocusEnabled is first, chkFullScreen fifth, chkManualEnter ninth, chkTopBottomExchange
   * sixteenth and chkWakeLock nineteenth. So checkBox10 is the tenth box in the run.
   */
  @NonNull
  public final CheckBox chkAudioFocusEnabled;

  @NonNull
  public final CheckBox checkBox2;

  @NonNull
  public final CheckBox checkBox3;

  @NonNull
  public final CheckBox checkBox4;

  @NonNull
  public final CheckBox chkFullScreen;

  @NonNull
  public final CheckBox checkBox6;

  @NonNull
  public final CheckBox checkBox7;

  @NonNull
  public final CheckBox checkBox8;

  @NonNull
  public final CheckBox chkManualEnter;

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
  public final CheckBox chkTopBottomExchange;

  @NonNull
  public final CheckBox checkBox17;

  @NonNull
  public final CheckBox checkBox18;

  @NonNull
  public final CheckBox chkWakeLock;

  /**
   * The six compare color views are separate fields indexed 0 to 5 rather than an array, so code
   * that picks one by index must map the number to the field itself, for example index 3 to
   * compareColorView3.
   */
  @NonNull
  public final View compareColorView0;

  @NonNull
  public final View compareColorView1;

  @NonNull
  public final View compareColorView2;

  @NonNull
  public final View compareColorView3;

  @NonNull
  public final View compareColorView4;

  @NonNull
  public final View compareColorView5;

  /**
   * These follow the same 0 to 5 pattern as the compare views and are passed right after
   * compareColorView5 in the constructor.
   */
  @NonNull
  public final View goldenwordsColorView0;

  @NonNull
  public final View goldenwordsColorView1;

  @NonNull
  public final View goldenwordsColorView2;

  @NonNull
  public final View goldenwordsColorView3;

  @NonNull
  public final View goldenwordsColorView4;

  @NonNull
  public final View goldenwordsColorView5;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final LinearLayout originalColorLayout;

  @NonNull
  public final View view15;

  /**
   * The ten radio buttons and the four radio groups below them share a type within each run, so
   * only position tells them apart in the constructor call.
   */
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
  public final LinearLayout searchColorLayout;

  @NonNull
  public final View view16;

  @NonNull
  public final View selectColorView;

  @NonNull
  public final LinearLayout themeColorLayout;

  @NonNull
  public final View view18;

  /**
   * This is the AndroidX AppCompat Toolbar, not the platform android.widget.Toolbar.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final LinearLayout verseColorLayout;

  @NonNull
  public final View view19;

  /**
   * Read by getViewModel and null until the concrete setViewModel or a direct write stores a view
   * model.
   */
  @Bindable
  public SettingsViewModel mViewModel;

  /**
   * The first three arguments go unchanged to ViewDataBinding; every view argument after them is
   * stored in the field of the same name. Many neighbours share a type, such as the run of View
   * parameters from compareColorView0 to goldenwordsColorView5, so a swapped pair still compiles
   * and silently binds the wrong view.
   */
  public SettingsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout backgroundColorLayout, View view, ImageButton imageButton, Button btnChangeRoot,
      Button btnDefault, Button btnDefaultFontSize, Button btnDefaultLineHeight, Button btnFontSize1, Button btnFontSize2,
      Button btnHost, Button btnLineHeight1, Button btnLineHeight2, Button btnProtocol, Button btnShareFormat,
      Button btnTestApiHost, LinearLayout chapterColorLayout, View view2, CheckBox chkAudioFocusEnabled,
      CheckBox checkBox2, CheckBox checkBox3, CheckBox checkBox4, CheckBox chkFullScreen,
      CheckBox checkBox6, CheckBox checkBox7, CheckBox checkBox8, CheckBox chkManualEnter,
      CheckBox checkBox10, CheckBox checkBox11, CheckBox checkBox12, CheckBox checkBox13,
      CheckBox checkBox14, CheckBox checkBox15, CheckBox chkTopBottomExchange, CheckBox checkBox17,
      CheckBox checkBox18, CheckBox chkWakeLock, View compareColorView0, View compareColorView1, View compareColorView2, View compareColorView3,
      View compareColorView4, View compareColorView5, View goldenwordsColorView0, View goldenwordsColorView1, View goldenwordsColorView2, View goldenwordsColorView3, View goldenwordsColorView4,
      View goldenwordsColorView5, RelativeLayout relativeLayout, LinearLayout originalColorLayout, View view15,
      RadioButton radioButton1, RadioButton radioButton2, RadioButton radioButton3,
      RadioButton radioButton4, RadioButton radioButton5, RadioButton radioButton6,
      RadioButton radioButton7, RadioButton radioButton8, RadioButton radioButton9,
      RadioButton radioButton10, RadioGroup radioGroup1, RadioGroup radioGroup2,
      RadioGroup radioGroup3, RadioGroup radioGroup4, ConstraintLayout constraintLayout,
      LinearLayout searchColorLayout, View view16, View selectColorView, LinearLayout themeColorLayout,
      View view18, Toolbar toolbar, TextView textView1, TextView textView2, TextView textView3,
      LinearLayout verseColorLayout, View view19) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundColorLayout = backgroundColorLayout;
    this.view = view;
    this.imageButton = imageButton;
    this.btnChangeRoot = btnChangeRoot;
    this.btnDefault = btnDefault;
    this.btnDefaultFontSize = btnDefaultFontSize;
    this.btnDefaultLineHeight = btnDefaultLineHeight;
    this.btnFontSize1 = btnFontSize1;
    this.btnFontSize2 = btnFontSize2;
    this.btnHost = btnHost;
    this.btnLineHeight1 = btnLineHeight1;
    this.btnLineHeight2 = btnLineHeight2;
    this.btnProtocol = btnProtocol;
    this.btnShareFormat = btnShareFormat;
    this.btnTestApiHost = btnTestApiHost;
    this.chapterColorLayout = chapterColorLayout;
    this.view2 = view2;
    this.chkAudioFocusEnabled = chkAudioFocusEnabled;
    this.checkBox2 = checkBox2;
    this.checkBox3 = checkBox3;
    this.checkBox4 = checkBox4;
    this.chkFullScreen = chkFullScreen;
    this.checkBox6 = checkBox6;
    this.checkBox7 = checkBox7;
    this.checkBox8 = checkBox8;
    this.chkManualEnter = chkManualEnter;
    this.checkBox10 = checkBox10;
    this.checkBox11 = checkBox11;
    this.checkBox12 = checkBox12;
    this.checkBox13 = checkBox13;
    this.checkBox14 = checkBox14;
    this.checkBox15 = checkBox15;
    this.chkTopBottomExchange = chkTopBottomExchange;
    this.checkBox17 = checkBox17;
    this.checkBox18 = checkBox18;
    this.chkWakeLock = chkWakeLock;
    this.compareColorView0 = compareColorView0;
    this.compareColorView1 = compareColorView1;
    this.compareColorView2 = compareColorView2;
    this.compareColorView3 = compareColorView3;
    this.compareColorView4 = compareColorView4;
    this.compareColorView5 = compareColorView5;
    this.goldenwordsColorView0 = goldenwordsColorView0;
    this.goldenwordsColorView1 = goldenwordsColorView1;
    this.goldenwordsColorView2 = goldenwordsColorView2;
    this.goldenwordsColorView3 = goldenwordsColorView3;
    this.goldenwordsColorView4 = goldenwordsColorView4;
    this.goldenwordsColorView5 = goldenwordsColorView5;
    this.relativeLayout = relativeLayout;
    this.originalColorLayout = originalColorLayout;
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
    this.searchColorLayout = searchColorLayout;
    this.view16 = view16;
    this.selectColorView = selectColorView;
    this.themeColorLayout = themeColorLayout;
    this.view18 = view18;
    this.toolbar = toolbar;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.verseColorLayout = verseColorLayout;
    this.view19 = view19;
  }

  /**
   * Abstract; the concrete binding returned by the factories implements it.
   */
  public abstract void setViewModel(@Nullable SettingsViewModel viewModel);

  @Nullable
  public SettingsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload using DataBindingUtil's default component, which is null
    // unless one was registered, so the root is inflated with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent, the root's layout parameters are resolved against it, and attachToParent true
    // also adds the inflated views to that parent.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Every inflate overload ends here or in the overload below, which passes the
    // fragment_settings layout id to the library.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_settings, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attach false, the returned binding's root is detached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_settings, null, false, component);
  }

  public static SettingsFragmentBinding bind(@NonNull View view) {
    // Binds an existing view using the default component; the view must be the root of
    // fragment_settings.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The library locates the binding by the fragment_settings layout id, and the cast relies on
    // that id producing a SettingsFragmentBinding.
    return (SettingsFragmentBinding)bind(component, view, R.layout.fragment_settings);
  }
}
