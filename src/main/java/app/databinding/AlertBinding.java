/*
 * Binds the fragment_alert layout, giving typed access to its root layout, button layout, content
 * layout and message text; it has no bindable variable. Each inflate overload without a component
 * argument forwards to its deprecated twin with the default component, and that twin inflates the
 * layout resource through inflateInternal. bind attaches the same binding type to a view tree that
 * was already inflated.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class AlertBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final LinearLayout buttonLayout;
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final TextView messageText;

    /**
     * Stores views that a concrete subclass has already located; the three leading arguments pass
     * unchanged to ViewDataBinding.
     */
    public AlertBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout rootLayout, LinearLayout buttonLayout, RelativeLayout contentLayout,
        TextView messageText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.buttonLayout = buttonLayout;
        this.contentLayout = contentLayout;
        this.messageText = messageText;
    }

    @NonNull
    public static AlertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated tree is added to root; with false, root only lends
        // its layout parameters to the new root view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AlertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout resource is fixed here, so every inflate path of this class produces a
        // fragment_alert tree.
        return ViewDataBinding.<AlertBinding>inflateInternal(inflater, com.cz.bible2.R.layout.fragment_alert, root, attachToRoot, component);
    }

    @NonNull
    public static AlertBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AlertBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false inflates a detached tree that gets no parent
        // layout parameters.
        return ViewDataBinding.<AlertBinding>inflateInternal(inflater, com.cz.bible2.R.layout.fragment_alert,
                    null, false, component);
    }

    public static AlertBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AlertBinding bind(@NonNull View view, @Nullable Object component) {
        // The view should be the root of a fragment_alert tree; the cast trusts the library to map
        // that layout to an AlertBinding.
        return (AlertBinding)bind(component, view, com.cz.bible2.R.layout.fragment_alert);
    }
}
