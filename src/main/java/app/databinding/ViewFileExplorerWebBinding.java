/*
 * Collects the views of the view_file_explorer_web layout into final fields. These are delete and
 * download buttons, btnWebdavSetting and btnWebdavSetting2, download and upload overwrite check
 * boxes, three edit texts, a ListView, a RecyclerView and several LinearLayouts. No model variable
 * is declared, so the binding serves only as a typed view lookup. Each inflate overload hands
 * R.layout.view_file_explorer_web to ViewDataBinding.inflateInternal. Each bind overload hands the
 * same id to ViewDataBinding.bind, and the default component fills in when none is passed.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cz.bible2.R;

public abstract class ViewFileExplorerWebBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnDownload;

  @NonNull
  public final Button btnWebdavSetting;

  @NonNull
  public final Button btnWebdavSetting2;

  @NonNull
  public final CheckBox chkDownloadOverWrite;

  @NonNull
  public final CheckBox chkUploadOverWrite;

  @NonNull
  public final EditText editText1;

  @NonNull
  public final EditText editText2;

  @NonNull
  public final EditText editText3;

  @NonNull
  public final LinearLayout linearLayout2;

  /**
   * Both a ListView and a RecyclerView are held, each in its own field.
   */
  @NonNull
  public final ListView listView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * settingsLayout, linearLayout1 and linearLayout2 are all LinearLayouts, told apart only by
   * argument position.
   */
  @NonNull
  public final LinearLayout settingsLayout;

  @NonNull
  public final TextView textView;

  public ViewFileExplorerWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linearLayout1, Button btnDelete, Button btnDownload, Button btnWebdavSetting, Button btnWebdavSetting2,
      CheckBox chkDownloadOverWrite, CheckBox chkUploadOverWrite, EditText editText1, EditText editText2,
      EditText editText3, LinearLayout linearLayout2, ListView listView, RecyclerView recyclerView,
      LinearLayout settingsLayout, TextView textView) {
    // Fields are filled in parameter order. Many share a type (four Buttons, three EditTexts,
    // three LinearLayouts), so a swapped argument would compile yet bind the wrong view.
    super(_bindingComponent, _root, _localFieldCount);
    this.linearLayout1 = linearLayout1;
    this.btnDelete = btnDelete;
    this.btnDownload = btnDownload;
    this.btnWebdavSetting = btnWebdavSetting;
    this.btnWebdavSetting2 = btnWebdavSetting2;
    this.chkDownloadOverWrite = chkDownloadOverWrite;
    this.chkUploadOverWrite = chkUploadOverWrite;
    this.editText1 = editText1;
    this.editText2 = editText2;
    this.editText3 = editText3;
    this.linearLayout2 = linearLayout2;
    this.listView = listView;
    this.recyclerView = recyclerView;
    this.settingsLayout = settingsLayout;
    this.textView = textView;
  }

  @NonNull
  public static ViewFileExplorerWebBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, through the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewFileExplorerWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the view to root; false only takes root's layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFileExplorerWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewFileExplorerWebBinding>inflateInternal(inflater, R.layout.view_file_explorer_web, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewFileExplorerWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parent is null, so the root view's layout_ attributes are not applied.
    return ViewDataBinding.<ViewFileExplorerWebBinding>inflateInternal(inflater, R.layout.view_file_explorer_web, null, false, component);
  }

  public static ViewFileExplorerWebBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewFileExplorerWebBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from view_file_explorer_web.
    return (ViewFileExplorerWebBinding)ViewDataBinding.bind(component, view, R.layout.view_file_explorer_web);
  }
}
