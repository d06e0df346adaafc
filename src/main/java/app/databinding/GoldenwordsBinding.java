/*
 * Exposes the fourteen views of the fragment_goldenwords layout as final fields, along with a
 * bindable GoldenwordsViewModel reference. Creation always ends in ViewDataBinding:
 * inflateInternal when the layout is inflated from scratch, or bind when a view tree already
 * exists. Both paths take the layout id R.layout.fragment_goldenwords and, when no component is
 * given, DataBindingUtil's default component. GoldenwordsBindingImpl is the concrete subclass: it
 * finds the views by index and passes them into this constructor in the fixed order the
 * constructor declares.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.cz.bible2.R;
import com.cz.bible2.ui.goldenwords.GoldenwordsViewModel;
import com.google.android.material.tabs.TabLayout;

public abstract class GoldenwordsBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnClear;

  /**
   * btnImportGoldenwords, btnRange and btnRight are plain Buttons, unlike the ImageButtons btnBack
   * and btnClear, so code that changes icons must use the matching widget API.
   */
  @NonNull
  public final Button btnImportGoldenwords;

  @NonNull
  public final Button btnRange;

  @NonNull
  public final Button btnRight;

  @NonNull
  public final LinearLayout colorLayout;

  @NonNull
  public final EditText edtSearchKey;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager vpGoldenwords;

  /**
   * Only setViewModel in the subclass assigns this field; it is null until then, and getViewModel
   * returns it unchanged.
   */
  @Bindable
  public GoldenwordsViewModel mViewModel;

  /**
   * GoldenwordsBindingImpl passes these views by position from its bindings array. Several
   * neighbours share a type (three Buttons, two LinearLayouts), so a reordering that is not
   * mirrored there would still compile but would wire the wrong views.
   */
  public GoldenwordsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnBack, ImageButton btnClear, Button btnImportGoldenwords, Button btnRange,
      Button btnRight, LinearLayout colorLayout, EditText edtSearchKey, RelativeLayout header,
      LinearLayout layout1, ConstraintLayout rootLayout, TabLayout tabLayout, Toolbar toolbar,
      TextView tvTitle, ViewPager vpGoldenwords) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnClear = btnClear;
    this.btnImportGoldenwords = btnImportGoldenwords;
    this.btnRange = btnRange;
    this.btnRight = btnRight;
    this.colorLayout = colorLayout;
    this.edtSearchKey = edtSearchKey;
    this.header = header;
    this.layout1 = layout1;
    this.rootLayout = rootLayout;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
    this.vpGoldenwords = vpGoldenwords;
  }

  /**
   * In GoldenwordsBindingImpl this only stores the reference and asks for no rebind.
   */
  public abstract void setViewModel(@Nullable GoldenwordsViewModel viewModel);

  @Nullable
  public GoldenwordsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static GoldenwordsBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, which inflates with no parent and attachToRoot
    // false.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GoldenwordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GoldenwordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_goldenwords, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static GoldenwordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent, so the root view is not attached and gets no layout params from a
    // container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_goldenwords, null, false, component);
  }

  public static GoldenwordsBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GoldenwordsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library building a GoldenwordsBinding subclass for the
    // fragment_goldenwords layout id.
    return (GoldenwordsBinding)bind(component, view, R.layout.fragment_goldenwords);
  }
}
