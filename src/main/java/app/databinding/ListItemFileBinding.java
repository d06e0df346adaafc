/*
 * Provides typed access to the three views of the list_item_file layout and to a bindable
 * FileManagerViewModel.FileInfo item that a subclass stores through setItem. The static inflate
 * overloads build the view from the layout, and the bind overloads attach to an existing view. The
 * short forms fill in DataBindingUtil's default component before forwarding to the deprecated
 * overloads, which hand the layout ID to ViewDataBinding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cz.bible2.R;
import com.cz.bible2.ui.file.FileManagerViewModel;
import com.cz.core.control.IconButton;
import com.cz.core.control.IconTextView;

public abstract class ListItemFileBinding extends ViewDataBinding {

    @NonNull
    public final IconButton iconButton;

    @NonNull
    public final IconTextView iconText;

    /**
     * This is null until setItem assigns it, and getItem returns it unchanged.
     */
    @Bindable
    public FileManagerViewModel.FileInfo mItem;

    @NonNull
    public final TextView textView;

    /**
     * The parameter order is iconButton, textView, iconText, which differs from the field
     * declaration order. Subclasses must follow this list, since views are matched by position.
     */
    public ListItemFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
            IconButton iconButton, TextView textView, IconTextView iconText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconButton = iconButton;
        this.textView = textView;
        this.iconText = iconText;
    }

    /**
     * Implementations decide whether setting the item also schedules a rebind.
     */
    public abstract void setItem(@Nullable FileManagerViewModel.FileInfo item);

    @Nullable
    public FileManagerViewModel.FileInfo getItem() {
        return mItem;
    }

    @NonNull
    public static ListItemFileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListItemFileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ListItemFileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // With attachToRoot false, root is used only for layout parameters, and the inflated view
        // is not added to it.
        return ViewDataBinding.<ListItemFileBinding>inflateInternal(inflater, R.layout.list_item_file, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ListItemFileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // There is no parent, so the inflated view is returned unattached.
        return ViewDataBinding.<ListItemFileBinding>inflateInternal(inflater, R.layout.list_item_file, null, false, component);
    }

    public static ListItemFileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ListItemFileBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds to a view already inflated from list_item_file and casts the library's result.
        return (ListItemFileBinding) bind(component, view, R.layout.list_item_file);
    }
}
