/*
 * Typed base for the view_catalog_chapter layout. It holds a default button and a RecyclerView and
 * builds the concrete binding through static bind and inflate factories. The overloads without a
 * component fill in DataBindingUtil.getDefaultComponent() and delegate to the deprecated
 * overloads, which call ViewDataBinding and cast the result. There is no variable, so a binding
 * only gives access to the two views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cz.bible2.R;

public abstract class ViewCatalogChapterBinding extends ViewDataBinding {
    @androidx.annotation.NonNull
    public final Button btnDefault;
    @androidx.annotation.NonNull
    public final RecyclerView recyclerView;

    /**
     * The int goes to ViewDataBinding unchanged, and the concrete binding passes 0.
     */
    public ViewCatalogChapterBinding(Object obj, View view, int i, Button button, RecyclerView recyclerView) {
        super(obj, view, i);
        this.btnDefault = button;
        this.recyclerView = recyclerView;
    }

    public static ViewCatalogChapterBinding bind(@androidx.annotation.NonNull View view) {
        // For a view already inflated from view_catalog_chapter, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewCatalogChapterBinding bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object obj) {
        // The layout id selects which binding the library creates for the view.
        return (ViewCatalogChapterBinding) ViewDataBinding.bind(obj, view, R.layout.view_catalog_chapter);
    }

    @androidx.annotation.NonNull
    public static ViewCatalogChapterBinding inflate(@androidx.annotation.NonNull LayoutInflater layoutInflater) {
        // Inflates without a parent and without attaching, through the null, false call in the
        // Object overload.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static ViewCatalogChapterBinding inflate(@androidx.annotation.NonNull LayoutInflater layoutInflater, @androidx.annotation.Nullable ViewGroup viewGroup, boolean z, @androidx.annotation.Nullable Object obj) {
        // With a non-null parent, the inflated root takes its layout parameters from that parent.
        // Passing attach true also adds the root as a child of the parent.
        return (ViewCatalogChapterBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.view_catalog_chapter, viewGroup, z, obj);
    }

    @androidx.annotation.NonNull
    public static ViewCatalogChapterBinding inflate(@androidx.annotation.NonNull LayoutInflater layoutInflater, @androidx.annotation.Nullable ViewGroup viewGroup, boolean z) {
        // Only supplies the default component to the four-argument form.
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static ViewCatalogChapterBinding inflate(@androidx.annotation.NonNull LayoutInflater layoutInflater, @androidx.annotation.Nullable Object obj) {
        return (ViewCatalogChapterBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.view_catalog_chapter, null, false, obj);
    }
}
