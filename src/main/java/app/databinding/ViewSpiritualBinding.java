/*
 * Binds the view_spiritual layout, exposing its HtmlViewer and ProgressBar, with no bindable
 * variable. Instances come from the inflate overloads, which build the tree from
 * R.layout.view_spiritual, or from bind on a view already inflated from it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cz.bible2.R;
import com.cz.controls.HtmlViewer;

public abstract class ViewSpiritualBinding extends ViewDataBinding {
  @NonNull
  public final HtmlViewer htmlViewer;

  @NonNull
  public final ProgressBar progressBar;

  public ViewSpiritualBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HtmlViewer htmlViewer, ProgressBar progressBar) {
    // The two final view fields are set after the superclass stores the component, root and field
    // count.
    super(_bindingComponent, _root, _localFieldCount);
    this.htmlViewer = htmlViewer;
    this.progressBar = progressBar;
  }

  @NonNull
  public static ViewSpiritualBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the caller must add the root to a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewSpiritualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent with attachToParent false only supplies layout params. With true, the root
    // joins that parent.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSpiritualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Both deprecated inflate forms pass R.layout.view_spiritual. The generic return needs no
    // cast.
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_spiritual, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static ViewSpiritualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_spiritual, null, false, component);
  }

  public static ViewSpiritualBinding bind(@NonNull View view) {
    // Wraps an existing view from view_spiritual instead of inflating.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewSpiritualBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind yields the base type, hence the cast.
    return (ViewSpiritualBinding)ViewDataBinding.bind(component, view, R.layout.view_spiritual);
  }
}
