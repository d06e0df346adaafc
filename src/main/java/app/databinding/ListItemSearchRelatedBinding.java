/*
 * Binds the list_item_search_related row, a single TextView, and holds the Verse it shows. The
 * Verse sits in a field named mViewModel but is reached through setVerse and getVerse, and
 * setVerse is abstract and left to a subclass. The inflate and bind overloads pass
 * R.layout.list_item_search_related to ViewDataBinding, using the default component when none is
 * supplied.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cz.bible2.R;
import com.cz.bible2.model.entity.Verse;

public abstract class ListItemSearchRelatedBinding extends ViewDataBinding {
  @NonNull
  public final TextView textView;

  /**
   * Holds a Verse despite its name; it is null until setVerse stores one.
   */
  @Bindable
  public Verse mViewModel;

  public ListItemSearchRelatedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }

  public abstract void setVerse(@Nullable Verse viewModel);

  @Nullable
  public Verse getVerse() {
    // Returns whatever is in mViewModel, which may be null.
    return mViewModel;
  }

  @NonNull
  public static ListItemSearchRelatedBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, through the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemSearchRelatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root gives layout params; attachToRoot true also adds the view to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemSearchRelatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemSearchRelatedBinding>inflateInternal(inflater, R.layout.list_item_search_related, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ListItemSearchRelatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemSearchRelatedBinding>inflateInternal(inflater, R.layout.list_item_search_related, null, false, component);
  }

  public static ListItemSearchRelatedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemSearchRelatedBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from list_item_search_related.
    return (ListItemSearchRelatedBinding)ViewDataBinding.bind(component, view, R.layout.list_item_search_related);
  }
}
