/*
 * Abstract base binding for R.layout.fragment_root. It keeps final references to a close button, a
 * path LinearLayout, a TextView and a top RelativeLayout, and declares no bindable variable. Every
 * static inflate and bind method passes that layout id to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind, using the default binding component when none is given.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cz.bible2.R;

public abstract class FragmentRootBinding
    extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final Button btnClose;

  @NonNull
  public final LinearLayout pathLayout;

  @NonNull
  public final TextView textView;

  @NonNull
  public final RelativeLayout topLayout;

  public FragmentRootBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnClose, LinearLayout pathLayout, TextView textView, RelativeLayout topLayout) {
    // With no view model field here, the constructor only stores the four views after the
    // superclass setup.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.pathLayout = pathLayout;
    this.textView = textView;
    this.topLayout = topLayout;
  }

  @NonNull
  public static FragmentRootBinding inflate(@NonNull LayoutInflater inflater) {
    // The default component may be null. The view is inflated without a parent and is not
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // With attachToRoot true, the inflated view is also added to root; otherwise root only
    // supplies layout params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_root, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  @Deprecated
  public static FragmentRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_root, null, false, _bindingComponent);
  }

  public static FragmentRootBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRootBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
    // Binds a view tree already inflated from R.layout.fragment_root. The result is cast to this
    // type.
    return (FragmentRootBinding)ViewDataBinding.bind(_bindingComponent, view, R.layout.fragment_root);
  }
}
