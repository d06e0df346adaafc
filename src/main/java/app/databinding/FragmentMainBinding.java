package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cz.bible2.R;
import com.cz.bible2.ui.main.MainViewModel;

/**
 * Typed handles for the views of R.layout.fragment_main plus a MainViewModel variable. Every view
 * field is fixed at construction.
 */
public abstract class FragmentMainBinding extends ViewDataBinding {
  /**
   * Despite the name, this is separate from getRoot() inherited from ViewDataBinding. It holds
   * whatever view the subclass passes as the root argument.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ImageButton button1;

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
  public final ImageButton imageButton1;

  @NonNull
  public final ImageButton imageButton2;

  @NonNull
  public final Button button7;

  @NonNull
  public final Button button8;

  @NonNull
  public final Button button9;

  @NonNull
  public final ImageButton imageButton3;

  @NonNull
  public final ImageButton imageButton4;

  @NonNull
  public final RelativeLayout layout1;

  @NonNull
  public final RelativeLayout layout2;

  @NonNull
  public final RelativeLayout layout3;

  @NonNull
  public final RelativeLayout layout4;

  @NonNull
  public final RelativeLayout layout5;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RelativeLayout layout6;

  @NonNull
  public final View divider;

  @NonNull
  public final RelativeLayout layout7;

  @Bindable
  public MainViewModel viewModel;

  /**
   * The arguments must line up with the field assignments below. Swapping two Button, ImageButton
   * or RelativeLayout arguments still compiles, but the wrong view lands in the field.
   */
  public FragmentMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout root, ImageButton button1, Button button2, Button button3, Button button4,
      Button button5, Button button6, ImageButton imageButton1, ImageButton imageButton2,
      Button button7, Button button8, Button button9, ImageButton imageButton3,
      ImageButton imageButton4, RelativeLayout layout1, RelativeLayout layout2,
      RelativeLayout layout3, RelativeLayout layout4, RelativeLayout layout5,
      LinearLayout linearLayout, RelativeLayout layout6, View divider, RelativeLayout layout7) {
    // _localFieldCount is the number of observable fields the subclass tracks for change
    // callbacks.
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.button4 = button4;
    this.button5 = button5;
    this.button6 = button6;
    this.imageButton1 = imageButton1;
    this.imageButton2 = imageButton2;
    this.button7 = button7;
    this.button8 = button8;
    this.button9 = button9;
    this.imageButton3 = imageButton3;
    this.imageButton4 = imageButton4;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.layout4 = layout4;
    this.layout5 = layout5;
    this.linearLayout = linearLayout;
    this.layout6 = layout6;
    this.divider = divider;
    this.layout7 = layout7;
  }

  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  @Nullable
  public MainViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: the view is returned unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Pass root to get the XML root's layout params. attachToRoot true also adds the view to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMainBinding>inflateInternal(inflater, R.layout.fragment_main, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMainBinding>inflateInternal(inflater, R.layout.fragment_main, null, false, component);
  }

  public static FragmentMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from fragment_main.
    return (FragmentMainBinding)ViewDataBinding.bind(component, view, R.layout.fragment_main);
  }
}
