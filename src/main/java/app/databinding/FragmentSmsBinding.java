/*
 * Gives typed access to the eight views of the fragment_sms layout (three buttons, two EditTexts,
 * a title TextView and two containers), along with a bindable SMSViewModel reference. Instances
 * come from the static inflate and bind overloads. The short forms add DataBindingUtil's default
 * component and forward to the deprecated ones, which pass the layout ID to ViewDataBinding. A
 * subclass supplies the views through the constructor and implements setViewModel, while
 * getViewModel returns the stored field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cz.bible2.R;
import com.cz.bible2.ui.login.SMSViewModel;

public abstract class FragmentSmsBinding extends ViewDataBinding {

    /**
     * This is null until setViewModel assigns it, and getViewModel returns it as is.
     */
    @Bindable
    public SMSViewModel mViewModel;

    @NonNull
    public final Button btnClose;

    @NonNull
    public final Button btnGetCode;

    @NonNull
    public final Button btnSubmit;

    @NonNull
    public final LinearLayout buttonsLayout;

    @NonNull
    public final EditText edtCode;

    @NonNull
    public final EditText edtPhoneNumber;

    @NonNull
    public final RelativeLayout top;

    @NonNull
    public final TextView tvTitle;

    /**
     * Views are matched by position in this list. The three Button parameters come first, so a
     * subclass must keep btnClose, btnGetCode and btnSubmit in that order, or each field points at
     * the wrong button.
     */
    public FragmentSmsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button btnClose, Button btnGetCode, Button btnSubmit, LinearLayout buttonsLayout,
            EditText edtCode, EditText edtPhoneNumber, RelativeLayout top, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClose = btnClose;
        this.btnGetCode = btnGetCode;
        this.btnSubmit = btnSubmit;
        this.buttonsLayout = buttonsLayout;
        this.edtCode = edtCode;
        this.edtPhoneNumber = edtPhoneNumber;
        this.top = top;
        this.tvTitle = tvTitle;
    }

    /**
     * Subclasses define what assigning the model triggers beyond storing it.
     */
    public abstract void setViewModel(@Nullable SMSViewModel viewModel);

    @Nullable
    public SMSViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentSmsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSmsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentSmsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // When attachToRoot is true, the inflated tree is added to root; otherwise root only
        // supplies layout parameters.
        return ViewDataBinding.<FragmentSmsBinding>inflateInternal(inflater, R.layout.fragment_sms, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FragmentSmsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent is passed, so the returned tree is unattached.
        return ViewDataBinding.<FragmentSmsBinding>inflateInternal(inflater, R.layout.fragment_sms, null, false, component);
    }

    public static FragmentSmsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSmsBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds to a tree already inflated from fragment_sms and casts the library's result to
        // this type.
        return (FragmentSmsBinding) bind(component, view, R.layout.fragment_sms);
    }
}
