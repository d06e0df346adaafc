/*
 * Holds typed references to the views of the fragment_main layout, together with a MainViewModel
 * slot. The views are buttons, image buttons, several RelativeLayouts, one LinearLayout and a
 * plain divider View. The constructor stores each view in a final field. The static inflate and
 * bind methods pass R.layout.fragment_main to ViewDataBinding, with the component defaulted from
 * DataBindingUtil when none is given. A subclass decides what setViewModel does, so callers obtain
 * the binding first and set the model afterwards.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cz.bible2.R;
import com.cz.bible2.ui.main.MainViewModel;

public abstract class FragmentMainBinding extends ViewDataBinding {
  /**
   * Despite the name, this is separate from getRoot() inherited from ViewDataBinding. It holds
   * whatever view the subclass passes as the bottomLayout argument.
   */
  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final ImageButton btnBackChapter;

  @NonNull
  public final Button btnBook;

  @NonNull
  public final Button btnBookmark;

  @NonNull
  public final Button btnChapter;

  @NonNull
  public final Button btnComment;

  @NonNull
  public final Button btnFavorite;

  @NonNull
  public final ImageButton btnMenu;

  @NonNull
  public final ImageButton btnNextChapter;

  @NonNull
  public final Button btnNote;

  @NonNull
  public final Button btnOriginal;

  @NonNull
  public final Button btnSearch;

  @NonNull
  public final ImageButton btnVoice;

  @NonNull
  public final ImageButton btnWindow;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final RelativeLayout layout2;

  @NonNull
  public final RelativeLayout layout3;

  @NonNull
  public final RelativeLayout layout4;

  @NonNull
  public final RelativeLayout secondLayout;

  /**
   * splitLayout is the only LinearLayout among the containers; the others are RelativeLayouts.
   */
  @NonNull
  public final LinearLayout splitLayout;

  @NonNull
  public final RelativeLayout layout6;

  /**
   * Declared as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final RelativeLayout layout7;

  /**
   * Stays null until setViewModel stores a model; getViewModel returns it directly.
   */
  @Bindable
  public MainViewModel mViewModel;

  public FragmentMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout bottomLayout, ImageButton btnBackChapter, Button btnBook, Button btnBookmark, Button btnChapter,
      Button btnComment, Button btnFavorite, ImageButton btnMenu, ImageButton btnNextChapter,
      Button btnNote, Button btnOriginal, Button btnSearch, ImageButton btnVoice,
      ImageButton btnWindow, RelativeLayout headerLayout, RelativeLayout layout2,
      RelativeLayout layout3, RelativeLayout layout4, RelativeLayout secondLayout,
      LinearLayout splitLayout, RelativeLayout layout6, View divider, RelativeLayout layout7) {
    // After super runs, each argument is copied into its field in parameter order. Several
    // parameters share a type (Button, ImageButton, RelativeLayout), so swapping two would compile
    // but point a field at the wrong view.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.btnBackChapter = btnBackChapter;
    this.btnBook = btnBook;
    this.btnBookmark = btnBookmark;
    this.btnChapter = btnChapter;
    this.btnComment = btnComment;
    this.btnFavorite = btnFavorite;
    this.btnMenu = btnMenu;
    this.btnNextChapter = btnNextChapter;
    this.btnNote = btnNote;
    this.btnOriginal = btnOriginal;
    this.btnSearch = btnSearch;
    this.btnVoice = btnVoice;
    this.btnWindow = btnWindow;
    this.headerLayout = headerLayout;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.layout4 = layout4;
    this.secondLayout = secondLayout;
    this.splitLayout = splitLayout;
    this.layout6 = layout6;
    this.divider = divider;
    this.layout7 = layout7;
  }

  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  @Nullable
  public MainViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, through the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The ViewGroup parameter named bottomLayout is the parent container used for inflation. It is
   * not the bottomLayout field.
   */
  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup bottomLayout, boolean attachToRoot) {
    // Pass bottomLayout to get the XML bottomLayout's layout params. attachToRoot true also adds the view to bottomLayout.
    return inflate(inflater, bottomLayout, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup bottomLayout, boolean attachToRoot, @Nullable Object component) {
    // Passes the parent straight to inflateInternal; with a null parent the root's XML layout
    // params are dropped.
    return ViewDataBinding.<FragmentMainBinding>inflateInternal(inflater, R.layout.fragment_main, bottomLayout, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parent is null and attachToRoot is false, so the view comes back detached.
    return ViewDataBinding.<FragmentMainBinding>inflateInternal(inflater, R.layout.fragment_main, null, false, component);
  }

  public static FragmentMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMainBinding bind(@NonNull View view, @Nullable Object component) {
    // view must come from fragment_main for the cast to hold.
    return (FragmentMainBinding)ViewDataBinding.bind(component, view, R.layout.fragment_main);
  }
}
