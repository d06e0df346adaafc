package app.databinding;

import androidx.databinding.ViewDataBinding;

import com.cz.bible2.R;
import com.cz.bible2.ui.file.ExplorerViewModel;

/**
 * Binding for R.layout.list_item_folder. It declares no view fields, only the FileItem slot, so
 * the views are reached through a subclass.
 */
public abstract class FolderItemBinding extends androidx.databinding.ViewDataBinding {
    @androidx.databinding.c_2
	public ExplorerViewModel.FileItem mItem;
    public FolderItemBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * How a new item reaches the views is up to the subclass. getItem returns whatever mItem last
     * held, which is null until something stores one.
     */
    public abstract void setItem(@g.k0_2 ExplorerViewModel.FileItem item);

    @g.k0_2
    public ExplorerViewModel.FileItem getItem() {
        return mItem;
    }

@g.j0_2
    public static FolderItemBinding inflate(@g.j0_2 android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.n_2.i());
    }

@g.j0_2
    public static FolderItemBinding inflate(@g.j0_2 android.view.LayoutInflater inflater, @g.k0_2 android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.n_2.i());
    }

@g.j0_2
    @Deprecated
    public static FolderItemBinding inflate(@g.j0_2 android.view.LayoutInflater inflater, @g.k0_2 android.view.ViewGroup root, boolean attachToRoot, @g.k0_2 Object bindingComponent) {
        return (FolderItemBinding)ViewDataBinding.h0(inflater, R.layout.list_item_folder, root, attachToRoot, bindingComponent);
    }

@g.j0_2
    @Deprecated
    public static FolderItemBinding inflate(@g.j0_2 android.view.LayoutInflater inflater, @g.k0_2 Object bindingComponent) {
        return (FolderItemBinding)ViewDataBinding.h0(inflater, R.layout.list_item_folder, null, false, bindingComponent);
    }

    public static FolderItemBinding bind(@g.j0_2 android.view.View view) {
        return bind(view, androidx.databinding.n_2.i());
    }

@Deprecated
    public static FolderItemBinding bind(@g.j0_2 android.view.View view, @g.k0_2 Object bindingComponent) {
        // The cast throws ClassCastException unless the returned object is a FolderItemBinding.
        return (FolderItemBinding)ViewDataBinding.x(bindingComponent, view, R.layout.list_item_folder);
    }

}
