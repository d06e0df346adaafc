/*
 * Holds typed references to six views of the view_original_words layout: a ListView, a ScrollView,
 * two TextViews and two plain Views. The inflate overloads build the layout, and the bind
 * overloads wrap an existing tree. The short forms add DataBindingUtil's default component and
 * forward to the deprecated forms, which hand the layout ID to ViewDataBinding. No variables are
 * declared, so the class only provides view access.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cz.bible2.R;

public abstract class ViewOriginalWordsBinding extends ViewDataBinding {

    @NonNull
    public final ListView wordsList;

    @NonNull
    public final ScrollView svTranslate;

    @NonNull
    public final TextView tvOriginal;

    @NonNull
    public final TextView meaningText;

    /**
     * This is typed as a plain View, so any view class in the layout can fill it and callers get
     * no narrower type.
     */
    @NonNull
    public final View wordsSplitView;

    @NonNull
    public final View wordsSplitView2;

    /**
     * Parameter order is wordsList, svTranslate, tvOriginal, meaningText, wordsSplitView, wordsSplitView2;
     * subclasses must pass views in this order.
     */
    public ViewOriginalWordsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ListView wordsList, ScrollView svTranslate, TextView tvOriginal, TextView meaningText,
            View wordsSplitView, View wordsSplitView2) {
        // _localFieldCount is passed through to the base class, which sizes its tracking of
        // observable fields from it.
        super(_bindingComponent, _root, _localFieldCount);
        this.wordsList = wordsList;
        this.svTranslate = svTranslate;
        this.tvOriginal = tvOriginal;
        this.meaningText = meaningText;
        this.wordsSplitView = wordsSplitView;
        this.wordsSplitView2 = wordsSplitView2;
    }

    @NonNull
    public static ViewOriginalWordsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewOriginalWordsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewOriginalWordsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // When attachToRoot is false, root only supplies layout parameters for the inflated tree.
        return ViewDataBinding.<ViewOriginalWordsBinding>inflateInternal(inflater, R.layout.view_original_words, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ViewOriginalWordsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent is passed, so the returned tree stands alone until it is added to a container.
        return ViewDataBinding.<ViewOriginalWordsBinding>inflateInternal(inflater, R.layout.view_original_words, null, false, component);
    }

    public static ViewOriginalWordsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewOriginalWordsBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds to an existing tree inflated from view_original_words, and the cast narrows the
        // library's general result.
        return (ViewOriginalWordsBinding) bind(component, view, R.layout.view_original_words);
    }
}
