/*
 * Holds the four alert views that callers reach directly and offers static ways to get a binding
 * for fragment_alert_message, either from an existing view or by inflating the layout. Each
 * overload without a component forwards to its deprecated twin with DataBindingUtil's default
 * component. Those twins call the ViewDataBinding helpers and cast the result to this type, so the
 * layout must resolve to a subclass of this class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cz.bible2.R;

public abstract class FragmentAlertMessageBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final RelativeLayout top;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  public FragmentAlertMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout buttonsLayout, RelativeLayout top, TextView tvMessage, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonsLayout = buttonsLayout;
    this.top = top;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  /**
   * bind attaches to a view tree that is already inflated rather than inflating one, so the view
   * must be the root of a fragment_alert_message layout.
   */
  public static FragmentAlertMessageBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAlertMessageBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    return (FragmentAlertMessageBinding)bind(component, view, R.layout.fragment_alert_message);
  }

  @NonNull
  public static FragmentAlertMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAlertMessageBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    // With attachToParent true the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return inflateWithParentAndComponent(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAlertMessageBinding inflateWithParentAndComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent,
      @Nullable Object component) {
    return (FragmentAlertMessageBinding)inflateInternal(inflater, R.layout.fragment_alert_message, root, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static FragmentAlertMessageBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view's layout parameters from the XML are not resolved
    // until the caller attaches it.
    return (FragmentAlertMessageBinding)inflateInternal(inflater, R.layout.fragment_alert_message, null, false, component);
  }
}
