/*
 * Binding type for the list_item_verse layout. It holds the content text view and the Verse shown
 * in it. Instances come from the static inflate and bind overloads, which all resolve that layout
 * id and cast the result to this class, using the default binding component when none is given. A
 * concrete subclass implements setVerse and the code that moves the verse into tvContent.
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
import com.cz.bible2.model.entity.Verse;

public abstract class ListItemVerseBinding extends ViewDataBinding {

    @NonNull
    public final TextView tvContent;

    /**
     * Written by the subclass's setVerse and returned by getVerse; null until a verse is set.
     */
    @Bindable
    public Verse mVerse;

    /**
     * The single view is assigned once and stays fixed for the binding's life.
     */
    public ListItemVerseBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvContent = tvContent;
    }

    /**
     * Inflates with no parent, so the root has no container layout params.
     */
    @NonNull
    public static ListItemVerseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Pass the list parent with attachToRoot false to get proper layout params without adding the
     * row.
     */
    @NonNull
    public static ListItemVerseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ListItemVerseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                               boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ListItemVerseBinding) inflateInternal(inflater, R.layout.list_item_verse, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ListItemVerseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ListItemVerseBinding) inflateInternal(inflater, R.layout.list_item_verse, null, false, bindingComponent);
    }

    /**
     * Binds an existing list_item_verse root; the result is cast to this class.
     */
    public static ListItemVerseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ListItemVerseBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ListItemVerseBinding) bind(bindingComponent, view, R.layout.list_item_verse);
    }

    /**
     * Null before setVerse has stored a verse.
     */
    @Nullable
    public Verse getVerse() {
        return mVerse;
    }

    public abstract void setVerse(@Nullable Verse verse);
}
