/*
 * Abstract base binding for R.layout.list_item_alert_2 that exposes its single TextView and
 * declares no bindable variable. The inflate overloads funnel into ViewDataBinding.inflateInternal
 * and the bind overloads into ViewDataBinding.bind. Each uses this layout id, plus the default
 * binding component when none is passed.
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

public abstract class ListItemAlertBinding2
    extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final TextView textView;

  public ListItemAlertBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }

  @NonNull
  public static ListItemAlertBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller attaches the returned root
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemAlertBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a parent and attachToRoot false, the root gets layout params from root but is not added
    // to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemAlertBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.list_item_alert_2, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  @Deprecated
  public static ListItemAlertBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.list_item_alert_2, null, false, _bindingComponent);
  }

  public static ListItemAlertBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemAlertBinding2 bind(@NonNull View view, @Nullable Object _bindingComponent) {
    // Binds an existing view tree from this layout without inflating. The result is cast to this
    // type.
    return (ListItemAlertBinding2)ViewDataBinding.bind(_bindingComponent, view, R.layout.list_item_alert_2);
  }
}
