/*
 * Holds typed handles for a confirm button, a radio button and two text views of the
 * view_settings_path layout, with no bindable variable, so callers read and write these views
 * directly. Instances come from inflating the layout or binding an existing view of it. The short
 * helpers supply DataBindingUtil's default component and pass it to deprecated overloads that name
 * the layout id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cz.bible2.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ViewSettingsPathBinding extends ViewDataBinding {
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final RadioButton pathRadio;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView pathText;

    public ViewSettingsPathBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button confirmButton, RadioButton pathRadio, TextView titleText, TextView pathText) {
        // The superclass receives the root and field count first, then the four final handles are
        // fixed for the life of the binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.pathRadio = pathRadio;
        this.titleText = titleText;
        this.pathText = pathText;
    }

    @NonNull
    public static ViewSettingsPathBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the new view to root. Otherwise root only supplies layout
        // parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewSettingsPathBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the returned view is detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ViewSettingsPathBinding bind(@NonNull View view) {
        // Builds a binding over a view already inflated from view_settings_path.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewSettingsPathBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // R.layout.view_settings_path decides what is inflated, and the generic argument gives the
        // return type.
        return ViewDataBinding.<ViewSettingsPathBinding>inflateInternal(inflater, R.layout.view_settings_path, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ViewSettingsPathBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Equivalent to the four-argument overload with a null parent and attachToRoot false.
        return ViewDataBinding.<ViewSettingsPathBinding>inflateInternal(inflater, R.layout.view_settings_path, null, false, component);
    }

    @Deprecated
    public static ViewSettingsPathBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind returns the base type, and the cast narrows it to this class.
        return (ViewSettingsPathBinding)bind(component, view, R.layout.view_settings_path);
    }
}
