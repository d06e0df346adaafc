/*
 * Holds typed references to the views of the fragment_catalog layout and a bindable
 * CatalogViewModel slot, as an abstract base that leaves setViewModel to a concrete subclass. The
 * inflate overloads without a component fetch DataBindingUtil's default component and pass it to
 * the deprecated overloads, which call ViewDataBinding.inflateInternal with the layout id.
 * bind(View) wraps a view tree that is already inflated in the same way. Every view field is final
 * and marked non-null, so the constructor has to receive all seven views already found in the
 * inflated hierarchy.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.cz.bible2.R;
import com.cz.bible2.ui.catalog.CatalogViewModel;
import com.google.android.material.tabs.TabLayout;

public abstract class CatalogBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnRight;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Public and written directly by the subclass's setViewModel; getViewModel returns this field,
   * so it stays null until a model is set.
   */
  @Bindable
  public CatalogViewModel mViewModel;

  public CatalogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnBack, ImageButton btnRight, RelativeLayout header,
      ConstraintLayout rootLayout, TabLayout tabLayout, Toolbar toolbar, ViewPager viewPager) {
    // The base class needs the binding component, the root view and the number of observed local
    // fields before the view references are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnRight = btnRight;
    this.header = header;
    this.rootLayout = rootLayout;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  public abstract void setViewModel(@Nullable CatalogViewModel viewModel);

  @Nullable
  public CatalogViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CatalogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CatalogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CatalogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_catalog, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the returned root detached, so the caller must
    // add it to a container, for example by returning it from a fragment's view creation.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_catalog, null, false, component);
  }

  public static CatalogBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CatalogBinding bind(@NonNull View view, @Nullable Object component) {
    // The library returns the binding it builds for fragment_catalog, and the cast assumes that
    // binding is a CatalogBinding subclass.
    return (CatalogBinding)bind(component, view, R.layout.fragment_catalog);
  }
}
