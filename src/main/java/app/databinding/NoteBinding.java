/*
 * Binds the fragment_note layout, which carries both an HtmlEditor, with bold, italic and
 * underline check boxes, and an HtmlViewer, along with a title edit box, title text, toolbar and
 * back, save, delete and share buttons. The constructor takes all twenty views in one fixed order
 * and keeps each in a final field. A nullable NoteViewModel lives in a public @Bindable field that
 * subclasses set through setViewModel and getViewModel returns. The static inflate and bind
 * overloads create this binding from the layout resource or attach it to an existing tree, using
 * the default component when none is passed.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cz.controls.HtmlEditor;
import com.cz.controls.HtmlViewer;

public abstract class NoteBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final Button saveButton;
    @NonNull
    public final Button deleteButton;
    @NonNull
    public final Button shareButton;
    @NonNull
    public final FrameLayout editorContainer;
    @NonNull
    public final CheckBox checkBoxBold;
    @NonNull
    public final CheckBox checkBoxItalic;
    @NonNull
    public final CheckBox checkBoxUnderline;
    @NonNull
    public final RelativeLayout toolbarLayout;
    @NonNull
    public final HtmlEditor htmlEditor;
    @NonNull
    public final EditText titleEdit;
    @NonNull
    public final RelativeLayout viewerLayout;
    @NonNull
    public final HtmlViewer htmlViewer;
    @NonNull
    public final RelativeLayout footerLayout;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final FrameLayout occupationLayout;
    @Bindable
    public com.cz.bible2.ui.note.NoteViewModel mViewModel;

    /**
     * Parameters are positional, and several share a type (three Buttons, three CheckBoxes, three
     * RelativeLayouts, two LinearLayouts, two FrameLayouts), so a subclass that swaps two of the
     * same type still compiles but puts the wrong view in a field.
     */
    public NoteBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout rootLayout, ImageButton backButton, Button saveButton, Button deleteButton,
        Button shareButton, FrameLayout editorContainer, CheckBox checkBoxBold,
        CheckBox checkBoxItalic, CheckBox checkBoxUnderline, RelativeLayout toolbarLayout,
        HtmlEditor htmlEditor, EditText titleEdit, RelativeLayout viewerLayout,
        HtmlViewer htmlViewer, RelativeLayout footerLayout, ConstraintLayout contentLayout,
        Toolbar toolbar, LinearLayout bottomLayout, TextView titleText, FrameLayout occupationLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.backButton = backButton;
        this.saveButton = saveButton;
        this.deleteButton = deleteButton;
        this.shareButton = shareButton;
        this.editorContainer = editorContainer;
        this.checkBoxBold = checkBoxBold;
        this.checkBoxItalic = checkBoxItalic;
        this.checkBoxUnderline = checkBoxUnderline;
        this.toolbarLayout = toolbarLayout;
        this.htmlEditor = htmlEditor;
        this.titleEdit = titleEdit;
        this.viewerLayout = viewerLayout;
        this.htmlViewer = htmlViewer;
        this.footerLayout = footerLayout;
        this.contentLayout = contentLayout;
        this.toolbar = toolbar;
        this.bottomLayout = bottomLayout;
        this.titleText = titleText;
        this.occupationLayout = occupationLayout;
    }

    /**
     * A null model is accepted; the subclass defines how it reaches mViewModel and the views.
     */
    public abstract void setViewModel(@Nullable com.cz.bible2.ui.note.NoteViewModel viewModel);

    @Nullable
    public com.cz.bible2.ui.note.NoteViewModel getViewModel() {
        // Stays null until a model is assigned, so callers must check it before use.
        return mViewModel;
    }

    @NonNull
    public static NoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Callers without their own DataBindingComponent land here, and the default component is
        // filled in before inflating.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<NoteBinding>inflateInternal(inflater, com.cz.bible2.R.layout.fragment_note, root, attachToRoot, component);
    }

    @NonNull
    public static NoteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the note tree is inflated detached, without parent layout
        // parameters.
        return ViewDataBinding.<NoteBinding>inflateInternal(inflater, com.cz.bible2.R.layout.fragment_note,
                    null, false, component);
    }

    public static NoteBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static NoteBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects the root of a fragment_note tree; the cast assumes the library binds that layout
        // to a NoteBinding.
        return (NoteBinding)bind(component, view, com.cz.bible2.R.layout.fragment_note);
    }
}
