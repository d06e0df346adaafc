/*
 * Binds the view_original_dict layout, exposing eleven views: three buttons, two plain View
 * separators, two ScrollViews and four TextViews, including tvCodedScripture. It declares no
 * bindable variable, so callers update the texts and scroll views directly through the final
 * fields. The static inflate overloads build the tree from the layout resource, and the bind
 * overloads attach to an existing one, with the default component supplied when none is given.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ViewOriginalDictBinding extends ViewDataBinding {
    @NonNull
    public final Button btnSearch;
    @NonNull
    public final Button btnSearchRelated;
    @NonNull
    public final Button btnStrongBible;
    /**
     * Typed as plain View, so only generic View methods are available without a cast.
     */
    @NonNull
    public final View dictSplitView;
    @NonNull
    public final View dictSplitView2;
    @NonNull
    public final ScrollView svCodedScripture;
    @NonNull
    public final ScrollView contentScroll;
    @NonNull
    public final TextView tvCodedScripture;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final TextView footerText;

    /**
     * Parameters are positional; the three Buttons, two Views, two ScrollViews and four TextViews
     * must arrive in this exact order, since a swap within a type still compiles.
     */
    public ViewOriginalDictBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button btnSearch, Button btnSearchRelated, Button btnStrongBible, View dictSplitView,
        View dictSplitView2, ScrollView svCodedScripture, ScrollView contentScroll, TextView tvCodedScripture,
        TextView messageText, TextView hintText, TextView footerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSearch = btnSearch;
        this.btnSearchRelated = btnSearchRelated;
        this.btnStrongBible = btnStrongBible;
        this.dictSplitView = dictSplitView;
        this.dictSplitView2 = dictSplitView2;
        this.svCodedScripture = svCodedScripture;
        this.contentScroll = contentScroll;
        this.tvCodedScripture = tvCodedScripture;
        this.messageText = messageText;
        this.hintText = hintText;
        this.footerText = footerText;
    }

    @NonNull
    public static ViewOriginalDictBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component, then defers to the deprecated overload that names the
        // layout resource.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewOriginalDictBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate path of this class produces a view_original_dict tree.
        return ViewDataBinding.<ViewOriginalDictBinding>inflateInternal(inflater, com.cz.bible2.R.layout.view_original_dict, root, attachToRoot, component);
    }

    @NonNull
    public static ViewOriginalDictBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewOriginalDictBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A detached inflate: no parent, so the root view gets no parent layout parameters.
        return ViewDataBinding.<ViewOriginalDictBinding>inflateInternal(inflater, com.cz.bible2.R.layout.view_original_dict,
                    null, false, component);
    }

    public static ViewOriginalDictBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewOriginalDictBinding bind(@NonNull View view, @Nullable Object component) {
        // Only a root view of view_original_dict should be passed, since the cast assumes the
        // library maps that layout to this binding type.
        return (ViewOriginalDictBinding)bind(component, view, com.cz.bible2.R.layout.view_original_dict);
    }
}
