/*
 * Declares the view fields and factories for the fragment_web layout: back and forward image
 * buttons, a header, a title and a WebView under a root ConstraintLayout. A concrete subclass
 * passes the views it finds to the constructor and implements setViewModel, while getViewModel
 * returns mViewModel. Inflation runs through inflateInternal with R.layout.fragment_web, and
 * binding an existing view runs through the library's bind for that resource. The default
 * DataBindingUtil component is filled in wherever none is given.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cz.bible2.R;
import com.cz.bible2.ui.dialogs.WebViewModel;

public abstract class WebFragmentBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final ImageButton forwardButton;
    @NonNull
    public final RelativeLayout header;
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Nothing in this class assigns it, so it stays null until a subclass's setViewModel does.
     */
    @Bindable
    public WebViewModel mViewModel;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final WebView webView;

    /**
     * backButton and forwardButton share a type, so swapping those two arguments still compiles
     * and wires each field to the other's view.
     */
    public WebFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageButton backButton, ImageButton forwardButton, RelativeLayout header,
                                 ConstraintLayout rootLayout, TextView titleText, WebView webView) {
        // Runs before the fields are set; _localFieldCount tells the superclass how many
        // observable fields the subclass tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.forwardButton = forwardButton;
        this.header = header;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.webView = webView;
    }

    public abstract void setViewModel(@Nullable WebViewModel viewModel);

    @Nullable
    public WebViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static WebFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Goes to the overload that takes a component, which inflates with a null parent and
        // attachToRoot false.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WebFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup root,
                                             boolean attachToRoot) {
        // When attachToRoot is true and root is non-null, the inflated view is added to root;
        // otherwise root only supplies layout params.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static WebFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup root,
                                             boolean attachToRoot,
                                             @Nullable Object component) {
        // inflateInternal inflates fragment_web and returns its binding, typed by the type
        // argument.
        return ViewDataBinding.<WebFragmentBinding>inflateInternal(inflater, R.layout.fragment_web, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static WebFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<WebFragmentBinding>inflateInternal(inflater, R.layout.fragment_web, null, false, component);
    }

    public static WebFragmentBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WebFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The library's bind returns a ViewDataBinding, so the cast assumes view is the root of a
        // fragment_web layout.
        return (WebFragmentBinding)bind(component, view, R.layout.fragment_web);
    }
}
