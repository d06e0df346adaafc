/*
 * Exposes the file explorer layout's eight views as final fields and holds the ExplorerViewModel
 * that subclasses receive through setViewModel. The constructor only stores the views it is given
 * and passes the local field count to ViewDataBinding. getViewModel reads the shared mViewModel
 * field, which stays null until a subclass sets it. The static bind and inflate methods use
 * DataBindingUtil's default component, delegate to deprecated overloads that take an explicit
 * component, and cast the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cz.bible2.R;
import com.cz.bible2.ui.file.ExplorerViewModel;
import com.google.android.material.tabs.TabLayout;

public abstract class FragmentFileExplorerBinding extends ViewDataBinding {

  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ListView listView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ViewPager viewPager;

  @Bindable
  public ExplorerViewModel mViewModel;

  public FragmentFileExplorerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton imageButton, RelativeLayout rootLayout, ListView listView,
      RecyclerView recyclerView, TabLayout tabLayout, Toolbar toolbar, TextView titleView,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageButton = imageButton;
    this.rootLayout = rootLayout;
    this.listView = listView;
    this.recyclerView = recyclerView;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.titleView = titleView;
    this.viewPager = viewPager;
  }

  public abstract void setViewModel(@Nullable ExplorerViewModel viewModel);

  @Nullable
  public ExplorerViewModel getViewModel() {
    return mViewModel;
  }

  public static FragmentFileExplorerBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFileExplorerBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    // bind attaches to a view tree that is already inflated rather than inflating one, so the view
    // must be the root of a fragment_file_explorer layout.
    return (FragmentFileExplorerBinding)bind(component, view, R.layout.fragment_file_explorer);
  }

  @NonNull
  public static FragmentFileExplorerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFileExplorerBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    return inflateWithParentAndComponent(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFileExplorerBinding inflateWithParentAndComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent,
      @Nullable Object component) {
    // When attachToParent is true the inflated tree is added to root; when false, root only
    // supplies layout parameters.
    return (FragmentFileExplorerBinding)inflateInternal(inflater, R.layout.fragment_file_explorer, root, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static FragmentFileExplorerBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root's layout parameters are not resolved until the caller
    // attaches the view.
    return (FragmentFileExplorerBinding)inflateInternal(inflater, R.layout.fragment_file_explorer, null, false, component);
  }
}
