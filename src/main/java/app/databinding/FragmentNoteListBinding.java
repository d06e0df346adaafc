/*
 * Exposes the note list screen's thirteen views as final fields plus a bindable NoteListViewModel
 * reference, and creates instances from the fragment_note_list layout. Construction goes through
 * the static inflate or bind overloads. The short forms supply DataBindingUtil's default component
 * and forward to the deprecated ones, which pass the layout ID to ViewDataBinding. Subclasses
 * receive the views through the constructor and must implement setViewModel, while getViewModel
 * only returns whatever mViewModel currently holds.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import androidx.viewpager.widget.ViewPager;

import com.cz.bible2.R;
import com.cz.bible2.ui.note.NoteListViewModel;
import com.google.android.material.tabs.TabLayout;

public abstract class FragmentNoteListBinding extends ViewDataBinding {

    /**
     * This is null until a subclass's setViewModel stores a value, and getViewModel reads it
     * directly.
     */
    @Bindable
    public NoteListViewModel mViewModel;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final ImageButton btnBack;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final Button btnDelete;

    @NonNull
    public final Button btnRight;

    @NonNull
    public final Button btnSelectAll;

    @NonNull
    public final Button btnShare;

    @NonNull
    public final RelativeLayout header;

    /**
     * Constructor parameters named root shadow this field, so code in such a constructor must
     * write this.root to reach the ConstraintLayout rather than the View argument.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Views are taken by position in this alphabetical order, not by ID. Because six neighbouring
     * parameters are Buttons, a subclass that swaps two of them still compiles and binds each
     * field to the other view.
     */
    public FragmentNoteListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout bottomLayout, ImageButton btnBack, Button btnCancel, Button btnDelete,
            Button btnRight, Button btnSelectAll, Button btnShare, RelativeLayout header,
            ConstraintLayout root, TabLayout tabLayout, Toolbar toolbar, TextView tvTitle,
            ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomLayout = bottomLayout;
        this.btnBack = btnBack;
        this.btnCancel = btnCancel;
        this.btnDelete = btnDelete;
        this.btnRight = btnRight;
        this.btnSelectAll = btnSelectAll;
        this.btnShare = btnShare;
        this.header = header;
        this.root = root;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.tvTitle = tvTitle;
        this.viewPager = viewPager;
    }

    /**
     * Implementations decide whether storing the model also schedules a rebind.
     */
    public abstract void setViewModel(@Nullable NoteListViewModel viewModel);

    @Nullable
    public NoteListViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentNoteListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentNoteListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentNoteListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // The layout ID tells ViewDataBinding which layout to inflate and bind, and attachToRoot
        // decides whether the tree is added to root.
        return ViewDataBinding.<FragmentNoteListBinding>inflateInternal(inflater, R.layout.fragment_note_list, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FragmentNoteListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With no parent and attachToRoot false, the returned tree stands alone until a caller
        // adds it to a container.
        return ViewDataBinding.<FragmentNoteListBinding>inflateInternal(inflater, R.layout.fragment_note_list, null, false, component);
    }

    public static FragmentNoteListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentNoteListBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns the binding for a view tree already inflated from fragment_note_list, and the
        // cast narrows the library's general ViewDataBinding result.
        return (FragmentNoteListBinding) bind(component, view, R.layout.fragment_note_list);
    }
}
