/*
 * Gives typed access to the four views of the fragment_alert_webview layout: a button row, an
 * HtmlViewer, a footer and a title TextView, each set once in the constructor. The static inflate
 * and bind overloads without a component argument add DataBindingUtil's default component and
 * delegate to the deprecated overloads. Those call ViewDataBinding to inflate or bind the layout
 * and cast the result to this type. There is no bindable variable, so calling code fills in the
 * views rather than binding expressions.
 */
package app.databinding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.cz.bible2.R;
import com.cz.controls.HtmlViewer;

public abstract class AlertWebviewBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final LinearLayout buttonsLayout;
    @androidx.annotation.NonNull
    public final HtmlViewer htmlViewer;
    @androidx.annotation.NonNull
    public final RelativeLayout layoutFooter;
    @androidx.annotation.NonNull
    public final TextView tvTitle;
    /**
     * The subclass passes the views it found in the inflated layout, each of the matching type;
     * the fields are final and are not reassigned afterwards.
     */
    public AlertWebviewBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , LinearLayout buttonsLayout, HtmlViewer htmlViewer, RelativeLayout layoutFooter
        , TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonsLayout = buttonsLayout;
        this.htmlViewer = htmlViewer;
        this.layoutFooter = layoutFooter;
        this.tvTitle = tvTitle;
    }

@androidx.annotation.NonNull
    public static AlertWebviewBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

/**
 * With attachToRoot false, root only supplies layout parameters, and the caller must add the
 * returned view itself; with true, the inflated layout is also added to root.
 */
@androidx.annotation.NonNull
    public static AlertWebviewBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

@androidx.annotation.NonNull
    @Deprecated
    public static AlertWebviewBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object bindingComponent) {
        return (AlertWebviewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_alert_webview, root, attachToRoot, bindingComponent);
    }

@androidx.annotation.NonNull
    @Deprecated
    public static AlertWebviewBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable Object bindingComponent) {
        // Passing a null root and false inflates the layout with no parent, which is the path the
        // one-argument inflate ends on.
        return (AlertWebviewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_alert_webview, null, false, bindingComponent);
    }

    /**
     * Binds a view that is already inflated from fragment_alert_webview instead of creating a new
     * one.
     */
    public static AlertWebviewBinding bind(@androidx.annotation.NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

@Deprecated
    public static AlertWebviewBinding bind(@androidx.annotation.NonNull android.view.View view, @androidx.annotation.Nullable Object bindingComponent) {
        return (AlertWebviewBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_alert_webview);
    }

}
