/*
 * Binds the list_item_dictionary layout: one TextView plus a bindable DictionaryItem. Instances
 * come from the inflate overloads, which build the tree from R.layout.list_item_dictionary, or
 * from bind on an existing view of that layout. The setter is abstract, so a subclass decides what
 * assigning an item does.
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
import com.cz.bible2.model.entity.DictionaryItem;

public abstract class ListItemDictionaryBinding extends ViewDataBinding {
  @NonNull
  public final TextView textView;

  /**
   * Backing field for getDictionaryItem. It is null until a subclass's setter assigns it.
   */
  @Bindable
  public DictionaryItem mDictionaryItem;

  public ListItemDictionaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    // The superclass takes the component, root and field count before the final view field is set.
    this.textView = textView;
  }

  public abstract void setDictionaryItem(@Nullable DictionaryItem dictionaryItem);

  @Nullable
  public DictionaryItem getDictionaryItem() {
    return mDictionaryItem;
  }

  @NonNull
  public static ListItemDictionaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the item root is unattached and has no parent-derived layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemDictionaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Use this form with the list's parent and attachToParent false, so the row gets layout params
    // without being added.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemDictionaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal is generic in its return type, so no cast is needed.
    return ViewDataBinding.inflateInternal(inflater, R.layout.list_item_dictionary, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static ListItemDictionaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.list_item_dictionary, null, false, component);
  }

  public static ListItemDictionaryBinding bind(@NonNull View view) {
    // Wraps an already inflated row view, for example a recycled one, instead of inflating again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemDictionaryBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the base type, so the result is cast to this binding.
    return (ListItemDictionaryBinding)ViewDataBinding.bind(component, view, R.layout.list_item_dictionary);
  }
}
