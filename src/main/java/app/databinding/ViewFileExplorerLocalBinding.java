/*
 * Binds the view_file_explorer_local layout, exposing its seven views: two LinearLayouts, two
 * Buttons, a ListView, a RecyclerView and a TextView. There is no bindable variable. Instances
 * come from the inflate overloads, which build the tree from R.layout.view_file_explorer_local, or
 * from bind on a view already inflated from it. The short overloads add DataBindingUtil's default
 * component and delegate to the deprecated longer ones.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cz.bible2.R;

public abstract class ViewFileExplorerLocalBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnUpload;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final ListView listView;

  /**
   * The layout holds both a ListView and a RecyclerView; each is exposed as its own field.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textView;

  /**
   * Parameter order is fixed. Swapping same-typed views (btnDelete and btnUpload, or linearLayout
   * and secondLayout) compiles but crosses the fields.
   */
  public ViewFileExplorerLocalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linearLayout, Button btnDelete, Button btnUpload, LinearLayout secondLayout,
      ListView listView, RecyclerView recyclerView, TextView textView) {
    // The superclass keeps the component, root and field count; the final fields are then fixed
    // for the binding's life.
    super(_bindingComponent, _root, _localFieldCount);
    this.linearLayout = linearLayout;
    this.btnDelete = btnDelete;
    this.btnUpload = btnUpload;
    this.secondLayout = secondLayout;
    this.listView = listView;
    this.recyclerView = recyclerView;
    this.textView = textView;
  }

  @NonNull
  public static ViewFileExplorerLocalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: no parent is given, so the caller adds the root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewFileExplorerLocalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, a non-null parent only lends layout params. With true, the root
    // is added to it during inflation.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFileExplorerLocalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal is generic, so the result needs no cast here.
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_file_explorer_local, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static ViewFileExplorerLocalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form with a null parent and no attach.
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_file_explorer_local, null, false, component);
  }

  public static ViewFileExplorerLocalBinding bind(@NonNull View view) {
    // Wraps a view already inflated from view_file_explorer_local rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewFileExplorerLocalBinding bind(@NonNull View view, @Nullable Object component) {
    // The base binding returned by ViewDataBinding.bind is cast to this type.
    return (ViewFileExplorerLocalBinding)ViewDataBinding.bind(component, view, R.layout.view_file_explorer_local);
  }
}
