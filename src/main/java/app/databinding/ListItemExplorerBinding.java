/*
 * Binds one list_item_explorer row, exposing its check box, name text and icon text and holding a
 * nullable ExplorerViewModel.FileInfo. A subclass implements setViewModel; getViewModel hands back
 * the field as stored. The inflate overloads create a new row binding from the layout resource,
 * and bind attaches one to a row view that is already inflated, both using the default component
 * when none is supplied.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cz.bible2.ui.file.ExplorerViewModel;
import com.cz.core.control.IconTextView;

/**
 * Binding for one list_item_explorer row. Each instance holds a single ExplorerViewModel.FileInfo.
 */
public abstract class ListItemExplorerBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final IconTextView iconText;
    @Bindable
    public ExplorerViewModel.FileInfo mViewModel;

    public ListItemExplorerBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CheckBox checkBox, TextView nameText, IconTextView iconText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.nameText = nameText;
        this.iconText = iconText;
    }

    /**
     * A null argument is allowed, which lets a recycled row drop its previous entry.
     */
    public abstract void setViewModel(@Nullable ExplorerViewModel.FileInfo viewModel);

    @Nullable
    public ExplorerViewModel.FileInfo getViewModel() {
        // Returns the stored entry as is; it stays null until a model is assigned.
        return mViewModel;
    }

    @NonNull
    public static ListItemExplorerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // For list rows, passing the list as root with attachToRoot false gives the row the list's
        // layout parameters without adding it, leaving the insertion to the list.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemExplorerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ListItemExplorerBinding>inflateInternal(inflater, com.cz.bible2.R.layout.list_item_explorer, root, attachToRoot, component);
    }

    @NonNull
    public static ListItemExplorerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemExplorerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates a row with no parent, so the row root gets no parent layout parameters.
        return ViewDataBinding.<ListItemExplorerBinding>inflateInternal(inflater, com.cz.bible2.R.layout.list_item_explorer,
                    null, false, component);
    }

    public static ListItemExplorerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ListItemExplorerBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a list_item_explorer row for the cast to this type to hold.
        return (ListItemExplorerBinding)bind(component, view, com.cz.bible2.R.layout.list_item_explorer);
    }
}
