/*
 * Holds direct references to the six views of the fragment_file_browser layout, plus the
 * FileBrowserViewModel shown in them. The views are three image buttons, a path text, a web view
 * and the enclosing layout. Every static inflate and bind overload funnels into the library's
 * inflateInternal or bind with that layout id, using the default binding component unless one is
 * given, and casts the result to this class. A concrete subclass supplies setViewModel and the
 * code that moves values into the views.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cz.bible2.R;
import com.cz.bible2.ui.file.FileBrowserViewModel;

public abstract class FragmentFileBrowserBinding extends ViewDataBinding {

    @NonNull
    public final ImageButton btnBack;

    @NonNull
    public final ImageButton btnHome;

    @NonNull
    public final ImageButton btnNew;

    @NonNull
    public final RelativeLayout layoutBrowser;

    @NonNull
    public final TextView tvPath;

    @NonNull
    public final WebView webView;

    /**
     * Written through the subclass's setViewModel and returned as-is by getViewModel; null until a
     * model is set.
     */
    @Bindable
    public FileBrowserViewModel mViewModel;

    /**
     * Each view is assigned once, in this parameter order. The three buttons share a type, so
     * swapped arguments compile but wire the wrong button.
     */
    public FragmentFileBrowserBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageButton btnBack,
                                      ImageButton btnHome, ImageButton btnNew, RelativeLayout layoutBrowser, TextView tvPath,
                                      WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = btnBack;
        this.btnHome = btnHome;
        this.btnNew = btnNew;
        this.layoutBrowser = layoutBrowser;
        this.tvPath = tvPath;
        this.webView = webView;
    }

    /**
     * Inflates with no parent and no attachment, so the root is detached and gets no layout params
     * from a container.
     */
    @NonNull
    public static FragmentFileBrowserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passing a parent lets the inflated root take its layout params from it; attachToRoot decides
     * whether it is also added there.
     */
    @NonNull
    public static FragmentFileBrowserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentFileBrowserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                     boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds only because this layout id is bound to this class.
        return (FragmentFileBrowserBinding) inflateInternal(inflater, R.layout.fragment_file_browser, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static FragmentFileBrowserBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (FragmentFileBrowserBinding) inflateInternal(inflater, R.layout.fragment_file_browser, null, false, bindingComponent);
    }

    /**
     * The view should be the root of an inflated fragment_file_browser layout; the returned
     * binding is cast to this class.
     */
    public static FragmentFileBrowserBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentFileBrowserBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (FragmentFileBrowserBinding) bind(bindingComponent, view, R.layout.fragment_file_browser);
    }

    @Nullable
    public FileBrowserViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable FileBrowserViewModel viewModel);
}
