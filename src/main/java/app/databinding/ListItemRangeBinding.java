package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cz.bible2.R;

import g.j0_2;
import g.k0_2;

/**
 * Holder for list_item_range with its single TextView and no variable to bind.
 */
public abstract class ListItemRangeBinding extends ViewDataBinding {
    @j0_2
    public final TextView rangeText;

    public ListItemRangeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView rangeText) {
        // _localFieldCount goes straight to ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
        this.rangeText = rangeText;
    }

    @j0_2
    public static ListItemRangeBinding inflate(@j0_2 LayoutInflater inflater, @k0_2 ViewGroup root, boolean attachToRoot) {
        // Supplies the default component from DataBindingUtil, possibly null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @j0_2
    public static ListItemRangeBinding inflate(@j0_2 LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ListItemRangeBinding bind(@j0_2 View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @j0_2
    public static ListItemRangeBinding inflate(@j0_2 LayoutInflater inflater, @k0_2 ViewGroup root, boolean attachToRoot,
            @k0_2 Object component) {
        // Every path here resolves R.layout.list_item_range.
        return ViewDataBinding.<ListItemRangeBinding>inflateInternal(inflater, R.layout.list_item_range, root, attachToRoot, component);
    }

    @Deprecated
    @j0_2
    public static ListItemRangeBinding inflate(@j0_2 LayoutInflater inflater, @k0_2 Object component) {
        // Inflates with no parent and does not attach, so a parent's layout params are not
        // applied.
        return ViewDataBinding.<ListItemRangeBinding>inflateInternal(inflater, R.layout.list_item_range, null, false, component);
    }

    @Deprecated
    public static ListItemRangeBinding bind(@j0_2 View view, @k0_2 Object component) {
        // The cast is valid only for a view inflated from list_item_range.
        return (ListItemRangeBinding)bind(component, view, R.layout.list_item_range);
    }
}
