/*
 * Abstract base binding for R.layout.view_select_bible_lang_item. It keeps final references to a
 * select ImageButton, two LinearLayouts and a name TextView, and declares no bindable variable.
 * Inflate overloads end in ViewDataBinding.inflateInternal and bind overloads in
 * ViewDataBinding.bind, both with this layout id. Overloads without a component use
 * DataBindingUtil.getDefaultComponent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cz.bible2.R;

public abstract class ViewSelectBibleLangItemBinding
    extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final ImageButton selectButton;

  @NonNull
  public final LinearLayout langLayout;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final TextView langName;

  public ViewSelectBibleLangItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton selectButton, LinearLayout langLayout,
      LinearLayout itemLayout, TextView langName) {
    // The local field count is handed to ViewDataBinding to size its array of observable-field
    // listeners before the views are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.selectButton = selectButton;
    this.langLayout = langLayout;
    this.itemLayout = itemLayout;
    this.langName = langName;
  }

  @NonNull
  public static ViewSelectBibleLangItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The default component may be null. The root is inflated with no parent and is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewSelectBibleLangItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSelectBibleLangItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // attachToRoot true adds the inflated view to root, while false only takes layout params from
    // root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_select_bible_lang_item, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  @Deprecated
  public static ViewSelectBibleLangItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_select_bible_lang_item, null, false, _bindingComponent);
  }

  public static ViewSelectBibleLangItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewSelectBibleLangItemBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // Binds an existing view tree from this layout without inflating, and casts the result to this
    // type.
    return (ViewSelectBibleLangItemBinding)ViewDataBinding.bind(_bindingComponent, view, R.layout.view_select_bible_lang_item);
  }
}
