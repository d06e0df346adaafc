/*
 * Holds the views of the download module screen together with its view model, and offers the ways
 * to create such a binding. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * the fragment_download_module layout, and bind wraps a view tree already inflated from that
 * layout; the shorter overloads pass the default DataBindingComponent. The concrete object
 * returned by those calls supplies the views through the constructor and decides, through
 * setDownloadViewModel, how a model reaches the views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cz.bible2.R;
import com.cz.bible2.ui.download.DownloadViewModel;

public abstract class FragmentDownloadModuleBinding extends ViewDataBinding {

    @NonNull
    public final Button btnSearch;

    @NonNull
    public final EditText editText;

    @NonNull
    public final RelativeLayout layoutView;

    /**
     * Null until a subclass's setDownloadViewModel assigns it, because the constructor never sets
     * it; getDownloadViewModel returns it unchanged.
     */
    @Bindable
    public DownloadViewModel mDownloadViewModel;

    @NonNull
    public final ListView listView;

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * localFieldCount tells the base class how many observable slots the subclass tracks; the
     * views arrive already located in the inflated tree.
     */
    public FragmentDownloadModuleBinding(Object bindingComponent, View root, int localFieldCount, Button btnSearch, EditText editText, RelativeLayout layoutView, ListView listView, ConstraintLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.btnSearch = btnSearch;
        this.editText = editText;
        this.layoutView = layoutView;
        this.listView = listView;
        this.rootLayout = rootLayout;
    }

    @Nullable
    public DownloadViewModel getDownloadViewModel() {
        return this.mDownloadViewModel;
    }

    public abstract void setDownloadViewModel(@Nullable DownloadViewModel downloadViewModel);

    @NonNull
    public static FragmentDownloadModuleBinding inflate(@NonNull LayoutInflater inflater) {
        // Goes through the two-argument overload, which inflates with no parent and without
        // attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentDownloadModuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form but with the default component filled in.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentDownloadModuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root supplies layout parameters and, when attachToRoot is true, receives the inflated
        // layout as a child.
        return (FragmentDownloadModuleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_download_module, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentDownloadModuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false attach mean the caller must add the returned root view to a
        // hierarchy itself.
        return (FragmentDownloadModuleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_download_module, null, false, component);
    }

    public static FragmentDownloadModuleBinding bind(@NonNull View view) {
        // Uses the default component, like the parameterless inflate.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentDownloadModuleBinding bind(@NonNull View view, @Nullable Object component) {
        // Builds a binding around a view already inflated from fragment_download_module instead of
        // inflating a new tree.
        return (FragmentDownloadModuleBinding) ViewDataBinding.bind(component, view, R.layout.fragment_download_module);
    }
}
