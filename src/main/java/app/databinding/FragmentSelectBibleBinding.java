/*
 * Binds the fragment_select_bible layout to typed fields and keeps a SelectBibleViewModel slot.
 * The fields include a Toolbar, two check boxes, a button and an image button. Inflation and
 * binding pass R.layout.fragment_select_bible to ViewDataBinding, with the default component when
 * the caller gives none. Setting the model is left to a subclass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cz.bible2.R;
import com.cz.bible2.ui.scripture.SelectBibleViewModel;

public abstract class FragmentSelectBibleBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final Button button;

  @NonNull
  public final CheckBox checkBox1;

  @NonNull
  public final CheckBox checkBox2;

  @NonNull
  public final RelativeLayout layout1;

  @NonNull
  public final LinearLayout infoLayout;

  /**
   * An ordinary field filled from the constructor argument; getRoot() from ViewDataBinding is a
   * separate accessor.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * This is the androidx Toolbar, not android.widget.Toolbar.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView textView;

  /**
   * Null until setViewModel stores a model; getViewModel reads it back.
   */
  @Bindable
  public SelectBibleViewModel mViewModel;

  public FragmentSelectBibleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linearLayout1, ImageButton imageButton, Button button, CheckBox checkBox1,
      CheckBox checkBox2, RelativeLayout layout1, LinearLayout infoLayout,
      ConstraintLayout rootLayout, Toolbar toolbar, TextView textView) {
    // Fields are set once in parameter order. linearLayout1 and infoLayout are both LinearLayouts
    // and checkBox1 and checkBox2 are both CheckBoxes, so the argument order decides which view
    // each field gets.
    super(_bindingComponent, _root, _localFieldCount);
    this.linearLayout1 = linearLayout1;
    this.imageButton = imageButton;
    this.button = button;
    this.checkBox1 = checkBox1;
    this.checkBox2 = checkBox2;
    this.layout1 = layout1;
    this.infoLayout = infoLayout;
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
    this.textView = textView;
  }

  public abstract void setViewModel(@Nullable SelectBibleViewModel viewModel);

  @Nullable
  public SelectBibleViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSelectBibleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, through the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSelectBibleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the view is added to root; with false, root only supplies layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelectBibleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSelectBibleBinding>inflateInternal(inflater, R.layout.fragment_select_bible, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentSelectBibleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent, so the XML layout params on the root view are not applied.
    return ViewDataBinding.<FragmentSelectBibleBinding>inflateInternal(inflater, R.layout.fragment_select_bible, null, false, component);
  }

  public static FragmentSelectBibleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSelectBibleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_select_bible.
    return (FragmentSelectBibleBinding)ViewDataBinding.bind(component, view, R.layout.fragment_select_bible);
  }
}
