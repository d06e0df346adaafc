/*
 * Wraps the list_item_alert_1 layout, which holds a single TextView and no data variable. The
 * constructor stores that view after setting up the superclass. Every inflate and bind overload
 * funnels into inflateInternal or bind with that layout id. When no component is passed,
 * DataBindingUtil's default component is used.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cz.bible2.R;

public abstract class ListItemAlertBinding extends ViewDataBinding {
  @NonNull
  public final TextView messageText;

  public ListItemAlertBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView messageText) {
    // The superclass is set up first, with _localFieldCount sizing its observable-field tracking.
    super(_bindingComponent, _root, _localFieldCount);
    this.messageText = messageText;
  }

  @NonNull
  public static ListItemAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    // The resource here is list_item_alert_1. The same id appears in all three library calls in
    // this class, so renaming the layout means changing each of them.
    return ViewDataBinding.<ListItemAlertBinding>inflateInternal(inflater, R.layout.list_item_alert_1, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ListItemAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching.
    return ViewDataBinding.<ListItemAlertBinding>inflateInternal(inflater, R.layout.list_item_alert_1, null, false, component);
  }

  public static ListItemAlertBinding bind(@NonNull View view) {
    // Uses the default component for an already inflated row.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemAlertBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the binding the library finds for this layout id is of this type.
    return (ListItemAlertBinding)bind(component, view, R.layout.list_item_alert_1);
  }
}
