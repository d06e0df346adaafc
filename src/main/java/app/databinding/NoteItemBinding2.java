/*
 * Shows a Note inside a card by copying its checked state, title, verse text, plain text and
 * modify date into the views, and by setting the visibility of two of them. setNote or
 * invalidateAll sets a dirty bit under a lock and asks for a rebind. executeBindings then takes
 * and clears the bits, reads the note once, and writes every view. The check box also writes back
 * to the note through checkedListener, and that listener is attached only during a full rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.cz.bible2.model.entity.Note;

import java.util.Date;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.util.DateUtils;

public class NoteItemBinding2 extends NoteItemBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final CardView cardView;
    // bit 0: note changed, bit 1: full rebind
    public long mDirtyFlags = -1L;

    public NoteItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots are used: slot 0 is the card and slots 1 to 6 are the child views, all found
        // by layout tag because sViewsWithIds is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public NoteItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CheckBox) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[2]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
        );
        // Clears each view's lookup tag after mapping, so every tag set to null here belongs to a
        // view already taken from the array.
        this.checkBox.setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.tvVerse.setTag(null);
        this.tvTime.setTag(null);
        this.tvContent.setTag(null);
        this.tvDate.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the variable id of note
        if (1 == variableId) {
            setNote((Note) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNote(@Nullable Note Note) {
        // The field is written before the flag is raised, so the pass that handles bit 0 reads the
        // new note.
        this.mNote = Note;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 1 and then schedules the pass. It sets only bit 0, so the
        // check-box listener is not attached again.
        notifyPropertyChanged(1);
        super.requestRebind();
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under one lock means changes made during this pass
            // raise new bits and cause another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Note note = this.mNote;
        String noteShortVerses = null;
        int contentVisibility = 0;
        Date noteModifyTime = null;
        String modifyDate = null;
        int dateVisibility = 0;
        String notePlainText = null;
        boolean noteChecked = false;
        String noteTag = null;
        int shortVersesLength = 0;
        boolean tagEmpty = false;
        String noteTitle = null;
        int tagLength = 0;
        boolean shortVersesEmpty = false;

        // Bit 0 or bit 1 is enough to refresh every view. With a null note every value keeps its
        // default, so the check box is unchecked, the texts are set to null, tvContent is GONE and
        // tvDate is VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {

                if (note != null) {
                    // read note.checked
                    noteChecked = note.isChecked();
                    // read note.shortVerses
                    noteShortVerses = note.getShortVerses();
                    // read note.modifyTime
                    noteModifyTime = note.getModifyTime();
                    // read note.plainText
                    notePlainText = note.getPlainText();
                    // read note.tag
                    noteTag = note.getTag();
                    // read note.title
                    noteTitle = note.getTitle();
                }

                shortVersesLength = noteShortVerses != null ? noteShortVerses.length() : 0;
                // A null modify time leaves tvTime empty. Any other value is shown as a date only,
                // without the time of day.
                modifyDate = noteModifyTime != null ? DateUtils.formatDate(noteModifyTime, "yyyy-MM-dd") : null;
                tagLength = noteTag != null ? noteTag.length() : 0;
                shortVersesEmpty = shortVersesLength == 0;
                // A null tag and an empty tag both give length 0, so both count as empty.
                tagEmpty = tagLength == 0;

                if((dirtyFlags & 0x3L) != 0) {
                    if(shortVersesEmpty) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(tagEmpty) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                // the verses are hidden when empty, the date only shows when there is no tag
                contentVisibility = ((shortVersesEmpty) ? (View.GONE) : (View.VISIBLE));
                // For example, a note with the tag "A" has tagLength 1, so tagEmpty is false and
                // tvDate is GONE.
                dateVisibility = ((tagEmpty) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, noteChecked);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVerse, notePlainText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, modifyDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContent, noteShortVerses);
            this.tvContent.setVisibility(contentVisibility);
            this.tvDate.setVisibility(dateVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, noteTitle);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Runs only for a full rebind, which happens at construction and after invalidateAll.
            // This keeps the same listener from being set on every note change.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox, null, checkedListener);
        }
    }
    // writes the check box state back to note
    public InverseBindingListener checkedListener = new InverseBindingListener() {

        @Override
        public void onChange() {
            // Reads the state after the user toggles it. When no note is bound the change is not
            // stored anywhere.
            boolean checked = checkBox.isChecked();
            Note note1 = mNote;
            if (note1 != null) {
                note1.setChecked(checked);
            }
        }
    };


}
