/*
 * Gives typed access to the two views of the list_item_mygoldenwords layout, a divider View and a
 * TextView. This layout declares no view model, so there is no bindable field and no setter.
 * Callers take the binding from the inflate overloads, which end in
 * ViewDataBinding.inflateInternal, or from bind on a view that already exists; each passes the
 * default component when none is given.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cz.bible2.R;

public abstract class ListItemMyGoldenwordsBinding extends ViewDataBinding {
  @NonNull
  public final View viewDivider;

  @NonNull
  public final TextView textView;

  /**
   * viewDivider is typed as plain View, so only View methods are available on it without a cast.
   */
  public ListItemMyGoldenwordsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View viewDivider, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewDivider = viewDivider;
    this.textView = textView;
  }

  @NonNull
  public static ListItemMyGoldenwordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemMyGoldenwordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // For list rows, passing the parent with attachToRoot false gives the row the parent's layout
    // params without adding it, as adapters require.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemMyGoldenwordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.list_item_mygoldenwords, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ListItemMyGoldenwordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the row root gets no layout params from a container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.list_item_mygoldenwords, null, false, component);
  }

  public static ListItemMyGoldenwordsBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemMyGoldenwordsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the library built this type for the list_item_mygoldenwords layout id.
    return (ListItemMyGoldenwordsBinding)bind(component, view, R.layout.list_item_mygoldenwords);
  }
}
