/*
 * Declares the view fields and static factories for the fragment_goldenwords_my layout. A concrete
 * subclass passes in the views it has already found through the constructor and implements
 * setViewModel; this base only stores the views and exposes mViewModel through getViewModel. Every
 * inflate overload ends in inflateInternal with that layout resource, and every bind overload ends
 * in the library's bind for the same resource. The overloads without a component argument fill in
 * DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cz.bible2.R;
import com.cz.bible2.ui.goldenwords.GoldenwordsViewModel;

public abstract class GoldenwordsMyBinding extends ViewDataBinding {
    @NonNull
    public final Button btnCopy;
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final LinearLayout actionMenu;
    @NonNull
    public final ListView listView;
    @NonNull
    public final RadioButton firstRadioButton;
    @NonNull
    public final Button btnDelete;
    @NonNull
    public final Button btnGotoChapter;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final RadioGroup radioGroup;
    @NonNull
    public final Button btnShare;
    @Bindable
    public GoldenwordsViewModel mViewModel;
    @NonNull
    public final RadioButton secondRadioButton;

    /**
     * Parameter order differs from field order: actionMenu comes first and radioGroup last.
     * Callers must follow this list, not the field declarations. Four Buttons and two RadioButtons
     * share types, so a swapped pair still compiles and wires the wrong view.
     */
    public GoldenwordsMyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout actionMenu, Button btnCopy, Button btnDelete, Button btnGotoChapter,
        Button btnShare, CheckBox checkBox, ListView listView, LinearLayout contentLayout,
        RadioButton firstRadioButton, RadioButton secondRadioButton, RadioGroup radioGroup) {
        // The superclass must be built before any field is set; _localFieldCount tells it how many
        // observable fields the subclass tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.actionMenu = actionMenu;
        this.btnCopy = btnCopy;
        this.btnDelete = btnDelete;
        this.btnGotoChapter = btnGotoChapter;
        this.btnShare = btnShare;
        this.checkBox = checkBox;
        this.listView = listView;
        this.contentLayout = contentLayout;
        this.firstRadioButton = firstRadioButton;
        this.secondRadioButton = secondRadioButton;
        this.radioGroup = radioGroup;
    }

    public abstract void setViewModel(@Nullable GoldenwordsViewModel viewModel);

    @Nullable
    public GoldenwordsViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static GoldenwordsMyBinding inflate(@NonNull LayoutInflater inflater) {
        // Goes to the overload that takes a component, which inflates with a null parent and
        // attachToRoot false.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GoldenwordsMyBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup root,
                                               boolean attachToRoot) {
        // Passes the default component. With attachToRoot true and a non-null root, the inflated
        // layout is added to root; with false, root only supplies layout params.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static GoldenwordsMyBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup root,
                                               boolean attachToRoot,
                                               @Nullable Object component) {
        // inflateInternal inflates fragment_goldenwords_my and returns its binding; the type
        // argument fixes the return type, so no cast is needed here.
        return ViewDataBinding.<GoldenwordsMyBinding>inflateInternal(inflater, R.layout.fragment_goldenwords_my, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static GoldenwordsMyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and attachToRoot false, so no parent layout params are applied to
        // the inflated root.
        return ViewDataBinding.<GoldenwordsMyBinding>inflateInternal(inflater, R.layout.fragment_goldenwords_my, null, false, component);
    }

    public static GoldenwordsMyBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GoldenwordsMyBinding bind(@NonNull View view, @Nullable Object component) {
        // The library's bind returns a plain ViewDataBinding, so the cast assumes view is the root
        // of a fragment_goldenwords_my layout.
        return (GoldenwordsMyBinding)bind(component, view, R.layout.fragment_goldenwords_my);
    }
}
