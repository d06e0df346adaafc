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

import g.j0_2;
import g.k0_2;

/**
 * Base binding for the transfer client screen. It holds eighteen views and a bindable
 * TransferClientViewModel.
 */
public abstract class TransferClientFragmentBinding extends ViewDataBinding {
  @j0_2
  public final RelativeLayout layoutRoot;

  @j0_2
  public final Button buttonConnect;

  @j0_2
  public final Button buttonSend;

  @j0_2
  public final Button buttonScan;

  @j0_2
  public final RelativeLayout layoutInput;

  @j0_2
  public final EditText editMessage;

  @j0_2
  public final HorizontalScrollView scrollHistory;

  @j0_2
  public final ListView listMessages;

  @j0_2
  public final LinearLayout layoutLeft;

  @j0_2
  public final LinearLayout layoutRight;

  @j0_2
  public final RelativeLayout layoutBottom;

  @j0_2
  public final RadioButton radioServer;

  @j0_2
  public final RadioButton radioClient;

  @j0_2
  public final RadioGroup groupMode;

  @j0_2
  public final RadioGroup groupSpeed;

  @j0_2
  public final RelativeLayout layoutStatus;

  @j0_2
  public final TextView textStatus;

  @j0_2
  public final TextView textInfo;

  @Bindable
  public TransferClientViewModel mTransferClientViewModel;

  /**
   * Many parameters share a type (five RelativeLayout, three Button, two RadioGroup). The subclass
   * must keep this exact order, or views are swapped without any compile error.
   */
  public TransferClientFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout layoutRoot, Button buttonConnect, Button buttonSend,
      Button buttonScan, RelativeLayout layoutInput, EditText editMessage,
      HorizontalScrollView scrollHistory, ListView listMessages, LinearLayout layoutLeft,
      LinearLayout layoutRight, RelativeLayout layoutBottom, RadioButton radioServer,
      RadioButton radioClient, RadioGroup groupMode, RadioGroup groupSpeed,
      RelativeLayout layoutStatus, TextView textStatus, TextView textInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutRoot = layoutRoot;
    this.buttonConnect = buttonConnect;
    this.buttonSend = buttonSend;
    this.buttonScan = buttonScan;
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
   * Left to the subclass so that setting the view model can also mark the binding dirty. A direct
   * write to mTransferClientViewModel does neither.
   */
  public abstract void setTransferClientViewModel(
      @k0_2 TransferClientViewModel transferClientViewModel);

  @k0_2
  public TransferClientViewModel getTransferClientViewModel() {
    // Null until the setter has run.
    return mTransferClientViewModel;
  }

  @j0_2
  public static TransferClientFragmentBinding inflate(@j0_2 LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @j0_2
  public static TransferClientFragmentBinding inflate(@j0_2 LayoutInflater inflater,
      @k0_2 Object component) {
    // The root is inflated without a parent, so container layout params are not applied.
    return (TransferClientFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_transfer_client, null, false, component);
  }

  @j0_2
  public static TransferClientFragmentBinding inflate(@j0_2 LayoutInflater inflater,
      @k0_2 ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @j0_2
  public static TransferClientFragmentBinding inflate(@j0_2 LayoutInflater inflater,
      @k0_2 ViewGroup root, boolean attachToRoot, @k0_2 Object component) {
    // With attachToRoot true, the inflated layout is added to root as part of inflation.
    return (TransferClientFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_transfer_client, root, attachToRoot, component);
  }

  public static TransferClientFragmentBinding bind(@j0_2 View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TransferClientFragmentBinding bind(@j0_2 View view,
      @k0_2 Object bindingComponent) {
    // The cast throws ClassCastException if the view's binding is of a different class.
    return (TransferClientFragmentBinding)bind(bindingComponent, view, R.layout.fragment_transfer_client);
  }
}
