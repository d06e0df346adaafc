/*
 * Gives typed access to the delete button and the three text views of the list_item_histroy
 * layout, along with the History entity shown in them. An instance comes from inflate, which
 * builds a new item view, or from bind, which wraps an item view that already exists. The view
 * references are fixed at construction. The entity is a bindable field changed only through the
 * abstract setter.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cz.bible2.R;
import com.cz.bible2.model.entity.History;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class HistoryItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnDelete;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final TextView textContent;

  /**
   * Stays null until setHistory is called, and getHistory returns null until then.
   */
  @Bindable
  public History mHistory;

  /**
   * The views must arrive in this parameter order, because each one is copied into its same-named
   * field.
   */
  public HistoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnDelete, TextView textTitle, TextView textTime, TextView textContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDelete = btnDelete;
    this.textTitle = textTitle;
    this.textTime = textTime;
    this.textContent = textContent;
  }

  /**
   * Left to the concrete subclass, which decides how the entity is pushed into the text views.
   */
  public abstract void setHistory(@Nullable History history);

  @Nullable
  public History getHistory() {
    return mHistory;
  }

  @NonNull
  public static HistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the item's layout parameters are not matched to any list
    // container.
    return (HistoryItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.list_item_histroy, null, false, component);
  }

  @NonNull
  public static HistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards the caller's parent and attach flag together with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast assumes list_item_histroy is bound by this type.
    return (HistoryItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.list_item_histroy, root, attachToRoot, component);
  }

  public static HistoryItemBinding bind(@NonNull View view) {
    // Reuses views that are already inflated, which suits rebinding a recycled item.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HistoryItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (HistoryItemBinding)bind(bindingComponent, view, R.layout.list_item_histroy);
  }
}
