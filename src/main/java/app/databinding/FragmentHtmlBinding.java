/*
 * Abstract base binding for R.layout.fragment_html. It holds final references to a header with
 * back and right buttons, a toolbar, a title, a WebView and the root ConstraintLayout, plus a
 * bindable HtmlViewModel slot. The inflate and bind factories all reach
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id, and setViewModel is
 * left to a concrete subclass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cz.bible2.R;
import com.cz.bible2.ui.html.HtmlViewModel;

public abstract class FragmentHtmlBinding
    extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnRight;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WebView webView;

  /**
   * Null until a setViewModel implementation stores a model. getViewModel returns it as is.
   */
  @androidx.databinding.Bindable
  public HtmlViewModel mViewModel;

  public FragmentHtmlBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnBack, ImageButton btnRight, RelativeLayout header, ConstraintLayout rootLayout,
      Toolbar toolbar, TextView tvTitle, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnRight = btnRight;
    this.header = header;
    // rootLayout is a field of this base class, so a subclass can reach the root view through it
    // right after calling this constructor.
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
    this.webView = webView;
  }

  public abstract void setViewModel(@Nullable HtmlViewModel viewModel);

  @Nullable
  public HtmlViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentHtmlBinding inflate(@NonNull LayoutInflater inflater) {
    // Falls back to the default binding component, which may be null, and inflates with no parent,
    // leaving the root view unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHtmlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHtmlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // All inflate overloads end here with R.layout.fragment_html and a cast to this type.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_html, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  @Deprecated
  public static FragmentHtmlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_html, null, false, _bindingComponent);
  }

  public static FragmentHtmlBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHtmlBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
    // Binds an existing view tree from this layout without inflating. The result is cast to this
    // type.
    return (FragmentHtmlBinding)ViewDataBinding.bind(_bindingComponent, view, R.layout.fragment_html);
  }
}
