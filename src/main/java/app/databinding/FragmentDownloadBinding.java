/*
 * Holds typed references to the seven views of the fragment_download layout, plus the
 * DownloadViewModel assigned to it. Callers get an instance in one of two ways: an inflate
 * overload builds the view tree from R.layout.fragment_download, while bind wraps a view already
 * inflated from that layout. Each shorter overload fills in DataBindingUtil's default component
 * and delegates to a longer one. setDownloadViewModel is abstract, so every instance is a subclass
 * that implements it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.cz.bible2.R;
import com.cz.bible2.ui.download.DownloadViewModel;
import com.google.android.material.tabs.TabLayout;

public abstract class FragmentDownloadBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView textView;

  @NonNull
  public final ViewPager vpDownload;

  /**
   * Backing field for getDownloadViewModel. It stays null until a subclass's setter assigns it, so
   * readers must handle null.
   */
  @Bindable
  public DownloadViewModel mDownloadViewModel;

  public FragmentDownloadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton imageButton, RelativeLayout relativeLayout, ConstraintLayout constraintLayout,
      TabLayout tabLayout, Toolbar toolbar, TextView textView, ViewPager vpDownload) {
    // The superclass receives the component, root and local field count first. The final view
    // fields are then fixed for the life of the binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageButton = imageButton;
    this.relativeLayout = relativeLayout;
    this.constraintLayout = constraintLayout;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.textView = textView;
    this.vpDownload = vpDownload;
  }

  public abstract void setDownloadViewModel(@Nullable DownloadViewModel downloadViewModel);

  @Nullable
  public DownloadViewModel getDownloadViewModel() {
    return mDownloadViewModel;
  }

  @NonNull
  public static FragmentDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the returned root is in no hierarchy until the caller
    // adds it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, a non-null parent only supplies layout params. With true, the
    // root is added to that parent during inflation.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_download, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static FragmentDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_download, null, false, component);
  }

  public static FragmentDownloadBinding bind(@NonNull View view) {
    // Wraps an existing view instead of inflating one. The view must come from fragment_download
    // for the slot mapping to match.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDownloadBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentDownloadBinding)ViewDataBinding.bind(component, view, R.layout.fragment_download);
  }
}
