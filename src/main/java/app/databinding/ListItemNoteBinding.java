/*
 * Holds the four TextViews of the list_item_note layout and a bindable Note, with static factories
 * that inflate or bind that layout and cast the result. Non-deprecated factories supply
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads, which call
 * ViewDataBinding.bind or inflateInternal with R.layout.list_item_note. Storing the note and
 * refreshing the text views is left to the concrete subclass's setNote.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cz.bible2.R;
import com.cz.bible2.model.entity.Note;

public abstract class ListItemNoteBinding extends ViewDataBinding {

    /**
     * Starts null, and getNote returns it unchanged. Nothing in this class assigns it.
     */
    @androidx.databinding.Bindable
    public Note mNote;
    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    @NonNull
    public final TextView fourthText;

    public ListItemNoteBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               TextView firstText,
                               TextView secondText,
                               TextView thirdText,
                               TextView fourthText) {
        // The base constructor runs first, so the four text view fields are assigned only after
        // the base binding holds the root.
        super(_bindingComponent, _root, _localFieldCount);
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }

    /**
     * Uses the component from androidx.databinding.DataBindingUtil.getDefaultComponent(), the same default every non-deprecated
     * factory here passes on.
     */
    public static ListItemNoteBinding bind(@NonNull View rootView) {
        return bindWithComponent(rootView, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ListItemNoteBinding bindWithComponent(@NonNull View rootView,
                                                        @Nullable Object bindingComponent) {
        // The layout id lets the binding mapper pick the concrete class for this root, and the
        // result is cast to this abstract type.
        return (ListItemNoteBinding) ViewDataBinding.bind(bindingComponent, rootView,
            R.layout.list_item_note);
    }

    @NonNull
    public static ListItemNoteBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent and attachToRoot false, so the returned row is detached and
        // the layout_ params of its root element are not resolved.
        return inflateWithComponent(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListItemNoteBinding inflateWithGroup(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root, boolean attachToRoot) {
        // With a parent and attachToRoot false, LayoutInflater resolves layout params against root
        // without adding the row to it.
        return inflateWithGroupAndComponent(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ListItemNoteBinding inflateWithGroupAndComponent(@NonNull LayoutInflater inflater,
                                                                   @Nullable ViewGroup root, boolean attachToRoot,
                                                                   @Nullable Object bindingComponent) {
        // Same call as inflateWithComponent, except that root and attachToRoot come from the
        // caller.
        return (ListItemNoteBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_note, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ListItemNoteBinding inflateWithComponent(@NonNull LayoutInflater inflater,
                                                           @Nullable Object bindingComponent) {
        return (ListItemNoteBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_note, null, false, bindingComponent);
    }

    @Nullable
    public Note getNote() {
        // Returns the last stored note, or null before any note has been stored.
        return mNote;
    }

    /**
     * Abstract: the subclass decides how storing a note updates the four text views.
     */
    public abstract void setNote(@Nullable Note note);
}
