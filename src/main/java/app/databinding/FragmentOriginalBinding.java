/*
 * Gives typed access to the nine views of the fragment_original layout and to the
 * OriginalViewModel driving them. The views are three image buttons, three relative layouts, a
 * recycler view, a tab layout and a view pager. Callers get an instance from one of the static
 * inflate or bind overloads, which differ only in parent, attachment and binding component, and
 * all resolve the layout id to this class. Assigning the model and updating views are left to a
 * concrete subclass through setViewModel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cz.bible2.R;
import com.cz.bible2.ui.original.OriginalViewModel;
import com.google.android.material.tabs.TabLayout;

public abstract class FragmentOriginalBinding extends ViewDataBinding {

    @NonNull
    public final ImageButton btnBackVerse;

    @NonNull
    public final ImageButton btnDownload;

    @NonNull
    public final ImageButton btnNextVerse;

    @NonNull
    public final RelativeLayout layout1;

    @NonNull
    public final RelativeLayout layout2;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RelativeLayout layoutContent;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Filled in by the subclass's setViewModel and read back through getViewModel; stays null
     * until then.
     */
    @Bindable
    public OriginalViewModel mViewModel;

    /**
     * Views must arrive in exactly this order. layout1, layout2 and layoutContent share a type, as
     * do the three buttons, so a swapped argument compiles and silently points a field at the
     * wrong view.
     */
    public FragmentOriginalBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageButton btnBackVerse,
                                   ImageButton btnDownload, ImageButton btnNextVerse, RelativeLayout layout1, RelativeLayout layout2,
                                   RecyclerView recyclerView, RelativeLayout layoutContent, TabLayout tabLayout, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBackVerse = btnBackVerse;
        this.btnDownload = btnDownload;
        this.btnNextVerse = btnNextVerse;
        this.layout1 = layout1;
        this.layout2 = layout2;
        this.recyclerView = recyclerView;
        this.layoutContent = layoutContent;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    /**
     * Detached inflation: no parent is given, so the root has no container layout params.
     */
    @NonNull
    public static FragmentOriginalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The parent supplies layout params; the inflated root is added to it only when attachToRoot
     * is true.
     */
    @NonNull
    public static FragmentOriginalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentOriginalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                  boolean attachToRoot, @Nullable Object bindingComponent) {
        // Cast to this class, which is the type the fragment_original layout id is bound to.
        return (FragmentOriginalBinding) inflateInternal(inflater, R.layout.fragment_original, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static FragmentOriginalBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (FragmentOriginalBinding) inflateInternal(inflater, R.layout.fragment_original, null, false, bindingComponent);
    }

    /**
     * Wraps an already inflated fragment_original root and casts the result to this class.
     */
    public static FragmentOriginalBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentOriginalBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (FragmentOriginalBinding) bind(bindingComponent, view, R.layout.fragment_original);
    }

    /**
     * Null until a model has been set through the subclass.
     */
    @Nullable
    public OriginalViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable OriginalViewModel viewModel);
}
