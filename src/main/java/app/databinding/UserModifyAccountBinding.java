/*
 * Gives typed access to the three edit fields of the user_modify_account layout, for account,
 * password and name, and it binds no data variables. Its factory methods use distinct names
 * instead of overloads. inflate forwards to inflateDefault, inflateWithParent forwards to
 * inflateWithComponent, and bind forwards to bindWithComponent, each time adding the default
 * component from DataBindingUtil. The field references are fixed in the constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cz.bible2.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class UserModifyAccountBinding extends ViewDataBinding {
  @NonNull
  public final EditText editAccount;

  @NonNull
  public final EditText editPassword;

  @NonNull
  public final EditText editName;

  /**
   * The three edit fields must arrive in this order, since each is copied into its same-named
   * field.
   */
  public UserModifyAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editAccount, EditText editPassword, EditText editName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editAccount = editAccount;
    this.editPassword = editPassword;
    this.editName = editName;
  }

  @NonNull
  public static UserModifyAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Takes the path with no parent, so the caller must add the returned root view itself.
    return inflateDefault(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UserModifyAccountBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach flag. When attachToRoot is true the tree is added to
    // root.
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserModifyAccountBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast assumes user_modify_account maps to this binding type.
    return (UserModifyAccountBinding)ViewDataBinding.inflateInternal(inflater, R.layout.user_modify_account, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static UserModifyAccountBinding inflateDefault(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root's layout parameters are not
    // resolved against any container.
    return (UserModifyAccountBinding)ViewDataBinding.inflateInternal(inflater, R.layout.user_modify_account, null, false, component);
  }

  public static UserModifyAccountBinding bind(@NonNull View view) {
    // Wraps a view tree already inflated from user_modify_account instead of creating new views.
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserModifyAccountBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    return (UserModifyAccountBinding)ViewDataBinding.bind(component, view, R.layout.user_modify_account);
  }
}
