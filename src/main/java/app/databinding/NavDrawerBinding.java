/*
 * Binds the navigation drawer menu. The constructor collects the ScrollView root and twenty-one
 * id-mapped views and hands them to the parent binding in that binding's parameter order. It then
 * attaches itself to the root and requests a first rebind. No variables or observable fields are
 * bound, so the dirty flags are the only state, and executeBindings only clears them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cz.bible2.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class NavDrawerBinding extends FragmentMenuBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Each id's value is its slot in the array that mapBindings fills; the slots run from 1 to 21,
   * and slot 0 is the root, hence the array size of 22.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.appName, 1);
    sViewsWithIds.put(R.id.btnUser, 2);
    sViewsWithIds.put(R.id.btnDownload, 3);
    sViewsWithIds.put(R.id.btnClock, 4);
    sViewsWithIds.put(R.id.btnSettings, 5);
    sViewsWithIds.put(R.id.btnMain, 6);
    sViewsWithIds.put(R.id.btnPlan, 7);
    sViewsWithIds.put(R.id.btnSpiritual, 8);
    sViewsWithIds.put(R.id.btnClassification, 9);
    sViewsWithIds.put(R.id.btnQA, 10);
    sViewsWithIds.put(R.id.btnFileManager, 11);
    sViewsWithIds.put(R.id.btnDictionary, 12);
    sViewsWithIds.put(R.id.btnTransfer, 13);
    sViewsWithIds.put(R.id.btnExplorer, 14);
    sViewsWithIds.put(R.id.tvVer, 15);
    sViewsWithIds.put(R.id.btnFeedback, 16);
    sViewsWithIds.put(R.id.btnMoney, 17);
    sViewsWithIds.put(R.id.btnHelp, 18);
    sViewsWithIds.put(R.id.btnShare, 19);
    sViewsWithIds.put(R.id.moreAppsLayout, 20);
    sViewsWithIds.put(R.id.appLayout, 21);
  }

  public long mDirtyFlags = -1;

  public NavDrawerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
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
      // Value 1 marks a pending rebind; any nonzero value keeps hasPendingBindings true until
      // executeBindings resets the flags to 0.
      mDirtyFlags = 1;
    }
    requestRebind();
  }

  public NavDrawerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The argument order follows the parent constructor, not the slot numbers: slot 21 (appLayout)
    // comes first, and slot 0 (the root ScrollView) comes near the end. Each cast must match the
    // view's actual class, or construction throws ClassCastException.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[21]
        , (TextView) bindings[1]
        , (Button) bindings[9]
        , (ImageButton) bindings[4]
        , (Button) bindings[12]
        , (ImageButton) bindings[3]
        , (Button) bindings[14]
        , (Button) bindings[16]
        , (Button) bindings[11]
        , (Button) bindings[18]
        , (Button) bindings[6]
        , (Button) bindings[17]
        , (Button) bindings[7]
        , (Button) bindings[10]
        , (ImageButton) bindings[5]
        , (Button) bindings[19]
        , (Button) bindings[8]
        , (Button) bindings[13]
        , (ImageButton) bindings[2]
        , (LinearLayout) bindings[20]
        , (ScrollView) bindings[0]
        , (TextView) bindings[15]
        );
    // Clears the marker tag on menuScroll, and setRootTag then stores this binding on root so it
    // can be found from the view. invalidateAll comes last so that the rebind runs with every
    // field already set.
    this.menuScroll.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
      return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
