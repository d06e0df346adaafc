/*
 * Concrete binding for fragment_goldenwords. It maps view ids to slots in a bindings array, builds
 * the base class from those slots, and keeps a dirty-flag word that tracks whether a rebind is
 * pending. The public constructor calls mapBindings to fill fourteen slots and then hands the
 * array to the second constructor. That constructor casts each slot, tags the root and
 * invalidates. No expressions are bound, so executeBindings only clears the flags, and the view
 * model is stored without being observed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cz.bible2.R;

public class GoldenwordsBindingImpl extends GoldenwordsBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Each layout id maps to a slot in the bindings array. Slot 0 is missing from the map because it
   * holds the root ConstraintLayout, so the slots run from 0 to 13.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.header, 2);
    sViewsWithIds.put(R.id.btnBack, 3);
    sViewsWithIds.put(R.id.tvTitle, 4);
    sViewsWithIds.put(R.id.btnRight, 5);
    sViewsWithIds.put(R.id.tabLayout, 6);
    sViewsWithIds.put(R.id.layout1, 7);
    sViewsWithIds.put(R.id.colorLayout, 8);
    sViewsWithIds.put(R.id.btnImportGoldenwords, 9);
    sViewsWithIds.put(R.id.btnRange, 10);
    sViewsWithIds.put(R.id.edtSearchKey, 11);
    sViewsWithIds.put(R.id.btnClear, 12);
    sViewsWithIds.put(R.id.vpGoldenwords, 13);
  }

  public GoldenwordsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The size 14 must cover the highest index in sViewsWithIds (13) plus the root at slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  public GoldenwordsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The count of 0 observed local fields matches onFieldChange, which returns false for every
    // id. As an example, btnClear is stored at slot 12 and is cast to ImageButton here.
    super(bindingComponent, root, 0
        , (android.widget.ImageButton) bindings[3]
        , (android.widget.ImageButton) bindings[12]
        , (android.widget.Button) bindings[9]
        , (android.widget.Button) bindings[10]
        , (android.widget.Button) bindings[5]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.EditText) bindings[11]
        , (android.widget.RelativeLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[7]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (com.google.android.material.tabs.TabLayout) bindings[6]
        , (androidx.appcompat.widget.Toolbar) bindings[1]
        , (android.widget.TextView) bindings[4]
        , (androidx.viewpager.widget.ViewPager) bindings[13]
        );
    // Clears the tag that mapBindings used to find the root, then setRootTag attaches this binding
    // to root so the library can find it again from the view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Sets the dirty flags and schedules a rebind so the first frame goes through executeBindings.
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // Nothing is bound, so resetting the flags is the whole rebind, and afterwards
        // hasPendingBindings returns false.
        mDirtyFlags = 0;
    }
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
  public void invalidateAll() {
    synchronized(this) {
      // Replaces the all-ones start value with the single bit 0x2, which stays nonzero until the
      // next executeBindings.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // The only variable id accepted is 2; any other id returns false, so callers can tell it was
    // ignored.
    if (2 == variableId) {
      setViewModel((com.cz.bible2.ui.goldenwords.GoldenwordsViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.cz.bible2.ui.goldenwords.GoldenwordsViewModel ViewModel) {
    this.mViewModel = ViewModel;
  }

  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
