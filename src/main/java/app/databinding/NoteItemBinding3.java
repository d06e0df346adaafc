/*
 * Binds a Note to a row of four TextViews. setNote stores the note, sets dirty flag 0 and requests
 * a rebind. executeBindings then copies and clears the flags under the lock, reads the note's
 * plain text, modify time, short verses and title, and writes them into firstText, secondText,
 * thirdText and fourthText. thirdText is set to GONE when the short verses are null or empty. A
 * null note therefore leaves all four texts null and thirdText hidden.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class NoteItemBinding3 extends ListItemNoteBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No id table is used. The five slots (the root and four texts) are filled by mapBindings
        // without one.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public NoteItemBinding3(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public NoteItemBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the superclass in the order 4, 2, 3, 1, matching its parameter order.
        // Changing that order reassigns the text fields.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // Slot 0 is the root LinearLayout, kept in a field declared on this class.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tags on every bound view before setRootTag attaches this binding to root.
        this.rootLayout.setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.thirdText.setTag(null);
        this.fourthText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 1. Because executeBindings tests the mask 0x3L, this alone
                // refreshes all four texts even when no note has been set.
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
        // 1 is the id of the note variable
        if (1 == variableId) {
            // The cast throws ClassCastException if variable id 1 is given anything other than a
            // Note or null.
            setNote((com.cz.bible2.model.entity.Note) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setNote(@Nullable com.cz.bible2.model.entity.Note Note) {
        this.mNote = Note;
        synchronized(this) {
            // ORing keeps a pending flag 1 from invalidateAll rather than overwriting it.
            mDirtyFlags |= 0x1L;
        }
        // Tells registered property listeners that variable id 1, the note, changed. Then a rebind
        // is scheduled.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setNote that arrives during this pass
            // sets a fresh flag and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The note is read once, so every value below comes from the same object even if setNote
        // runs concurrently.
        com.cz.bible2.model.entity.Note note = mNote;
        java.lang.String strDate = null;
        java.util.Date noteModifyTime = null;
        int androidxDatabindingViewDataBindingSafeUnboxNoteShortVersesLength = 0;
        java.lang.String noteTitle = null;
        java.lang.String noteShortVerses = null;
        java.lang.String notePlainText = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxNoteShortVersesLength0 = false;
        int androidxDatabindingViewDataBindingSafeUnboxNoteShortVersesLengthNoteShortVersesEmptyViewGONEViewVISIBLE = 0;

        // The mask 0x3L covers flag 0 (note changed) and flag 1 (full refresh). Either one
        // recomputes every value.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null note the getters are skipped, and every value keeps its null or zero
                // default.
                if (note != null) {
                    // read note.shortVerses
                    noteShortVerses = note.getShortVerses();
                    // read note.title
                    noteTitle = note.getTitle();
                    // read note.modifyTime
                    noteModifyTime = note.getModifyTime();
                    // read note.plainText
                    notePlainText = note.getPlainText();
                }


                // read note.shortVerses != null ? note.shortVerses.length() : 0
                androidxDatabindingViewDataBindingSafeUnboxNoteShortVersesLength = ((noteShortVerses) != (null)) ? (noteShortVerses.length()) : (0);
                // read DateUtils.formatDate(note.modifyTime, "yyyy-MM-dd")
                strDate = noteModifyTime != null ? app.util.DateUtils.formatDate(noteModifyTime, "yyyy-MM-dd") : null;
                // read (note.shortVerses != null ? note.shortVerses.length() : 0) == 0
                androidxDatabindingViewDataBindingSafeUnboxNoteShortVersesLength0 = (androidxDatabindingViewDataBindingSafeUnboxNoteShortVersesLength) == (0);
            if((dirtyFlags & 0x3L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxNoteShortVersesLength0) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read ((note.shortVerses != null ? note.shortVerses.length() : 0) == 0) ? View.GONE : View.VISIBLE
                androidxDatabindingViewDataBindingSafeUnboxNoteShortVersesLengthNoteShortVersesEmptyViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxNoteShortVersesLength0) ? (View.GONE) : (View.VISIBLE));
        }
        // Applies the values only when flag 0 or flag 1 was set.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstText, notePlainText);
            // A null modify time gives a null date string instead of a call to formatDate, so
            // secondText is cleared.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondText, strDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.thirdText, noteShortVerses);
            // For example, short verses "Jn 3:16" have length 7, which gives VISIBLE. Null or ""
            // gives length 0, which gives GONE.
            this.thirdText.setVisibility(androidxDatabindingViewDataBindingSafeUnboxNoteShortVersesLengthNoteShortVersesEmptyViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fourthText, noteTitle);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): note
        flag 1 (0x2L): null
        flag 2 (0x4L): !(note.shortVerses.length() == 0)
        flag 3 (0x8L): note.shortVerses.length() == 0
    flag mapping end*/
}
