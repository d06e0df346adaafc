package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cz.bible2.R;
import com.cz.controls.HtmlViewer;

import g.j0_2;
import g.k0_2;

/**
 * Holder for view_comment with an HtmlViewer and a ProgressBar and no bindable variable.
 */
public abstract class ViewCommentBinding extends ViewDataBinding {
    @j0_2
    public final HtmlViewer htmlViewer;
    @j0_2
    public final ProgressBar progressBar;

    public ViewCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        HtmlViewer htmlViewer, ProgressBar progressBar) {
        // _localFieldCount is forwarded unchanged to ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
        this.htmlViewer = htmlViewer;
        this.progressBar = progressBar;
    }

    @j0_2
    public static ViewCommentBinding inflate(@j0_2 LayoutInflater inflater, @k0_2 ViewGroup root, boolean attachToRoot) {
        // Adds the default component from DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @j0_2
    public static ViewCommentBinding inflate(@j0_2 LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ViewCommentBinding bind(@j0_2 View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @j0_2
    public static ViewCommentBinding inflate(@j0_2 LayoutInflater inflater, @k0_2 ViewGroup root, boolean attachToRoot,
            @k0_2 Object component) {
        // All inflate and bind paths point at R.layout.view_comment.
        return ViewDataBinding.<ViewCommentBinding>inflateInternal(inflater, R.layout.view_comment, root, attachToRoot, component);
    }

    @Deprecated
    @j0_2
    public static ViewCommentBinding inflate(@j0_2 LayoutInflater inflater, @k0_2 Object component) {
        // Inflates with no parent and leaves the view detached; a parent's layout params are not
        // applied.
        return ViewDataBinding.<ViewCommentBinding>inflateInternal(inflater, R.layout.view_comment, null, false, component);
    }

    @Deprecated
    public static ViewCommentBinding bind(@j0_2 View view, @k0_2 Object component) {
        // The cast requires a view that came from view_comment.
        return (ViewCommentBinding)bind(component, view, R.layout.view_comment);
    }
}
