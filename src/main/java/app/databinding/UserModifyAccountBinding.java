package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cz.bible2.R;

import g.j0_2;
import g.k0_2;

/**
 * Account editing binding with three edit fields and no bindable variable. Its overloads have
 * distinct names rather than sharing inflate and bind.
 */
public abstract class UserModifyAccountBinding extends ViewDataBinding {
  @j0_2
  public final EditText editAccount;

  @j0_2
  public final EditText editPassword;

  @j0_2
  public final EditText editName;

  /**
   * editAccount, editPassword and editName share a type, so this argument order is the only thing
   * that keeps them apart.
   */
  public UserModifyAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editAccount, EditText editPassword, EditText editName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editAccount = editAccount;
    this.editPassword = editPassword;
    this.editName = editName;
  }

  @j0_2
  public static UserModifyAccountBinding inflate(@j0_2 LayoutInflater inflater) {
    // Delegates to inflateDefault, which inflates with no parent and does not attach.
    return inflateDefault(inflater, DataBindingUtil.getDefaultComponent());
  }

  @j0_2
  public static UserModifyAccountBinding inflateWithParent(@j0_2 LayoutInflater inflater,
      @k0_2 ViewGroup root, boolean attachToRoot) {
    // Same as inflateWithComponent, using the default binding component.
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @j0_2
  public static UserModifyAccountBinding inflateWithComponent(@j0_2 LayoutInflater inflater,
      @k0_2 ViewGroup root, boolean attachToRoot, @k0_2 Object component) {
    return (UserModifyAccountBinding)ViewDataBinding.inflateInternal(inflater, R.layout.user_modify_account, root, attachToRoot, component);
  }

  @Deprecated
  @j0_2
  public static UserModifyAccountBinding inflateDefault(@j0_2 LayoutInflater inflater,
      @k0_2 Object component) {
    return (UserModifyAccountBinding)ViewDataBinding.inflateInternal(inflater, R.layout.user_modify_account, null, false, component);
  }

  public static UserModifyAccountBinding bind(@j0_2 View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserModifyAccountBinding bindWithComponent(@j0_2 View view,
      @k0_2 Object component) {
    // The cast throws ClassCastException if the view's binding is not a UserModifyAccountBinding.
    return (UserModifyAccountBinding)ViewDataBinding.bind(component, view, R.layout.user_modify_account);
  }
}
