/*
 * Gives typed access to the views of the fragment_file_manager layout and to the file manager view
 * model bound to it. A caller gets an instance from an inflate method, which builds the layout, or
 * from bind, which wraps a view tree already built from that layout. The constructor fills the
 * view fields once and they never change. The view model sits in a bindable field, and a concrete
 * subclass updates it through the abstract setter.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cz.bible2.R;
import com.cz.bible2.ui.file.FileManagerViewModel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class FileManagerFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton buttonBack;

  @NonNull
  public final RelativeLayout layoutPanel;

  @NonNull
  public final ListView fileListView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  @Bindable
  public FileManagerViewModel mFileManagerViewModel;

  /**
   * Each view argument is stored unchanged in its same-named field, so a subclass must pass the
   * views in exactly this order. The first three arguments go straight to ViewDataBinding.
   */
  public FileManagerFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton buttonBack, RelativeLayout layoutPanel, ListView fileListView,
      RecyclerView recyclerView, ConstraintLayout constraintLayout, Toolbar toolbar,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonBack = buttonBack;
    this.layoutPanel = layoutPanel;
    this.fileListView = fileListView;
    this.recyclerView = recyclerView;
    this.constraintLayout = constraintLayout;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }

  /**
   * Declared abstract, so the subclass decides how the value reaches mFileManagerViewModel and the
   * views. Null is allowed and clears the model.
   */
  public abstract void setFileManagerViewModel(@Nullable FileManagerViewModel fileManagerViewModel);

  @Nullable
  public FileManagerViewModel getFileManagerViewModel() {
    return mFileManagerViewModel;
  }

  @NonNull
  public static FileManagerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component registered through DataBindingUtil, which may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FileManagerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root's layout parameters are not
    // resolved against any container. The cast relies on fragment_file_manager producing this
    // binding type.
    return (FileManagerFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_file_manager, null, false, component);
  }

  @NonNull
  public static FileManagerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same delegation as the one-argument form, but it keeps the caller's parent and attach
    // choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FileManagerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the new tree is added to root. The returned binding still refers
    // to the inflated layout's own views.
    return (FileManagerFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_file_manager, root, attachToRoot, component);
  }

  public static FileManagerFragmentBinding bind(@NonNull View view) {
    // Wraps existing views instead of inflating new ones, so no second copy of the layout is
    // created.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FileManagerFragmentBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (FileManagerFragmentBinding)bind(bindingComponent, view, R.layout.fragment_file_manager);
  }
}
