/*
 * Holds typed handles for the HtmlViewer and ProgressBar of the view_comment layout, with no
 * bindable variable. Instances come from inflating the layout or binding a view already inflated
 * from it. Every short overload passes DataBindingUtil's default component to a deprecated
 * overload, which names R.layout.view_comment and lets ViewDataBinding build the concrete
 * subclass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cz.bible2.R;
import com.cz.controls.HtmlViewer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ViewCommentBinding extends ViewDataBinding {
    @NonNull
    public final HtmlViewer htmlViewer;
    @NonNull
    public final ProgressBar progressBar;

    public ViewCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        HtmlViewer htmlViewer, ProgressBar progressBar) {
        // The two views are stored after the superclass constructor, and being final they cannot
        // be swapped later.
        super(_bindingComponent, _root, _localFieldCount);
        this.htmlViewer = htmlViewer;
        this.progressBar = progressBar;
    }

    @NonNull
    public static ViewCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only gives layout parameters and the view comes back
        // detached.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewCommentBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the caller must add the returned view to a hierarchy.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ViewCommentBinding bind(@NonNull View view) {
        // Wraps a view already inflated from view_comment without creating new views.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // The layout id chooses the layout, and the result is typed as this class.
        return ViewDataBinding.<ViewCommentBinding>inflateInternal(inflater, R.layout.view_comment, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ViewCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ViewCommentBinding>inflateInternal(inflater, R.layout.view_comment, null, false, component);
    }

    @Deprecated
    public static ViewCommentBinding bind(@NonNull View view, @Nullable Object component) {
        // The base-typed binding is cast down to this class.
        return (ViewCommentBinding)bind(component, view, R.layout.view_comment);
    }
}
