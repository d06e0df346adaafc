/*
 * Binds the download search screen. The constructor maps the root and four id-mapped views into an
 * array and passes them to the parent binding, then tags the root and marks the binding dirty so a
 * rebind is scheduled. The dirty flags are the only state this class keeps: executeBindings only
 * clears them, and the view model setter only stores the reference.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cz.bible2.R;
import com.cz.bible2.ui.download.DownloadViewModel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DownloadSearchBinding extends FragmentDownloadModuleBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to slots in the bindings array; slot 0 is left for the root, which is why four
   * ids need an array of five.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.keyLayout, 1);
    sViewsWithIds.put(R.id.btnSearch, 2);
    sViewsWithIds.put(R.id.edtKey, 3);
    sViewsWithIds.put(R.id.listview, 4);
  }

  /**
   * Starts with all bits set, so hasPendingBindings reports true until the first executeBindings;
   * every read and write is guarded by this binding's monitor.
   */
  public long mDirtyFlags = -1;

  public DownloadSearchBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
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
      // Sets a single nonzero flag (value 2) so that hasPendingBindings turns true, then asks the
      // library to schedule executeBindings.
      mDirtyFlags = 2;
    }
    requestRebind();
  }

  public DownloadSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts follow the slots in sViewsWithIds: for example, keyLayout at slot 1 becomes the
    // RelativeLayout argument, and the root at slot 0 becomes the ConstraintLayout; zero local
    // observable fields are tracked.
    super(bindingComponent, root, 0
        , (Button) bindings[2]
        , (EditText) bindings[3]
        , (RelativeLayout) bindings[1]
        , (ListView) bindings[4]
        , (ConstraintLayout) bindings[0]
        );
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // 2 is the binding id of the download view model variable
    if (2 == variableId) {
      setDownloadViewModel((DownloadViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void setDownloadViewModel(@Nullable DownloadViewModel viewModel) {
    this.mDownloadViewModel = viewModel;
  }
}
