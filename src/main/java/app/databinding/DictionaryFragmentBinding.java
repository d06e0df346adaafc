/*
 * Declares the typed access point for the fragment_dictionary layout: thirteen final view
 * references, a bindable view model field, and static factories that inflate or bind that layout.
 * Every factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.fragment_dictionary, then casts the result to this type. A subclass fills the views
 * through the constructor and implements setViewModel. getViewModel reads back the field that
 * setter writes.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cz.bible2.R;
import com.cz.bible2.ui.dictionary.DictionaryViewModel;
import com.cz.controls.HtmlViewer;

public abstract class DictionaryFragmentBinding extends ViewDataBinding {

    @NonNull
    public final ImageButton btnBack;

    @NonNull
    public final Button btnRight;

    @NonNull
    public final Button btnSearch;

    @NonNull
    public final RelativeLayout catalogueLayout;

    @NonNull
    public final EditText edtKey;

    @NonNull
    public final RelativeLayout header;

    @NonNull
    public final HtmlViewer htmlViewer;

    @NonNull
    public final RelativeLayout keyLayout;

    @NonNull
    public final ListView lvKeyword;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final Spinner spinner;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView titleView;

    @Bindable
    public DictionaryViewModel mViewModel;

    /**
     * Parameters are positional, so a subclass must pass views in exactly this order; btnRight and
     * btnSearch are both Button, and swapping them would compile but wire each field to the other
     * view.
     */
    public DictionaryFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageButton btnBack, Button btnRight, Button btnSearch, RelativeLayout catalogueLayout,
        EditText edtKey, RelativeLayout header, HtmlViewer htmlViewer, RelativeLayout keyLayout,
        ListView lvKeyword, ConstraintLayout rootLayout, Spinner spinner, Toolbar toolbar,
        TextView titleView) {
      super((Object) _bindingComponent, _root, _localFieldCount);
      this.btnBack = btnBack;
      this.btnRight = btnRight;
      this.btnSearch = btnSearch;
      this.catalogueLayout = catalogueLayout;
      this.edtKey = edtKey;
      this.header = header;
      this.htmlViewer = htmlViewer;
      this.keyLayout = keyLayout;
      this.lvKeyword = lvKeyword;
      this.rootLayout = rootLayout;
      this.spinner = spinner;
      this.toolbar = toolbar;
      this.titleView = titleView;
    }

    public abstract void setViewModel(@Nullable DictionaryViewModel viewModel);

    @Nullable
    public DictionaryViewModel getViewModel() {
      // Null until setViewModel or a direct write to the public field stores a value.
      return mViewModel;
    }

    @NonNull
    public static DictionaryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
      // Fills in the default component and delegates to the two-argument overload, which inflates
      // without a parent.
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DictionaryFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // parent supplies layout parameters for the root; with attachToParent true the root is also
      // added to it.
      return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DictionaryFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
      return (DictionaryFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_dictionary, parent, attachToParent, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static DictionaryFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
      // Null parent and no attach, so the root comes back detached and without container layout
      // parameters.
      return (DictionaryFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_dictionary, null, false, bindingComponent);
    }

    public static DictionaryFragmentBinding bind(@NonNull View view) {
      // Wraps a view tree already inflated from fragment_dictionary instead of inflating a new
      // one.
      return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DictionaryFragmentBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
      return (DictionaryFragmentBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_dictionary);
    }
  }
