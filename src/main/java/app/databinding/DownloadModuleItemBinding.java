/*
 * Holds direct references to the button and text views of the list_item_download_module layout,
 * plus one bindable ModuleInfo variable. The static inflate and bind factories pass that layout id
 * to the data binding library, which creates the binding instance; the variable's setter is
 * abstract and is supplied by the concrete binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cz.bible2.R;
import com.cz.bible2.model.entity.ModuleInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class DownloadModuleItemBinding extends ViewDataBinding {
  @NonNull
  public final Button button;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  /**
   * Read by getModuleInfo and null until it is assigned; because the field is public, a direct
   * write skips setModuleInfo entirely.
   */
  @Bindable
  public ModuleInfo mModuleInfo;

  /**
   * Arguments are positional: each view parameter is stored in the field of the same name, so
   * callers must keep this order; the three leading arguments go unchanged to ViewDataBinding.
   */
  public DownloadModuleItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, TextView textView1, TextView textView2, TextView textView3, TextView textView4,
      TextView textView5) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
  }

  public abstract void setModuleInfo(@Nullable ModuleInfo moduleInfo);

  @Nullable
  public ModuleInfo getModuleInfo() {
    return mModuleInfo;
  }

  @NonNull
  public static DownloadModuleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains to the component overload with DataBindingUtil's default component, which is null
    // unless one was registered, so the root is inflated without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DownloadModuleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DownloadModuleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.list_item_download_module, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static DownloadModuleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToParent false, the root comes back detached, and layout
    // parameters on the root have no parent to resolve against.
    return ViewDataBinding.inflateInternal(inflater, R.layout.list_item_download_module, null, false, component);
  }

  public static DownloadModuleItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DownloadModuleItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of list_item_download_module, because the library
    // looks up the binding by that layout id.
    return (DownloadModuleItemBinding)bind(component, view, R.layout.list_item_download_module);
  }
}
