/*
 * Gives typed access to the 18 views of the fragment_transfer_client layout, along with the
 * transfer client view model. Among the views are the connect, send and download buttons, the
 * message input and list, the server and client radio buttons, the mode and speed groups, and the
 * status texts. An instance comes from inflate, which builds the layout, or from bind, which wraps
 * views already inflated from it. View references are fixed in the constructor. The view model is
 * a bindable field that the concrete subclass changes through the abstract setter.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cz.bible2.R;
import com.cz.bible2.ui.transfer.TransferClientViewModel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class TransferClientFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout layoutRoot;

  @NonNull
  public final Button btnConnect;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final Button btnDownload;

  @NonNull
  public final RelativeLayout layoutInput;

  @NonNull
  public final EditText editMessage;

  @NonNull
  public final HorizontalScrollView scrollHistory;

  @NonNull
  public final ListView listMessages;

  @NonNull
  public final LinearLayout layoutLeft;

  @NonNull
  public final LinearLayout layoutRight;

  @NonNull
  public final RelativeLayout layoutBottom;

  @NonNull
  public final RadioButton radioServer;

  @NonNull
  public final RadioButton radioClient;

  @NonNull
  public final RadioGroup groupMode;

  @NonNull
  public final RadioGroup groupSpeed;

  @NonNull
  public final RelativeLayout layoutStatus;

  @NonNull
  public final TextView textStatus;

  @NonNull
  public final TextView textInfo;

  /**
   * Null until the setter runs. The getter returns this field directly.
   */
  @Bindable
  public TransferClientViewModel mTransferClientViewModel;

  /**
   * Each of the 18 view arguments is copied into the final field of the same name. A subclass must
   * therefore pass the views in exactly this order, or the fields will point at the wrong widgets.
   * The first three arguments go to the ViewDataBinding base.
   */
  public TransferClientFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout layoutRoot, Button btnConnect, Button btnSend,
      Button btnDownload, RelativeLayout layoutInput, EditText editMessage,
      HorizontalScrollView scrollHistory, ListView listMessages, LinearLayout layoutLeft,
      LinearLayout layoutRight, RelativeLayout layoutBottom, RadioButton radioServer,
      RadioButton radioClient, RadioGroup groupMode, RadioGroup groupSpeed,
      RelativeLayout layoutStatus, TextView textStatus, TextView textInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutRoot = layoutRoot;
    this.btnConnect = btnConnect;
    this.btnSend = btnSend;
    this.btnDownload = btnDownload;
    this.layoutInput = layoutInput;
    this.editMessage = editMessage;
    this.scrollHistory = scrollHistory;
    this.listMessages = listMessages;
    this.layoutLeft = layoutLeft;
    this.layoutRight = layoutRight;
    this.layoutBottom = layoutBottom;
    this.radioServer = radioServer;
    this.radioClient = radioClient;
    this.groupMode = groupMode;
    this.groupSpeed = groupSpeed;
    this.layoutStatus = layoutStatus;
    this.textStatus = textStatus;
    this.textInfo = textInfo;
  }

  /**
   * Abstract, so the subclass decides how the model is stored and how it reaches the views. Null
   * is allowed.
   */
  public abstract void setTransferClientViewModel(
      @Nullable TransferClientViewModel transferClientViewModel);

  @Nullable
  public TransferClientViewModel getTransferClientViewModel() {
    return mTransferClientViewModel;
  }

  @NonNull
  public static TransferClientFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Fills in the default component from DataBindingUtil and forwards to the two-argument form.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TransferClientFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root
    // view. The cast relies on fragment_transfer_client being bound by this type.
    return (TransferClientFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_transfer_client, null, false, component);
  }

  @NonNull
  public static TransferClientFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach flag and adds the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TransferClientFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the tree is added to root during inflation.
    return (TransferClientFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_transfer_client, root, attachToRoot, component);
  }

  public static TransferClientFragmentBinding bind(@NonNull View view) {
    // Wraps a view tree that already exists, so no new views are inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TransferClientFragmentBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The layout id tells the binding library which layout's views to look for in the given tree.
    return (TransferClientFragmentBinding)bind(bindingComponent, view, R.layout.fragment_transfer_client);
  }
}
