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

import g.j0_2;
import g.k0_2;

/**
 * Base binding for one history list row. It exposes four views and a bindable History.
 */
public abstract class HistoryItemBinding extends ViewDataBinding {
  @j0_2
  public final ImageButton buttonDelete;

  @j0_2
  public final TextView textTitle;

  @j0_2
  public final TextView textTime;

  @j0_2
  public final TextView textContent;

  @Bindable
  public History mHistory;

  /**
   * The subclass passes the row views in this order. textTitle, textTime and textContent share a
   * type, so a swap compiles silently.
   */
  public HistoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton buttonDelete, TextView textTitle, TextView textTime, TextView textContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonDelete = buttonDelete;
    this.textTitle = textTitle;
    this.textTime = textTime;
    this.textContent = textContent;
  }

  /**
   * The subclass implements this; assigning mHistory directly triggers no rebind.
   */
  public abstract void setHistory(@k0_2 History history);

  @k0_2
  public History getHistory() {
    // Null until a History has been set.
    return mHistory;
  }

  @j0_2
  public static HistoryItemBinding inflate(@j0_2 LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @j0_2
  public static HistoryItemBinding inflate(@j0_2 LayoutInflater inflater,
      @k0_2 Object component) {
    // Inflated without a parent, as needed when a list adapter creates rows.
    return (HistoryItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.list_item_histroy, null, false, component);
  }

  @j0_2
  public static HistoryItemBinding inflate(@j0_2 LayoutInflater inflater,
      @k0_2 ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @j0_2
  public static HistoryItemBinding inflate(@j0_2 LayoutInflater inflater,
      @k0_2 ViewGroup root, boolean attachToRoot, @k0_2 Object component) {
    return (HistoryItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.list_item_histroy, root, attachToRoot, component);
  }

  public static HistoryItemBinding bind(@j0_2 View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HistoryItemBinding bind(@j0_2 View view, @k0_2 Object bindingComponent) {
    // The cast throws ClassCastException if the view's binding is not a HistoryItemBinding.
    return (HistoryItemBinding)bind(bindingComponent, view, R.layout.list_item_histroy);
  }
}
