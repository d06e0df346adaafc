/*
 * Binds the login layout by mapping its 30 view slots into an array and passing them, cast, to the
 * LoginFragmentBinding constructor. Pending work is tracked in one dirty-flag word. Construction
 * tags the root and calls invalidateAll, which sets the flags and requests a rebind.
 * executeBindings then clears the flags without writing any view property. The view model arrives
 * through setVariable with id 2 or through setViewModel, and is only stored.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cz.bible2.R;
import com.cz.bible2.ui.login.LoginViewModel;
import com.google.android.material.tabs.TabLayout;

public class FragmentLoginBindingImpl extends LoginFragmentBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  // Maps view ids to their index in the bindings array
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slots run from 1 to 29 with no gaps. Slot 0 is absent because it holds the root, the
    // ConstraintLayout taken from bindings[0]. Adding an id here means raising the count of 30
    // given to mapBindings.
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.header, 2);
    sViewsWithIds.put(R.id.btnBack, 3);
    sViewsWithIds.put(R.id.btnRight, 4);
    sViewsWithIds.put(R.id.tvTitle, 5);
    sViewsWithIds.put(R.id.layout1, 6);
    sViewsWithIds.put(R.id.tabLayout, 7);
    sViewsWithIds.put(R.id.edtLoginName, 8);
    sViewsWithIds.put(R.id.edtPassword, 9);
    sViewsWithIds.put(R.id.btnLogin, 10);
    sViewsWithIds.put(R.id.btnProtocol, 11);
    sViewsWithIds.put(R.id.btnForget, 12);
    sViewsWithIds.put(R.id.btnQQLogin, 13);
    sViewsWithIds.put(R.id.layout2, 14);
    sViewsWithIds.put(R.id.userInfoLayout, 15);
    sViewsWithIds.put(R.id.btnMoney, 16);
    sViewsWithIds.put(R.id.btnModifyAccount, 17);
    sViewsWithIds.put(R.id.btnModifyPassword, 18);
    sViewsWithIds.put(R.id.btnBindingPhone, 19);
    sViewsWithIds.put(R.id.btnBindingQQ, 20);
    sViewsWithIds.put(R.id.tv2, 21);
    sViewsWithIds.put(R.id.tvColorSchemeUploadTime, 22);
    sViewsWithIds.put(R.id.btnDownloadColorScheme, 23);
    sViewsWithIds.put(R.id.btnUploadColorScheme, 24);
    sViewsWithIds.put(R.id.btnGoldenwordsSync, 25);
    sViewsWithIds.put(R.id.btnNoteSync, 26);
    sViewsWithIds.put(R.id.btnPlanSync, 27);
    sViewsWithIds.put(R.id.btnBinding, 28);
    sViewsWithIds.put(R.id.btnDeleteAccount, 29);
  }

  // Non-zero while bindings are pending
  public long mDirtyFlags = -1;

  public FragmentLoginBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks the view tree and fills an array of 30 entries, slots 0 to 29, placing
    // each view with an id by its sViewsWithIds slot. sIncludes is null, so no included layouts
    // are mapped.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
  }

  public FragmentLoginBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 0 is the local field count, so no observable fields are registered. The casts follow the
    // superclass parameter order, not slot order: bindings[3] is btnBack and bindings[28] is
    // btnBinding. Because 17 of the views are Buttons, swapping two of them still compiles.
    super(bindingComponent, root, 0
        , (ImageButton) bindings[3]
        , (Button) bindings[28]
        , (Button) bindings[19]
        , (Button) bindings[20]
        , (Button) bindings[29]
        , (Button) bindings[23]
        , (Button) bindings[12]
        , (Button) bindings[25]
        , (Button) bindings[10]
        , (Button) bindings[17]
        , (Button) bindings[18]
        , (Button) bindings[16]
        , (Button) bindings[26]
        , (Button) bindings[27]
        , (Button) bindings[11]
        , (Button) bindings[13]
        , (Button) bindings[4]
        , (Button) bindings[24]
        , (EditText) bindings[8]
        , (EditText) bindings[9]
        , (RelativeLayout) bindings[2]
        , (RelativeLayout) bindings[6]
        , (RelativeLayout) bindings[14]
        , (ConstraintLayout) bindings[0]
        , (TabLayout) bindings[7]
        , (Toolbar) bindings[1]
        , (TextView) bindings[21]
        , (TextView) bindings[22]
        , (TextView) bindings[5]
        , (LinearLayout) bindings[15]
        );
    // Clears the tag the layout put on the root for mapping. setRootTag then stores this binding
    // on the view, so DataBindingUtil.getBinding can find it.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Starts with a pending rebind, so executeBindings runs once before the first draw.
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // Resets the flags to 0 under the lock so hasPendingBindings turns false. No view is
        // written here, so a stored view model is not shown by this method.
        mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Example: mDirtyFlags is -1 at creation and 0x2 after invalidateAll, and both report
      // pending. Only executeBindings brings it to 0.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Overwrites the flags rather than OR-ing into them. The value only needs to be non-zero for
      // hasPendingBindings.
      mDirtyFlags = 0x2L;
    }
    // Called after leaving the synchronized block, so scheduling the rebind does not hold this
    // binding's monitor.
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
    // Only id 2 is accepted. Any other id leaves the state unchanged and returns false. A non-null
    // value of another type with id 2 throws ClassCastException, while null passes the cast.
    if (2 == variableId) {
      setViewModel((LoginViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable LoginViewModel ViewModel) {
    // Stores the view model only. The dirty flags stay as they are and no rebind is requested.
    this.mViewModel = ViewModel;
  }
}
