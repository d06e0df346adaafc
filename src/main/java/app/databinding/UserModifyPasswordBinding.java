/*
 * Gives typed access to the three EditText fields of the user_modify_password layout. No view
 * model is declared, so values are read straight from the fields. Binding instances come from the
 * inflate overloads, which inflate R.layout.user_modify_password through
 * ViewDataBinding.inflateInternal, or from bind on an existing view. Calls with no component use
 * DataBindingUtil's default one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cz.bible2.R;

public abstract class UserModifyPasswordBinding extends ViewDataBinding {
  @NonNull
  public final EditText edtOldPassword;

  @NonNull
  public final EditText edtNewPassword;

  @NonNull
  public final EditText edtConfirmPassword;

  /**
   * All three view parameters are EditText, so a caller that swaps edtNewPassword and
   * edtConfirmPassword would still compile but would compare or send the wrong text.
   */
  public UserModifyPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edtOldPassword, EditText edtNewPassword, EditText edtConfirmPassword) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edtOldPassword = edtOldPassword;
    this.edtNewPassword = edtNewPassword;
    this.edtConfirmPassword = edtConfirmPassword;
  }

  @NonNull
  public static UserModifyPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UserModifyPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated root to root right away; false only borrows its layout
    // params.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserModifyPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.user_modify_password, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static UserModifyPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent returns a detached root, as needed when it becomes a dialog's content view.
    return ViewDataBinding.inflateInternal(inflater, R.layout.user_modify_password, null, false, component);
  }

  public static UserModifyPasswordBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserModifyPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library building this type for the user_modify_password layout id.
    return (UserModifyPasswordBinding)bind(component, view, R.layout.user_modify_password);
  }
}
