/*
 * Exposes thirteen views of the fragment_original_related layout as final fields and holds an
 * OriginalRelatedViewModel for subclasses to set. The constructor stores the views in the order
 * given and passes the component, root and local field count on to ViewDataBinding. Callers get an
 * instance through the static methods. bind wraps a view tree that already exists, and the inflate
 * variants create one. Each forwards DataBindingUtil's default component to a deprecated overload
 * that takes the component explicitly and casts the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cz.bible2.R;
import com.cz.bible2.ui.original.OriginalRelatedViewModel;

public abstract class FragmentOriginalRelatedBinding extends ViewDataBinding {

  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final Button button;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ListView listView;

  @NonNull
  public final ListView listView2;

  @NonNull
  public final ListView listView3;

  @NonNull
  public final RelativeLayout rangeHeader;

  @NonNull
  public final RelativeLayout layoutBottom;

  @NonNull
  public final ListView listView4;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView subtitleView;

  /**
   * Holds the model set through setViewModel; it is null until then, and getViewModel returns it
   * as is.
   */
  @Bindable
  public OriginalRelatedViewModel mViewModel;

  /**
   * The parameters must be supplied in exactly this order, since four ListViews and three
   * RelativeLayouts share types and a swap would still compile but bind the wrong views.
   */
  public FragmentOriginalRelatedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton imageButton, ImageButton btnClose, Button button,
      RelativeLayout rootLayout, ListView listView, ListView listView2, ListView listView3,
      RelativeLayout rangeHeader, RelativeLayout layoutBottom, ListView listView4,
      TextView titleView, Toolbar toolbar, TextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageButton = imageButton;
    this.btnClose = btnClose;
    this.button = button;
    this.rootLayout = rootLayout;
    this.listView = listView;
    this.listView2 = listView2;
    this.listView3 = listView3;
    this.rangeHeader = rangeHeader;
    this.layoutBottom = layoutBottom;
    this.listView4 = listView4;
    this.titleView = titleView;
    this.toolbar = toolbar;
    this.subtitleView = subtitleView;
  }

  /**
   * Subclasses implement this to store the model in mViewModel; whether a rebind follows depends
   * on the subclass.
   */
  public abstract void setViewModel(@Nullable OriginalRelatedViewModel viewModel);

  @Nullable
  public OriginalRelatedViewModel getViewModel() {
    return mViewModel;
  }

  public static FragmentOriginalRelatedBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOriginalRelatedBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    return (FragmentOriginalRelatedBinding)bind(component, view, R.layout.fragment_original_related);
  }

  @NonNull
  public static FragmentOriginalRelatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentOriginalRelatedBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    return inflateWithParentAndComponent(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOriginalRelatedBinding inflateWithParentAndComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent,
      @Nullable Object component) {
    // attachToParent true adds the inflated tree to root; false uses root only for layout
    // parameters.
    return (FragmentOriginalRelatedBinding)inflateInternal(inflater, R.layout.fragment_original_related, root, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static FragmentOriginalRelatedBinding inflateWithComponent(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated with no parent, so the caller must attach the root view itself.
    return (FragmentOriginalRelatedBinding)inflateInternal(inflater, R.layout.fragment_original_related, null, false, component);
  }
}
