/*
 * Concrete binding for fragment_download_common. It maps the inflated views into a two-slot array,
 * tracks pending work in a dirty-flag word and routes the view model variable to its field. The
 * constructor leaves the binding invalidated. executeBindings only clears the flags, so no view is
 * written from the model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cz.bible2.R;
import com.cz.bible2.ui.download.DownloadViewModel;

public class FragmentDownloadCommonBindingImpl extends FragmentDownloadCommonBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  // Maps view ids to their index in the bindings array
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The list view lands in slot 1; slot 0 holds the root, which the constructor reads as
    // rootLayout.
    sViewsWithIds.put(R.id.listview, 1);
  }

  /**
   * Starts at -1, with all bits set, so the binding counts as pending before the first
   * invalidateAll.
   */
  public long mDirtyFlags = -1;

  public FragmentDownloadCommonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks root and fills an array of 2 entries, with no included layouts.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  public FragmentDownloadCommonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (ListView) bindings[1], (ConstraintLayout) bindings[0]
        );
    // Clears the root's tag before setRootTag stores binding data on root.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Marks everything dirty and schedules a rebind, so a new binding always starts pending.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any non-zero value means a rebind is still due. The read takes the same lock as the
      // writers.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Clearing to 0 makes hasPendingBindings false until invalidateAll sets a flag again.
      mDirtyFlags = 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces any earlier flags with 0x2, which is enough for hasPendingBindings to report
        // true.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Variable id 2 is the only id accepted. For example, setVariable(2, model) stores model and
    // returns true, while any other id returns false and leaves mViewModel alone.
    if (2 == variableId) {
      setViewModel((DownloadViewModel) variable);
    }
    else  {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setViewModel(@Nullable DownloadViewModel viewModel) {
    // Only stores the reference; it does not touch mDirtyFlags or request a rebind.
    this.mViewModel = viewModel;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No field is observed, so every change is reported as not handled.
    boolean localFieldChanged = false;

      return localFieldChanged;
  }

}
