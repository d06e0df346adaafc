/*
 * The constructor sets the three view fields once from the views a subclass passes in. mViewModel
 * is written only through a subclass's setViewModel, and getViewModel returns it, or null before
 * any model is set.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.cz.bible2.ui.bookmark.BookmarkViewModel;
import com.google.android.material.tabs.TabLayout;

/**
 * Holds the views of fragment_bookmark and its bindable viewModel.
 */
public abstract class FragmentBookmarkBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAddToNote;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewpager;

  @Bindable
  public BookmarkViewModel mViewModel;

  public FragmentBookmarkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnAddToNote,
      TabLayout tabLayout,
      ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddToNote = btnAddToNote;
    this.tabLayout = tabLayout;
    this.viewpager = viewpager;
  }

  /**
   * Abstract, so each subclass decides what storing the model does to the binding.
   */
  public abstract void setViewModel(@Nullable BookmarkViewModel viewModel);

  @Nullable
  public BookmarkViewModel getViewModel() {
    return mViewModel;
  }
}
