/*
 * Binds the fragment_download_common layout, keeping its ListView, its ConstraintLayout root and a
 * DownloadViewModel slot. Inflation and binding go through ViewDataBinding with this layout id,
 * with the component defaulted from DataBindingUtil, and the model setter is left to a subclass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cz.bible2.R;
import com.cz.bible2.ui.download.DownloadViewModel;

public abstract class FragmentDownloadCommonBinding extends ViewDataBinding {
  @NonNull
  public final ListView listView;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Null until setViewModel runs; getViewModel returns it as is.
   */
  @Bindable
  public DownloadViewModel mViewModel;

  public FragmentDownloadCommonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListView listView, ConstraintLayout rootLayout) {
    // Each view is assigned once here, and callers read the views through the final fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.listView = listView;
    this.rootLayout = rootLayout;
  }

  /**
   * Abstract, so the subclass controls what setting the model triggers.
   */
  public abstract void setViewModel(@Nullable DownloadViewModel viewModel);

  @Nullable
  public DownloadViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentDownloadCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDownloadCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated view to root at once; false only borrows root's layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDownloadCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDownloadCommonBinding>inflateInternal(inflater, R.layout.fragment_download_common, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentDownloadCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the layout_ attributes on the root view in the XML are not applied.
    return ViewDataBinding.<FragmentDownloadCommonBinding>inflateInternal(inflater, R.layout.fragment_download_common, null, false, component);
  }

  public static FragmentDownloadCommonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDownloadCommonBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view from fragment_download_common; the result is cast to this type.
    return (FragmentDownloadCommonBinding)ViewDataBinding.bind(component, view, R.layout.fragment_download_common);
  }
}
