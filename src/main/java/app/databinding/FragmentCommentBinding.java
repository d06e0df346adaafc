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

/**
 * Base binding for R.layout.fragment_comment. It holds eighteen views and a bindable
 * CommentViewModel, and every helper here targets that layout.
 */
public abstract class FragmentCommentBinding
    extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final ImageButton firstImageButton;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final ImageButton secondImageButton;

  @NonNull
  public final ImageButton thirdImageButton;

  @NonNull
  public final Button thirdButton;

  @NonNull
  public final ImageButton fourthImageButton;

  @NonNull
  public final ImageButton fifthImageButton;

  @NonNull
  public final ImageButton sixthImageButton;

  @NonNull
  public final ImageButton seventhImageButton;

  @NonNull
  public final Button eighthButton;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final RelativeLayout firstRelativeLayout;

  @NonNull
  public final RelativeLayout secondRelativeLayout;

  @NonNull
  public final RelativeLayout thirdRelativeLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Stays null until a view model is set through the subclass's setViewModel.
   */
  @androidx.databinding.Bindable
  public CommentViewModel viewModel;

  /**
   * A subclass must pass all eighteen views in exactly this parameter order. Buttons,
   * ImageButtons, LinearLayouts and RelativeLayouts each repeat, and the ImageButton and Button
   * parameters alternate irregularly, so a shifted argument often still compiles but attaches a
   * field to the wrong view.
   */
  public FragmentCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton firstImageButton, Button firstButton, Button secondButton,
      ImageButton secondImageButton, ImageButton thirdImageButton, Button thirdButton,
      ImageButton fourthImageButton, ImageButton fifthImageButton, ImageButton sixthImageButton,
      ImageButton seventhImageButton, Button eighthButton, LinearLayout leftLayout,
      LinearLayout rightLayout, RelativeLayout firstRelativeLayout,
      RelativeLayout secondRelativeLayout, RelativeLayout thirdRelativeLayout, TextView titleView,
      ViewPager viewPager) {
    // _localFieldCount is the number of observed fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.firstImageButton = firstImageButton;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.secondImageButton = secondImageButton;
    this.thirdImageButton = thirdImageButton;
    this.thirdButton = thirdButton;
    this.fourthImageButton = fourthImageButton;
    this.fifthImageButton = fifthImageButton;
    this.sixthImageButton = sixthImageButton;
    this.seventhImageButton = seventhImageButton;
    this.eighthButton = eighthButton;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.firstRelativeLayout = firstRelativeLayout;
    this.secondRelativeLayout = secondRelativeLayout;
    this.thirdRelativeLayout = thirdRelativeLayout;
    this.titleView = titleView;
    this.viewPager = viewPager;
  }

  public abstract void setViewModel(@Nullable CommentViewModel viewModel);

  @Nullable
  public CommentViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static FragmentCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so no parent layout params are applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // When attachToRoot is true and root is non-null, the inflated layout is added to root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_comment, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  @Deprecated
  public static FragmentCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_comment, null, false, _bindingComponent);
  }

  public static FragmentCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCommentBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
    // The cast only holds if the view is the root of a fragment_comment inflation.
    return (FragmentCommentBinding)ViewDataBinding.bind(_bindingComponent, view, R.layout.fragment_comment);
  }
}
