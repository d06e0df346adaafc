/*
 * Binds the fragment_download_original layout, holding its table, two buttons, two progress bars,
 * root layout and status text plus a nullable DownloadViewModel. Setting the model goes through
 * the abstract setDownloadViewModel, while getViewModel returns whatever mViewModel currently
 * holds, so it reads null until something assigns it. The static inflate and bind overloads fill
 * in the default component when none is given, then inflate or attach that one layout resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for fragment_download_original. Views arrive through the constructor, and the view
 * model is set through the abstract setDownloadViewModel.
 */
public abstract class DownloadBinding extends ViewDataBinding {
    @NonNull
    public final TableLayout tableLayout;
    @NonNull
    public final Button btnDict;
    @NonNull
    public final Button btnWords;
    @NonNull
    public final ProgressBar progressBar1;
    @NonNull
    public final ProgressBar progressBar2;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView statusText;
    @Bindable
    public com.cz.bible2.ui.download.DownloadViewModel mViewModel;

    public DownloadBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TableLayout tableLayout, Button btnDict, Button btnWords, ProgressBar progressBar1,
        ProgressBar progressBar2, ConstraintLayout rootLayout, TextView statusText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tableLayout = tableLayout;
        this.btnDict = btnDict;
        this.btnWords = btnWords;
        this.progressBar1 = progressBar1;
        this.progressBar2 = progressBar2;
        this.rootLayout = rootLayout;
        this.statusText = statusText;
    }

    /**
     * Null is an accepted argument; how the model reaches mViewModel and the views is left to the
     * implementing subclass.
     */
    public abstract void setDownloadViewModel(@Nullable com.cz.bible2.ui.download.DownloadViewModel viewModel);

    @Nullable
    public com.cz.bible2.ui.download.DownloadViewModel getViewModel() {
        // The getter and setter names do not pair up (getViewModel and setDownloadViewModel), so a
        // search for one will not find the other.
        return mViewModel;
    }

    @NonNull
    public static DownloadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component so callers without a DataBindingComponent get the same result
        // as the deprecated four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DownloadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Always inflates fragment_download_original, whatever view model type the caller intends
        // to set afterwards.
        return ViewDataBinding.<DownloadBinding>inflateInternal(inflater, com.cz.bible2.R.layout.fragment_download_original, root, attachToRoot, component);
    }

    @NonNull
    public static DownloadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DownloadBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is passed, so the returned root carries no parent layout parameters until it
        // is added somewhere.
        return ViewDataBinding.<DownloadBinding>inflateInternal(inflater, com.cz.bible2.R.layout.fragment_download_original,
                    null, false, component);
    }

    public static DownloadBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DownloadBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from fragment_download_original; the cast relies on the library
        // mapping that layout to this binding type.
        return (DownloadBinding)bind(component, view, com.cz.bible2.R.layout.fragment_download_original);
    }
}
