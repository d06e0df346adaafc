package app.databinding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.cz.bible2.R;
import com.cz.controls.HtmlViewer;

/**
 * Binding for R.layout.fragment_alert_webview with no bound variable, so the HtmlViewer content
 * and the title text are set from outside.
 */
public abstract class AlertWebviewBinding extends androidx.databinding.ViewDataBinding {
    @g.j0_2
    public final LinearLayout layoutRoot;
    @g.j0_2
    public final HtmlViewer htmlViewer;
    @g.j0_2
    public final RelativeLayout layoutFooter;
    @g.j0_2
    public final TextView tvTitle;
    /**
     * The four views are stored once into final fields and never reassigned.
     */
    public AlertWebviewBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , LinearLayout layoutRoot, HtmlViewer htmlViewer, RelativeLayout layoutFooter
        , TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutRoot = layoutRoot;
        this.htmlViewer = htmlViewer;
        this.layoutFooter = layoutFooter;
        this.tvTitle = tvTitle;
    }

@g.j0_2
    public static AlertWebviewBinding inflate(@g.j0_2 android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.n_2.i());
    }

@g.j0_2
    public static AlertWebviewBinding inflate(@g.j0_2 android.view.LayoutInflater inflater, @g.k0_2 android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.n_2.i());
    }

@g.j0_2
    @Deprecated
    public static AlertWebviewBinding inflate(@g.j0_2 android.view.LayoutInflater inflater, @g.k0_2 android.view.ViewGroup root, boolean attachToRoot, @g.k0_2 Object bindingComponent) {
        // The cast throws ClassCastException unless the returned object is an AlertWebviewBinding.
        return (AlertWebviewBinding)ViewDataBinding.h0(inflater, R.layout.fragment_alert_webview, root, attachToRoot, bindingComponent);
    }

@g.j0_2
    @Deprecated
    public static AlertWebviewBinding inflate(@g.j0_2 android.view.LayoutInflater inflater, @g.k0_2 Object bindingComponent) {
        return (AlertWebviewBinding)ViewDataBinding.h0(inflater, R.layout.fragment_alert_webview, null, false, bindingComponent);
    }

    public static AlertWebviewBinding bind(@g.j0_2 android.view.View view) {
        return bind(view, androidx.databinding.n_2.i());
    }

@Deprecated
    public static AlertWebviewBinding bind(@g.j0_2 android.view.View view, @g.k0_2 Object bindingComponent) {
        return (AlertWebviewBinding)ViewDataBinding.x(bindingComponent, view, R.layout.fragment_alert_webview);
    }

}
