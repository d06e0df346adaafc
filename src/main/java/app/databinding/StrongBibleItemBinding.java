/*
 * Binds the list_item_strongbible layout to one BibleInfo variable and exposes no view fields. The
 * static inflate and bind factories pass that layout id to the data binding library, and the
 * variable's setter is abstract so the concrete binding can implement it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cz.bible2.R;
import com.cz.bible2.model.entity.BibleInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class StrongBibleItemBinding extends ViewDataBinding {
  /**
   * Returned by getBibleInfo and null until setBibleInfo's implementation or a direct write
   * assigns it.
   */
  @Bindable
  public BibleInfo mBibleInfo;

  /**
   * No views are captured, so only the three arguments from the library are forwarded to
   * ViewDataBinding.
   */
  public StrongBibleItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setBibleInfo(@Nullable BibleInfo bibleInfo);

  @Nullable
  public BibleInfo getBibleInfo() {
    return mBibleInfo;
  }

  @NonNull
  public static StrongBibleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static StrongBibleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StrongBibleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.list_item_strongbible, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static StrongBibleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: a null parent and attach false, with the given component, which may be
    // null.
    return ViewDataBinding.inflateInternal(inflater, R.layout.list_item_strongbible, null, false, component);
  }

  public static StrongBibleItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StrongBibleItemBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of list_item_strongbible, since the binding is looked up by that
    // layout id before the cast.
    return (StrongBibleItemBinding)bind(component, view, R.layout.list_item_strongbible);
  }
}
