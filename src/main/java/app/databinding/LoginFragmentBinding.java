/*
 * Declares the typed access point for the fragment_login layout: thirty final view references, a
 * bindable LoginViewModel field, and static factories that inflate or bind that layout. The
 * factories end in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.fragment_login and cast the result to this type. A subclass passes every view through
 * the constructor and implements setViewModel. The constructor's parameter order differs from the
 * field order. getViewModel reads the field that setViewModel writes.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cz.bible2.R;
import com.cz.bible2.ui.login.LoginViewModel;
import com.google.android.material.tabs.TabLayout;

public abstract class LoginFragmentBinding extends ViewDataBinding {

    @NonNull
    public final Button btnLogin;

    @NonNull
    public final Button eleventhButton;

    @NonNull
    public final Button btnQQLogin;

    @NonNull
    public final Button btnDownloadColorScheme;

    @NonNull
    public final EditText firstEditText;

    @NonNull
    public final Button btnBinding;

    @NonNull
    public final RelativeLayout firstLayout;

    @NonNull
    public final TextView firstTextView;

    @NonNull
    public final Button fourteenthButton;

    @NonNull
    public final Button btnDeleteAccount;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final Button btnModifyAccount;

    @NonNull
    public final EditText secondEditText;

    @NonNull
    public final Button btnBindingPhone;

    @NonNull
    public final RelativeLayout secondLayout;

    @NonNull
    public final TextView secondTextView;

    @NonNull
    public final Button btnUploadColorScheme;

    @NonNull
    public final Button btnGoldenwordsSync;

    @NonNull
    public final Button btnRight;

    @NonNull
    public final Button sixthButton;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final Button btnModifyPassword;

    @NonNull
    public final Button btnBindingQQ;

    @NonNull
    public final RelativeLayout thirdLayout;

    @NonNull
    public final TextView thirdTextView;

    @NonNull
    public final Button btnPlanSync;

    @NonNull
    public final Button btnNoteSync;

    @NonNull
    public final ImageButton imageButton;

    @NonNull
    public final Toolbar toolbar;

    @Bindable
    public LoginViewModel mViewModel;

    /**
     * Parameters are positional, and their order is the contract for subclasses: imageButton comes
     * first, then seventeen Button parameters in a row, so sixthButton is the seventh view
     * argument and eleventhButton the twelfth. Swapping two of those Buttons, the two EditTexts or
     * the three TextViews would still compile but give each field the other view.
     */
    public LoginFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageButton imageButton, Button btnBinding, Button btnBindingPhone, Button btnBindingQQ,
        Button btnDeleteAccount, Button btnDownloadColorScheme, Button sixthButton, Button btnGoldenwordsSync,
        Button btnLogin, Button btnModifyAccount, Button btnModifyPassword, Button eleventhButton,
        Button btnNoteSync, Button btnPlanSync, Button fourteenthButton,
        Button btnQQLogin, Button btnRight, Button btnUploadColorScheme,
        EditText firstEditText, EditText secondEditText, RelativeLayout firstLayout,
        RelativeLayout secondLayout, RelativeLayout thirdLayout, ConstraintLayout rootLayout,
        TabLayout tabLayout, Toolbar toolbar, TextView firstTextView, TextView secondTextView,
        TextView thirdTextView, LinearLayout linearLayout) {
      super((Object) _bindingComponent, _root, _localFieldCount);
      this.imageButton = imageButton;
      this.btnBinding = btnBinding;
      this.btnBindingPhone = btnBindingPhone;
      this.btnBindingQQ = btnBindingQQ;
      this.btnDeleteAccount = btnDeleteAccount;
      this.btnDownloadColorScheme = btnDownloadColorScheme;
      this.sixthButton = sixthButton;
      this.btnGoldenwordsSync = btnGoldenwordsSync;
      this.btnLogin = btnLogin;
      this.btnModifyAccount = btnModifyAccount;
      this.btnModifyPassword = btnModifyPassword;
      this.eleventhButton = eleventhButton;
      this.btnNoteSync = btnNoteSync;
      this.btnPlanSync = btnPlanSync;
      this.fourteenthButton = fourteenthButton;
      this.btnQQLogin = btnQQLogin;
      this.btnRight = btnRight;
      this.btnUploadColorScheme = btnUploadColorScheme;
      this.firstEditText = firstEditText;
      this.secondEditText = secondEditText;
      this.firstLayout = firstLayout;
      this.secondLayout = secondLayout;
      this.thirdLayout = thirdLayout;
      this.rootLayout = rootLayout;
      this.tabLayout = tabLayout;
      this.toolbar = toolbar;
      this.firstTextView = firstTextView;
      this.secondTextView = secondTextView;
      this.thirdTextView = thirdTextView;
      this.linearLayout = linearLayout;
    }

    /**
     * Left to the subclass, which decides whether storing the model also schedules a rebind.
     */
    public abstract void setViewModel(@Nullable LoginViewModel viewModel);

    @Nullable
    public LoginViewModel getViewModel() {
      // Null until setViewModel or a direct write to the public field stores a value.
      return mViewModel;
    }

    @NonNull
    public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater) {
      // Adds the default component and delegates to the two-argument overload, which inflates with
      // no parent.
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // parent supplies layout parameters for the root; with attachToParent true the root is also
      // added to it.
      return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
      // The explicit component replaces the default one for this inflation.
      return (LoginFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_login, parent, attachToParent, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
      // Null parent and no attach, so the root comes back detached and without container layout
      // parameters.
      return (LoginFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_login, null, false, bindingComponent);
    }

    public static LoginFragmentBinding bind(@NonNull View view) {
      // Wraps a view tree already inflated from fragment_login instead of inflating a new one.
      return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LoginFragmentBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
      // Looks up the binding for R.layout.fragment_login on the given view and casts it to this
      // type.
      return (LoginFragmentBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_login);
    }
  }
