/*
 * The static inflate overloads end in ViewDataBinding.inflateInternal and the bind overloads in
 * ViewDataBinding.bind, both with R.layout.view_catalog_verselist. The constructor stores the
 * views it is given. Overloads without a component use DataBindingUtil.getDefaultComponent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cz.bible2.R;

/**
 * Base binding for R.layout.view_catalog_verselist. It exposes a btnSelect, a ListView and a title,
 * with no bindable variable.
 */
public abstract class ViewCatalogVerselistBinding
    extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final Button btnSelect;

  @NonNull
  public final ListView verseList;

  @NonNull
  public final TextView titleView;

  public ViewCatalogVerselistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSelect, ListView verseList, TextView titleView) {
    // _localFieldCount is passed through to ViewDataBinding, which sizes its array of
    // observable-field listeners from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSelect = btnSelect;
    this.verseList = verseList;
    this.titleView = titleView;
  }

  @NonNull
  public static ViewCatalogVerselistBinding inflate(@NonNull LayoutInflater inflater) {
    // The default component may be null. Inflating without a parent leaves the root view
    // unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewCatalogVerselistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the root view is added to root; with false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewCatalogVerselistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_catalog_verselist, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  @Deprecated
  public static ViewCatalogVerselistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // Same as the four-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_catalog_verselist, null, false, _bindingComponent);
  }

  public static ViewCatalogVerselistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewCatalogVerselistBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // Binds a view tree already inflated from this layout and casts the result to this type.
    return (ViewCatalogVerselistBinding)ViewDataBinding.bind(_bindingComponent, view, R.layout.view_catalog_verselist);
  }
}
