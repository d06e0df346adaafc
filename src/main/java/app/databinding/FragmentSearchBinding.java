/*
 * Holds typed references to the 24 views of the fragment_search layout and the SearchViewModel
 * assigned to it. An instance comes from one of the inflate overloads, which build the tree from
 * R.layout.fragment_search, or from bind, which wraps a view already inflated from that layout.
 * The shorter overloads supply DataBindingUtil's default component and delegate to the deprecated
 * longer ones. FragmentSearchBindingImpl fills this constructor from its slot array and implements
 * the abstract setter.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cz.bible2.R;
import com.cz.bible2.ui.search.SearchViewModel;
import com.cz.core.control.ClearEditText;

public abstract class FragmentSearchBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout actionMenu;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnBook;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final Button btnCopy;

  @NonNull
  public final Button btnGotoChapter;

  @NonNull
  public final Button btnRange;

  @NonNull
  public final Button btnRight;

  @NonNull
  public final Button btnShare;

  @NonNull
  public final ClearEditText edtSearch;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final ListView lvFrom;

  @NonNull
  public final ListView lvHistory;

  @NonNull
  public final ListView lvRange;

  @NonNull
  public final ListView lvResult;

  @NonNull
  public final ListView lvTo;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rangeHeader;

  @NonNull
  public final RelativeLayout rangeLayout;

  /**
   * Root of the layout. FragmentSearchBindingImpl fills it from bindings[0] and clears its tag
   * during construction.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView textView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTitle;

  /**
   * Backing field for getSearchViewModel. It stays null until setSearchViewModel assigns it.
   */
  @Bindable
  public SearchViewModel mSearchViewModel;

  public FragmentSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout actionMenu, ImageButton btnBack, Button btnBook, ImageButton btnClose,
      Button btnCopy, Button btnGotoChapter, Button btnRange, Button btnRight, Button btnShare,
      ClearEditText edtSearch, RelativeLayout header, RelativeLayout layout, ListView lvFrom,
      ListView lvHistory, ListView lvRange, ListView lvResult, ListView lvTo,
      ProgressBar progressBar, RelativeLayout rangeHeader, RelativeLayout rangeLayout,
      ConstraintLayout rootLayout, TextView textView, Toolbar toolbar, TextView tvTitle) {
    // Parameters follow the alphabetical order of the field names. Many share a type: six Buttons,
    // five ListViews, four RelativeLayouts, two ImageButtons and two TextViews. A misordered call
    // still compiles and crosses those fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionMenu = actionMenu;
    this.btnBack = btnBack;
    this.btnBook = btnBook;
    this.btnClose = btnClose;
    this.btnCopy = btnCopy;
    this.btnGotoChapter = btnGotoChapter;
    this.btnRange = btnRange;
    this.btnRight = btnRight;
    this.btnShare = btnShare;
    this.edtSearch = edtSearch;
    this.header = header;
    this.layout = layout;
    this.lvFrom = lvFrom;
    this.lvHistory = lvHistory;
    this.lvRange = lvRange;
    this.lvResult = lvResult;
    this.lvTo = lvTo;
    this.progressBar = progressBar;
    this.rangeHeader = rangeHeader;
    this.rangeLayout = rangeLayout;
    this.rootLayout = rootLayout;
    this.textView = textView;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  /**
   * FragmentSearchBindingImpl implements this by assigning mSearchViewModel only, with no rebind.
   */
  public abstract void setSearchViewModel(@Nullable SearchViewModel searchViewModel);

  @Nullable
  public SearchViewModel getSearchViewModel() {
    // Returns whatever the setter last stored, or null if it was never called.
    return mSearchViewModel;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach; the caller places the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent with attachToParent false only lends layout params. With true, the root is
    // added to that parent during inflation.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Both deprecated inflate overloads end in inflateInternal with R.layout.fragment_search. Its
    // generic return type needs no cast.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_search, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToParent false.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_search, null, false, component);
  }

  public static FragmentSearchBinding bind(@NonNull View view) {
    // Wraps an existing view rather than inflating one. The view must come from fragment_search
    // for the slot mapping to match.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the base type, hence the cast to this layout's binding.
    return (FragmentSearchBinding)ViewDataBinding.bind(component, view, R.layout.fragment_search);
  }
}
