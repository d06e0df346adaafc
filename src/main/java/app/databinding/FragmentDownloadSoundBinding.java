/*
 * Holds thirteen views of the sound download screen as final fields, plus the screen's
 * DownloadViewModel in mViewModel. The constructor takes the views in a fixed order and assigns
 * each one to its field once. A subclass supplies the views and implements setViewModel, and
 * getViewModel returns whatever that setter stored, or null before it runs.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.cz.bible2.ui.download.DownloadViewModel;

/**
 * Holds the views of fragment_download_sound and its bindable viewModel. DownloadFragmentBindingImpl fills it.
 */
public abstract class FragmentDownloadSoundBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bookLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final Button btnDownload;

  @NonNull
  public final Button btnSelectAll;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final RelativeLayout top;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView infoText;

  @Bindable
  public DownloadViewModel mViewModel;

  /**
   * Three LinearLayouts, two Buttons and two TextViews share types. A caller that swaps two
   * arguments of the same type still compiles, but each field then points at the other's view.
   */
  public FragmentDownloadSoundBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bookLayout,
      LinearLayout bottomLayout,
      Button btnDownload,
      Button btnSelectAll,
      ProgressBar progressBar,
      LinearLayout progressLayout,
      RecyclerView recyclerView,
      ConstraintLayout rootLayout,
      ScrollView scrollView,
      Spinner spinner,
      RelativeLayout top,
      TextView titleText,
      TextView infoText) {
    // The parent gets the binding component, the root and the local field count before any view
    // field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.bookLayout = bookLayout;
    this.bottomLayout = bottomLayout;
    this.btnDownload = btnDownload;
    this.btnSelectAll = btnSelectAll;
    this.progressBar = progressBar;
    this.progressLayout = progressLayout;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
    this.scrollView = scrollView;
    this.spinner = spinner;
    this.top = top;
    this.titleText = titleText;
    this.infoText = infoText;
  }

  /**
   * Abstract, so the subclass decides whether storing the model also marks the binding dirty.
   */
  public abstract void setViewModel(@Nullable DownloadViewModel viewModel);

  @Nullable
  public DownloadViewModel getViewModel() {
    return mViewModel;
  }
}
