/*
 * Binding type for the list_item_folder2 layout. It declares no view fields and carries only the
 * FileManagerViewModel.FileInfo shown in a row. The static inflate and bind overloads resolve that
 * layout id, with the default component unless one is passed, and cast the result to this class.
 * setItem is left to a subclass, which also decides how the item reaches the row's views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cz.bible2.R;
import com.cz.bible2.ui.file.FileManagerViewModel;

public abstract class ListItemFolderBinding extends ViewDataBinding {

    /**
     * Stored by the subclass's setItem and returned as-is by getItem; null for a row with no item.
     */
    @Bindable
    public FileManagerViewModel.FileInfo mItem;

    /**
     * No views are passed in, since the layout exposes none here.
     */
    public ListItemFolderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Inflates without a parent, leaving the row root detached and without container layout
     * params.
     */
    @NonNull
    public static ListItemFolderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * A list row usually passes its parent with attachToRoot false, so the root gets layout params
     * without being added.
     */
    @NonNull
    public static ListItemFolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ListItemFolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ListItemFolderBinding) inflateInternal(inflater, R.layout.list_item_folder2, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ListItemFolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ListItemFolderBinding) inflateInternal(inflater, R.layout.list_item_folder2, null, false, bindingComponent);
    }

    /**
     * Wraps an already inflated list_item_folder2 root and casts the result to this class.
     */
    public static ListItemFolderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ListItemFolderBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ListItemFolderBinding) bind(bindingComponent, view, R.layout.list_item_folder2);
    }

    @Nullable
    public FileManagerViewModel.FileInfo getItem() {
        return mItem;
    }

    public abstract void setItem(@Nullable FileManagerViewModel.FileInfo item);
}
