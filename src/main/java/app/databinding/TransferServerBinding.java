/*
 * Holds the ten views of the fragment_transfer_server layout and a bindable
 * TransferServerViewModel reference; setViewModel is left to a concrete subclass. The inflate
 * overloads inflate the layout through ViewDataBinding.inflateInternal, using DataBindingUtil's
 * default component when the caller gives none. bind(View) attaches a binding to an existing view
 * tree in the same way. The view fields are final and marked non-null, so a subclass must hand
 * every view to the constructor at once.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cz.bible2.R;
import com.cz.bible2.ui.transfer.TransferServerViewModel;

public abstract class TransferServerBinding extends ViewDataBinding {
  @NonNull
  public final Button btnOpenHotSpotSetting;

  @NonNull
  public final Button btnStartServer;

  /**
   * radioButton and radioGroup are separate fields, so code that reads the selection can use
   * either the button or its group.
   */
  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  /**
   * Stays null until setViewModel runs in the subclass; getViewModel returns it as is.
   */
  @Bindable
  public TransferServerViewModel mViewModel;

  /**
   * Four pairs or runs of parameters share a type (two Buttons, two LinearLayouts, three
   * TextViews). Swapping layoutTop and layoutBottom, or textView1 and textView3, at the call site
   * would compile and silently wire the wrong views.
   */
  public TransferServerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnOpenHotSpotSetting, Button btnStartServer, CheckBox checkBox, LinearLayout layoutTop,
      LinearLayout layoutBottom, RadioButton radioButton, RadioGroup radioGroup, TextView textView1,
      TextView textView2, TextView textView3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOpenHotSpotSetting = btnOpenHotSpotSetting;
    this.btnStartServer = btnStartServer;
    this.checkBox = checkBox;
    this.layoutTop = layoutTop;
    this.layoutBottom = layoutBottom;
    this.radioButton = radioButton;
    this.radioGroup = radioGroup;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
  }

  public abstract void setViewModel(@Nullable TransferServerViewModel viewModel);

  @Nullable
  public TransferServerViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static TransferServerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TransferServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Goes to the deprecated overload with the default component, which calls inflateInternal.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TransferServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_transfer_server, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static TransferServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root comes back detached and without parent
    // layout params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_transfer_server, null, false, component);
  }

  public static TransferServerBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TransferServerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding the library builds for fragment_transfer_server is of this
    // type.
    return (TransferServerBinding)bind(component, view, R.layout.fragment_transfer_server);
  }
}
