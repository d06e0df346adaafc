/*
 * Abstract base binding for R.layout.list_item_qascore, holding three TextViews and a bindable
 * QATop slot. The inflate and bind methods reach ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this layout id. setQaTop is left to a concrete subclass, while
 * getQaTop only reads mQaTop.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cz.bible2.R;
import com.cz.bible2.model.entity.QATop;

public abstract class ListItemQascoreBinding
    extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  /**
   * Null until a setQaTop implementation stores an item. getQaTop returns it unchanged.
   */
  @androidx.databinding.Bindable
  public QATop mQaTop;

  public ListItemQascoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView firstText, TextView secondText, TextView thirdText) {
    // _localFieldCount sizes ViewDataBinding's array of listeners for the observable fields a
    // subclass tracks. The text views are stored after this setup.
    super(_bindingComponent, _root, _localFieldCount);
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  public abstract void setQaTop(@Nullable QATop qaTop);

  @Nullable
  public QATop getQaTop() {
    return mQaTop;
  }

  @NonNull
  public static ListItemQascoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component, which may be null, and inflates with no parent, so the root is
    // left unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemQascoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemQascoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // All inflate overloads end here with R.layout.list_item_qascore and a cast to this type.
    return ViewDataBinding.inflateInternal(inflater, R.layout.list_item_qascore, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  @Deprecated
  public static ListItemQascoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.list_item_qascore, null, false, _bindingComponent);
  }

  public static ListItemQascoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemQascoreBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
    // Binds a view tree already inflated from this layout, and no inflation takes place.
    return (ListItemQascoreBinding)ViewDataBinding.bind(_bindingComponent, view, R.layout.list_item_qascore);
  }
}
