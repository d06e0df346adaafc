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

import g.j0_2;
import g.k0_2;

/**
 * Base binding for the file manager screen. A concrete subclass supplies the views and implements
 * the view model setter.
 */
public abstract class FileManagerFragmentBinding extends ViewDataBinding {
  @j0_2
  public final ImageButton buttonBack;

  @j0_2
  public final RelativeLayout layoutPanel;

  @j0_2
  public final ListView fileListView;

  @j0_2
  public final RecyclerView recyclerView;

  @j0_2
  public final ConstraintLayout constraintLayout;

  @j0_2
  public final Toolbar toolbar;

  @j0_2
  public final TextView titleText;

  @Bindable
  public FileManagerViewModel mFileManagerViewModel;

  /**
   * The subclass passes the views in this fixed parameter order, and they never change after
   * construction.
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
   * The subclass implements this. Writing mFileManagerViewModel directly only stores the value and
   * requests no rebind.
   */
  public abstract void setFileManagerViewModel(@k0_2 FileManagerViewModel fileManagerViewModel);

  @k0_2
  public FileManagerViewModel getFileManagerViewModel() {
    // Null until a view model is set.
    return mFileManagerViewModel;
  }

  @j0_2
  public static FileManagerFragmentBinding inflate(@j0_2 LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @j0_2
  public static FileManagerFragmentBinding inflate(@j0_2 LayoutInflater inflater,
      @k0_2 Object component) {
    // Inflated with no parent and left unattached, so no parent layout params apply to the root.
    return (FileManagerFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_file_manager, null, false, component);
  }

  @j0_2
  public static FileManagerFragmentBinding inflate(@j0_2 LayoutInflater inflater,
      @k0_2 ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @j0_2
  public static FileManagerFragmentBinding inflate(@j0_2 LayoutInflater inflater,
      @k0_2 ViewGroup root, boolean attachToRoot, @k0_2 Object component) {
    // With attachToRoot true, the inflated layout is added to root during inflation.
    return (FileManagerFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_file_manager, root, attachToRoot, component);
  }

  public static FileManagerFragmentBinding bind(@j0_2 View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FileManagerFragmentBinding bind(@j0_2 View view,
      @k0_2 Object bindingComponent) {
    // The cast throws ClassCastException if the view's binding is not a
    // FileManagerFragmentBinding.
    return (FileManagerFragmentBinding)bind(bindingComponent, view, R.layout.fragment_file_manager);
  }
}
