/*
 * Wraps the view_catalog_book layout, whose one field here is a RecyclerView, and provides static
 * factories that inflate or bind it. No binding variable is declared, so callers reach the list
 * only through the recyclerView field. The plain bind, inflate and inflateWithGroup methods pass
 * the default component to deprecated overloads, which call ViewDataBinding.bind or
 * inflateInternal with R.layout.view_catalog_book and cast the result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cz.bible2.R;

public abstract class ViewCatalogBookBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    public ViewCatalogBookBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        // Stored as given. Nothing in this class sets its adapter or layout manager.
        this.recyclerView = recyclerView;
    }

    /**
     * Delegates with the default component from androidx.databinding.DataBindingUtil.getDefaultComponent(). The deprecated
     * overloads take a caller's component, which may be null.
     */
    public static ViewCatalogBookBinding bind(@NonNull View rootView) {
        return bindWithComponent(rootView, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewCatalogBookBinding bindWithComponent(@NonNull View rootView,
                                                           @Nullable Object bindingComponent) {
        // Binds an existing view tree. The layout id picks the concrete binding that is cast here.
        return (ViewCatalogBookBinding) ViewDataBinding.bind(bindingComponent, rootView,
            R.layout.view_catalog_book);
    }

    @NonNull
    public static ViewCatalogBookBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, because inflateWithComponent passes a null root and
        // attachToRoot false.
        return inflateWithComponent(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewCatalogBookBinding inflateWithGroup(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the inflated tree is added to root; with false, root only
        // supplies layout params.
        return inflateWithGroupAndComponent(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewCatalogBookBinding inflateWithGroupAndComponent(@NonNull LayoutInflater inflater,
                                                                      @Nullable ViewGroup root, boolean attachToRoot,
                                                                      @Nullable Object bindingComponent) {
        return (ViewCatalogBookBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_catalog_book, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ViewCatalogBookBinding inflateWithComponent(
        @NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent
    ) {
        // The same call as inflateWithGroupAndComponent with no parent, so the layout_ params on
        // the layout's root element are not applied.
        return (ViewCatalogBookBinding) ViewDataBinding.inflateInternal(
            inflater,
            R.layout.view_catalog_book,
            null,
            false,
            bindingComponent
        );
    }
}
