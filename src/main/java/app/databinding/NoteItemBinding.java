package app.databinding;

import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.cz.bible2.R;
import com.cz.bible2.model.entity.Note;

/**
 * Holds the views of R.layout.recycler_item_note plus the Note slot.
 */
public abstract class NoteItemBinding extends androidx.databinding.ViewDataBinding {
    @g.j0_2
    public final CheckBox checkBox;
    @g.j0_2
    public final TextView tvVerse;
    @g.j0_2
    public final TextView tvTime;
    @g.j0_2
    public final TextView tvContent;
    @g.j0_2
    public final TextView tvDate;
    @g.j0_2
    public final TextView tvTitle;
    @androidx.databinding.c_2
	public Note mNote;
    /**
     * Five parameters share the TextView type, so swapping two still compiles but fills the wrong
     * fields. The order must stay checkBox, tvVerse, tvTime, tvContent, tvDate, tvTitle.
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

    /**
     * getNote only returns mNote. Whether a stored note reaches the views depends on the
     * implementing subclass.
     */
    public abstract void setNote(@g.k0_2 Note note);

    @g.k0_2
    public Note getNote() {
        return mNote;
    }

@g.j0_2
    public static NoteItemBinding inflate(@g.j0_2 android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.n_2.i());
    }

@g.j0_2
    public static NoteItemBinding inflate(@g.j0_2 android.view.LayoutInflater inflater, @g.k0_2 android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.n_2.i());
    }

@g.j0_2
    @Deprecated
    public static NoteItemBinding inflate(@g.j0_2 android.view.LayoutInflater inflater, @g.k0_2 android.view.ViewGroup root, boolean attachToRoot, @g.k0_2 Object bindingComponent) {
        // The cast throws ClassCastException unless the returned object is a NoteItemBinding.
        return (NoteItemBinding)ViewDataBinding.h0(inflater, R.layout.recycler_item_note, root, attachToRoot, bindingComponent);
    }

@g.j0_2
    @Deprecated
    public static NoteItemBinding inflate(@g.j0_2 android.view.LayoutInflater inflater, @g.k0_2 Object bindingComponent) {
        return (NoteItemBinding)ViewDataBinding.h0(inflater, R.layout.recycler_item_note, null, false, bindingComponent);
    }

    public static NoteItemBinding bind(@g.j0_2 android.view.View view) {
        return bind(view, androidx.databinding.n_2.i());
    }

@Deprecated
    public static NoteItemBinding bind(@g.j0_2 android.view.View view, @g.k0_2 Object bindingComponent) {
        return (NoteItemBinding)ViewDataBinding.x(bindingComponent, view, R.layout.recycler_item_note);
    }

}
