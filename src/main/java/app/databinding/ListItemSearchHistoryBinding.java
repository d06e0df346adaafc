/*
 * Binds the list_item_search_history layout, which holds a single TextView and declares no
 * bindable variable. Instances come from the inflate overloads, which build the view tree from
 * R.layout.list_item_search_history, or from bind on a view already inflated from that layout.
 * Each short overload adds DataBindingUtil's default component and delegates.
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

public abstract class ListItemSearchHistoryBinding extends ViewDataBinding {
  @NonNull
  public final TextView textView;

  public ListItemSearchHistoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    // The final field is assigned once, after the superclass stores the component and root.
    this.textView = textView;
  }

  @NonNull
  public static ListItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the caller receives a detached root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent with attachToParent false only supplies layout params for the row.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Both deprecated overloads use R.layout.list_item_search_history. The generic return needs no
    // cast.
    return ViewDataBinding.inflateInternal(inflater, R.layout.list_item_search_history, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static ListItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.list_item_search_history, null, false, component);
  }

  public static ListItemSearchHistoryBinding bind(@NonNull View view) {
    // Wraps an existing row view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemSearchHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The base ViewDataBinding returned by the library is cast to this layout's type.
    return (ListItemSearchHistoryBinding)ViewDataBinding.bind(component, view, R.layout.list_item_search_history);
  }
}
