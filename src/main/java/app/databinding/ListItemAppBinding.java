/*
 * Gives typed access to one image view and two text views of the list_item_app layout, with no
 * bindable variable. Callers either inflate a new row or bind an existing row view. Each short
 * overload fills in DataBindingUtil's default component and passes it to a deprecated overload
 * that names the layout id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cz.bible2.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ListItemAppBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;

    public ListItemAppBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView imageView, TextView titleText, TextView subtitleText) {
        // Takes views the subclass has already looked up, and the local field count goes to
        // ViewDataBinding for tracking observables.
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @NonNull
    public static ListItemAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // For list rows, passing the list as root with attachToRoot false gives the row the list's
        // layout parameters and leaves adding it to the list.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListItemAppBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ListItemAppBinding bind(@NonNull View view) {
        // Lets a recycled row view from list_item_app be bound again without inflating it.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ListItemAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // inflateInternal inflates R.layout.list_item_app and returns the binding created for that
        // layout, typed as this class.
        return ViewDataBinding.<ListItemAppBinding>inflateInternal(inflater, R.layout.list_item_app, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ListItemAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ListItemAppBinding>inflateInternal(inflater, R.layout.list_item_app, null, false, component);
    }

    @Deprecated
    public static ListItemAppBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast narrows ViewDataBinding.bind's base-typed result to this row binding.
        return (ListItemAppBinding)bind(component, view, R.layout.list_item_app);
    }
}
