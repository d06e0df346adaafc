/*
 * Connects the fragment_note layout to its NoteBinding fields and tracks one dirty flag through
 * the rebind cycle. The short constructor maps the view tree into a slot array using
 * sViewsWithIds. The long constructor casts each slot into the base constructor and then marks
 * everything dirty. invalidateAll sets the flag and asks for a rebind, executeBindings clears it,
 * and hasPendingBindings reports it; setViewModel only stores the model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cz.bible2.R;

/**
 * Binds fragment_note. The root, tagged "layout/fragment_note_0", is slot 0; every other view is found by an id
 * named like its field.
 */
public class NoteEditBindingImpl extends NoteBinding {

    /**
     * The layout includes no other layouts, so mapBindings receives null for this.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Each id maps to the slot its view is stored in. A slot number here must match the
        // bindings[] index cast in the long constructor, so a new view needs an entry here and a
        // matching cast there.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rootLayout, 1);
        sViewsWithIds.put(R.id.backButton, 2);
        sViewsWithIds.put(R.id.saveButton, 3);
        sViewsWithIds.put(R.id.deleteButton, 4);
        sViewsWithIds.put(R.id.shareButton, 5);
        sViewsWithIds.put(R.id.editorContainer, 6);
        sViewsWithIds.put(R.id.checkBoxBold, 7);
        sViewsWithIds.put(R.id.checkBoxItalic, 8);
        sViewsWithIds.put(R.id.checkBoxUnderline, 9);
        sViewsWithIds.put(R.id.toolbarLayout, 10);
        sViewsWithIds.put(R.id.htmlEditor, 11);
        sViewsWithIds.put(R.id.titleEdit, 12);
        sViewsWithIds.put(R.id.viewerLayout, 13);
        sViewsWithIds.put(R.id.htmlViewer, 14);
        sViewsWithIds.put(R.id.footerLayout, 15);
        sViewsWithIds.put(R.id.contentLayout, 16);
        sViewsWithIds.put(R.id.toolbar, 17);
        sViewsWithIds.put(R.id.bottomLayout, 18);
        sViewsWithIds.put(R.id.titleText, 19);
        sViewsWithIds.put(R.id.occupationLayout, 20);
    }

    public NoteEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size is 21 because the root takes slot 0 and the 20 ids fill slots 1 to 20.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    public NoteEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order, and a slot holding another view
        // type throws ClassCastException here. The 0 means no observable fields are tracked, which
        // is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[5]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.CheckBox) bindings[7]
            , (android.widget.CheckBox) bindings[8]
            , (android.widget.CheckBox) bindings[9]
            , (android.widget.RelativeLayout) bindings[10]
            , (com.cz.controls.HtmlEditor) bindings[11]
            , (android.widget.EditText) bindings[12]
            , (android.widget.RelativeLayout) bindings[13]
            , (com.cz.controls.HtmlViewer) bindings[14]
            , (android.widget.RelativeLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.appcompat.widget.Toolbar) bindings[17]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.FrameLayout) bindings[20]
            );
        // Field initializers run after super returns, so mDirtyFlags holds all ones at this point.
        // The layout tag is cleared once mapping has read it, and setRootTag attaches this binding
        // to the root view.
        root.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with 1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // Only variable id 2 is accepted, and a value of another type fails the cast; any other id
        // returns false.
        if (2 == variableId) {
            setViewModel((com.cz.bible2.ui.note.NoteViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.cz.bible2.ui.note.NoteViewModel viewModel) {
        // Nothing in the layout reads it, so it is only kept.
        this.mViewModel = viewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // With no expressions to evaluate, a pass only clears the flag, so hasPendingBindings
        // stays false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
