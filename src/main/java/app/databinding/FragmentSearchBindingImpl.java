/*
 * Binds the search layout by mapping its 24 view slots and passing them, cast, to the
 * FragmentSearchBinding constructor in that class's parameter order. Construction tags the root
 * and calls invalidateAll, which sets the dirty flags and requests a rebind. executeBindings only
 * resets those flags to 0. setVariable with id 2 routes to setSearchViewModel, which stores the
 * model in the inherited field without touching the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cz.bible2.R;
import com.cz.bible2.ui.search.SearchViewModel;
import com.cz.core.control.ClearEditText;

public class FragmentSearchBindingImpl extends FragmentSearchBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  // Maps view ids to their index in the bindings array
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slots run from 1 to 23 with no gaps. Slot 0 is left for the root ConstraintLayout, which is
    // why the mapBindings count is 24.
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.header, 2);
    sViewsWithIds.put(R.id.btnBack, 3);
    sViewsWithIds.put(R.id.tvTitle, 4);
    sViewsWithIds.put(R.id.btnRight, 5);
    sViewsWithIds.put(R.id.layout, 6);
    sViewsWithIds.put(R.id.btnRange, 7);
    sViewsWithIds.put(R.id.edtSearch, 8);
    sViewsWithIds.put(R.id.textView, 9);
    sViewsWithIds.put(R.id.actionMenu, 10);
    sViewsWithIds.put(R.id.btnGotoChapter, 11);
    sViewsWithIds.put(R.id.btnCopy, 12);
    sViewsWithIds.put(R.id.btnShare, 13);
    sViewsWithIds.put(R.id.btnBook, 14);
    sViewsWithIds.put(R.id.lvResult, 15);
    sViewsWithIds.put(R.id.lvHistory, 16);
    sViewsWithIds.put(R.id.progressBar, 17);
    sViewsWithIds.put(R.id.rangeLayout, 18);
    sViewsWithIds.put(R.id.rangeHeader, 19);
    sViewsWithIds.put(R.id.btnClose, 20);
    sViewsWithIds.put(R.id.lvRange, 21);
    sViewsWithIds.put(R.id.lvFrom, 22);
    sViewsWithIds.put(R.id.lvTo, 23);
  }

  // Non-zero while bindings are pending
  public long mDirtyFlags = -1;

  public FragmentSearchBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Fills 24 entries, slots 0 to 23, placing each view with an id by its sViewsWithIds slot.
    // sIncludes is null, so no included layouts are mapped.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
  }

  public FragmentSearchBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The local field count is 0, so no observable fields are registered. Casts follow the
    // alphabetical parameter order: bindings[10] is actionMenu, bindings[3] is btnBack, and
    // bindings[0] is rootLayout.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[10]
        , (ImageButton) bindings[3]
        , (Button) bindings[14]
        , (ImageButton) bindings[20]
        , (Button) bindings[12]
        , (Button) bindings[11]
        , (Button) bindings[7]
        , (Button) bindings[5]
        , (Button) bindings[13]
        , (ClearEditText) bindings[8]
        , (RelativeLayout) bindings[2]
        , (RelativeLayout) bindings[6]
        , (ListView) bindings[22]
        , (ListView) bindings[16]
        , (ListView) bindings[21]
        , (ListView) bindings[15]
        , (ListView) bindings[23]
        , (ProgressBar) bindings[17]
        , (RelativeLayout) bindings[19]
        , (RelativeLayout) bindings[18]
        , (ConstraintLayout) bindings[0]
        , (TextView) bindings[9]
        , (Toolbar) bindings[1]
        , (TextView) bindings[4]
        );
    // Clears the root's mapping tag, then stores this binding on the root so
    // DataBindingUtil.getBinding can find it.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Leaves a rebind pending so executeBindings runs once before the first draw.
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // Resets the flags under the lock. No view property is written, so a set SearchViewModel
        // is not shown in any view by this method.
        mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Example: mDirtyFlags is -1 at creation and 0x2 after invalidateAll, and both read as
      // pending until executeBindings sets 0.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces the flags with 0x2 rather than OR-ing into them. Only being non-zero matters to
      // hasPendingBindings.
      mDirtyFlags = 0x2L;
    }
    // Runs outside the lock so scheduling does not hold this binding's monitor.
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returning false means a field change never marks this binding dirty.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only id 2 is handled; other ids return false and change nothing. A non-null value of the
    // wrong type throws ClassCastException, while null passes the cast.
    if (2 == variableId) {
      setSearchViewModel((SearchViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setSearchViewModel(@Nullable SearchViewModel SearchViewModel) {
    // Assigns the model only, with no flag change and no rebind request.
    this.mSearchViewModel = SearchViewModel;
  }
}
