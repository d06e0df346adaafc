/*
 * Wraps one row of the list_item_download_common layout: a download button, a check box, a
 * LinearLayout and three text views, each held in a final field. The binding declares no model
 * variable or setter, so callers read and write the views directly. A row is created with one of
 * the inflate overloads, which pass this layout id to ViewDataBinding, or is wrapped around an
 * existing view with bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cz.bible2.R;

public abstract class ListItemDownloadCommonBinding extends ViewDataBinding {
  @NonNull
  public final Button btnDownload;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  public ListItemDownloadCommonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnDownload, CheckBox checkBox, LinearLayout linearLayout, TextView textView1,
      TextView textView2, TextView textView3) {
    // Each view is stored once. textView1 to textView3 share a type, so their argument order
    // decides which field gets which view.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDownload = btnDownload;
    this.checkBox = checkBox;
    this.linearLayout = linearLayout;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
  }

  @NonNull
  public static ListItemDownloadCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the row root gets no layout params from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemDownloadCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the list as root with attachToRoot false gives the row the parent's layout params
    // without adding it to the parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemDownloadCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemDownloadCommonBinding>inflateInternal(inflater, R.layout.list_item_download_common, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ListItemDownloadCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false; the view is returned detached.
    return ViewDataBinding.<ListItemDownloadCommonBinding>inflateInternal(inflater, R.layout.list_item_download_common, null, false, component);
  }

  public static ListItemDownloadCommonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemDownloadCommonBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from list_item_download_common; the result is cast to this type.
    return (ListItemDownloadCommonBinding)ViewDataBinding.bind(component, view, R.layout.list_item_download_common);
  }
}
