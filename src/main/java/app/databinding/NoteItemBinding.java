/*
 * Declares the binding for the recycler_item_note layout: a CheckBox, five TextViews for verse,
 * time, content, date and title, and one bindable Note. Subclasses implement setNote, and getNote
 * returns the last stored note or null. The static overloads inflate or bind recycler_item_note,
 * supply DataBindingUtil's default component when none is given, and cast the ViewDataBinding
 * result to this type.
 */
package app.databinding;

import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.cz.bible2.R;
import com.cz.bible2.model.entity.Note;

public abstract class NoteItemBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final CheckBox checkBox;
    @androidx.annotation.NonNull
    public final TextView tvVerse;
    @androidx.annotation.NonNull
    public final TextView tvTime;
    @androidx.annotation.NonNull
    public final TextView tvContent;
    @androidx.annotation.NonNull
    public final TextView tvDate;
    @androidx.annotation.NonNull
    public final TextView tvTitle;
    /**
     * This field is set only through setNote in a subclass and is read back by getNote.
     */
    @androidx.databinding.Bindable
	public Note mNote;
    /**
     * The five TextView parameters share one type, so swapping verse, time, content, date or title
     * still compiles but fills the wrong field; callers must keep this order.
     */
    public NoteItemBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , CheckBox checkBox, TextView tvVerse, TextView tvTime, TextView tvContent, TextView tvDate
        , TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.tvVerse = tvVerse;
        this.tvTime = tvTime;
        this.tvContent = tvContent;
        this.tvDate = tvDate;
        this.tvTitle = tvTitle;
    }

    public abstract void setNote(@androidx.annotation.Nullable Note note);

    @androidx.annotation.Nullable
    public Note getNote() {
        return mNote;
    }

@androidx.annotation.NonNull
    public static NoteItemBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

/**
 * With attachToRoot false, root only supplies layout parameters; with true, the inflated layout is
 * also added to it.
 */
@androidx.annotation.NonNull
    public static NoteItemBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

@androidx.annotation.NonNull
    @Deprecated
    public static NoteItemBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object bindingComponent) {
        // inflateInternal picks the binding class registered for this layout id, and the cast
        // depends on that id being recycler_item_note.
        return (NoteItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.recycler_item_note, root, attachToRoot, bindingComponent);
    }

@androidx.annotation.NonNull
    @Deprecated
    public static NoteItemBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable Object bindingComponent) {
        return (NoteItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.recycler_item_note, null, false, bindingComponent);
    }

    public static NoteItemBinding bind(@androidx.annotation.NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

/**
 * The cast holds only for a view inflated from recycler_item_note.
 */
@Deprecated
    public static NoteItemBinding bind(@androidx.annotation.NonNull android.view.View view, @androidx.annotation.Nullable Object bindingComponent) {
        return (NoteItemBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.recycler_item_note);
    }

}
