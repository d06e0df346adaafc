/*
 * Wraps the single text view of the list_item_range layout. It has no variable, so callers set the
 * text themselves through rangeText after inflating a row or binding an existing one. The short
 * helpers fill in DataBindingUtil's default component and pass it to the deprecated overloads,
 * which name the layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cz.bible2.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ListItemRangeBinding extends ViewDataBinding {
    @NonNull
    public final TextView rangeText;

    public ListItemRangeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView rangeText) {
        super(_bindingComponent, _root, _localFieldCount);
        // The only view handle. It is final, so each binding stays tied to one row's text view.
        this.rangeText = rangeText;
    }

    @NonNull
    public static ListItemRangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot false with a parent is the usual list-row case: the parent supplies layout
        // parameters and the caller attaches the row.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListItemRangeBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the row is returned detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ListItemRangeBinding bind(@NonNull View view) {
        // Binds a view already inflated from list_item_range instead of creating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ListItemRangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // R.layout.list_item_range fixes the layout, and the generic argument fixes the return
        // type.
        return ViewDataBinding.<ListItemRangeBinding>inflateInternal(inflater, R.layout.list_item_range, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ListItemRangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ListItemRangeBinding>inflateInternal(inflater, R.layout.list_item_range, null, false, component);
    }

    @Deprecated
    public static ListItemRangeBinding bind(@NonNull View view, @Nullable Object component) {
        // The base-typed result is cast down to this class.
        return (ListItemRangeBinding)bind(component, view, R.layout.list_item_range);
    }
}
