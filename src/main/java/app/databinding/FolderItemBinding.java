/*
 * Declares the binding for the list_item_folder layout around one bindable value, an
 * ExplorerViewModel.FileInfo item. Subclasses implement setItem to store it and schedule a rebind,
 * and getItem returns whatever was last stored, or null before any call. The static overloads
 * inflate or bind list_item_folder and fill in DataBindingUtil's default component when none is
 * given.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import com.cz.bible2.R;
import com.cz.bible2.ui.file.ExplorerViewModel;

public abstract class FolderItemBinding extends androidx.databinding.ViewDataBinding {
    /**
     * This field is written only through the subclass's setItem and is read by executeBindings on
     * the next pass.
     */
    @androidx.databinding.Bindable
	public ExplorerViewModel.FileInfo mItem;
    public FolderItemBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setItem(@androidx.annotation.Nullable ExplorerViewModel.FileInfo item);

    @androidx.annotation.Nullable
    public ExplorerViewModel.FileInfo getItem() {
        return mItem;
    }

/**
 * Inflates without a parent, so the caller must add the returned root to a container.
 */
@androidx.annotation.NonNull
    public static FolderItemBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

@androidx.annotation.NonNull
    public static FolderItemBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

@androidx.annotation.NonNull
    @Deprecated
    public static FolderItemBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object bindingComponent) {
        // The cast holds only because the layout id is list_item_folder; another layout would
        // produce a binding of a different class.
        return (FolderItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.list_item_folder, root, attachToRoot, bindingComponent);
    }

@androidx.annotation.NonNull
    @Deprecated
    public static FolderItemBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable Object bindingComponent) {
        return (FolderItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.list_item_folder, null, false, bindingComponent);
    }

    /**
     * Returns the binding for a view already inflated from list_item_folder.
     */
    public static FolderItemBinding bind(@androidx.annotation.NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

@Deprecated
    public static FolderItemBinding bind(@androidx.annotation.NonNull android.view.View view, @androidx.annotation.Nullable Object bindingComponent) {
        return (FolderItemBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.list_item_folder);
    }

}
