/*
 * Abstract base binding for R.layout.fragment_comment. It keeps final references to that layout's
 * buttons, layouts, title TextView and ViewPager, plus a bindable CommentViewModel slot. The
 * static inflate and bind methods all end in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this layout id and yield an instance of a concrete subclass. That
 * subclass must implement setViewModel, while getViewModel just reads mViewModel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.cz.bible2.R;
import com.cz.bible2.ui.comment.CommentViewModel;

public abstract class FragmentCommentBinding
    extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final Button btnCommentType;

  @NonNull
  public final Button btnDaolun;

  @NonNull
  public final ImageButton btnDescription;

  @NonNull
  public final ImageButton btnDownload;

  @NonNull
  public final Button btnDownload2;

  @NonNull
  public final ImageButton btnPin;

  @NonNull
  public final ImageButton btnPlay;

  @NonNull
  public final ImageButton btnShare;

  @NonNull
  public final ImageButton seventhImageButton;

  @NonNull
  public final Button btnUpdate;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final LinearLayout layout2;

  @NonNull
  public final RelativeLayout firstRelativeLayout;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final RelativeLayout topLayout2;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Read by getViewModel and null until something assigns it.
   */
  @androidx.databinding.Bindable
  public CommentViewModel mViewModel;

  public FragmentCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnClose, Button btnCommentType, Button btnDaolun,
      ImageButton btnDescription, ImageButton btnDownload, Button btnDownload2,
      ImageButton btnPin, ImageButton btnPlay, ImageButton btnShare,
      ImageButton seventhImageButton, Button btnUpdate, LinearLayout leftLayout,
      LinearLayout layout2, RelativeLayout firstRelativeLayout,
      RelativeLayout topLayout, RelativeLayout topLayout2, TextView tvTitle,
      ViewPager viewPager) {
    // The local field count sizes ViewDataBinding's array of observable-field listeners. The views
    // are then stored in parameter order.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnCommentType = btnCommentType;
    this.btnDaolun = btnDaolun;
    this.btnDescription = btnDescription;
    this.btnDownload = btnDownload;
    this.btnDownload2 = btnDownload2;
    this.btnPin = btnPin;
    this.btnPlay = btnPlay;
    this.btnShare = btnShare;
    this.seventhImageButton = seventhImageButton;
    this.btnUpdate = btnUpdate;
    this.leftLayout = leftLayout;
    this.layout2 = layout2;
    this.firstRelativeLayout = firstRelativeLayout;
    this.topLayout = topLayout;
    this.topLayout2 = topLayout2;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  public abstract void setViewModel(@Nullable CommentViewModel viewModel);

  @Nullable
  public CommentViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the component set with DataBindingUtil.setDefaultComponent, which may be null, and
    // inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A parent lets the layout's root take its layout params from it. With attachToRoot true, the
    // inflated view is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // Every inflate overload ends here. inflateInternal inflates R.layout.fragment_comment and
    // returns its binding cast to this type.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_comment, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  @Deprecated
  public static FragmentCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // Same as the four-argument form with a null parent and attachToRoot false, so the caller must
    // add the root view to a hierarchy itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_comment, null, false, _bindingComponent);
  }

  public static FragmentCommentBinding bind(@NonNull View view) {
    // Binds a view tree already inflated from R.layout.fragment_comment without inflating
    // anything.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCommentBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
    // The binder is looked up by this layout id, so the cast holds for views inflated from this
    // layout.
    return (FragmentCommentBinding)ViewDataBinding.bind(_bindingComponent, view, R.layout.fragment_comment);
  }
}
