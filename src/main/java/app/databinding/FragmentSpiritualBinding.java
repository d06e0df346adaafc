/*
 * Exposes the sixteen views of the fragment_spiritual layout and the SpiritualViewModel behind
 * them. The views are image and text buttons, a toolbar, a view pager and three containers. The
 * static inflate and bind overloads all end in inflateInternal or bind with that one layout id,
 * defaulting the binding component when none is given. The fields are final and set once by the
 * constructor, so they stay valid for the binding's life. A concrete subclass implements
 * setViewModel and the view updates.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.cz.bible2.R;
import com.cz.bible2.ui.spiritual.SpiritualViewModel;

public abstract class FragmentSpiritualBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout bottom;

    /**
     * tvDate is declared as a Button, so callers use it through the Button API.
     */
    @NonNull
    public final Button tvDate;

    @NonNull
    public final ImageButton btnDescription;

    @NonNull
    public final ImageButton btnDownload;

    @NonNull
    public final Button btnDownload2;

    @NonNull
    public final ImageButton btnMenu;

    @NonNull
    public final ImageButton btnNext;

    @NonNull
    public final ImageButton btnPlay;

    @NonNull
    public final ImageButton btnPrev;

    @NonNull
    public final ImageButton btnShare;

    @NonNull
    public final Button btnSearch;

    @NonNull
    public final Button btnUpdate;

    @NonNull
    public final RelativeLayout layoutBottom;

    @NonNull
    public final ConstraintLayout layoutCoordinator;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Set via the subclass's setViewModel and handed back by getViewModel; null before that.
     */
    @Bindable
    public SpiritualViewModel mViewModel;

    /**
     * The constructor takes sixteen views in a fixed order. Many share a type: seven ImageButtons,
     * four Buttons and two RelativeLayouts. A reordered argument therefore compiles and binds a
     * field to the wrong view, so the order must match the subclass call exactly.
     */
    public FragmentSpiritualBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    RelativeLayout bottom, Button tvDate, ImageButton btnDescription, ImageButton btnDownload,
                                    Button btnDownload2, ImageButton btnMenu, ImageButton btnNext, ImageButton btnPlay,
                                    ImageButton btnPrev, ImageButton btnShare, Button btnSearch, Button btnUpdate,
                                    RelativeLayout layoutBottom, ConstraintLayout layoutCoordinator, Toolbar toolbar, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottom = bottom;
        this.tvDate = tvDate;
        this.btnDescription = btnDescription;
        this.btnDownload = btnDownload;
        this.btnDownload2 = btnDownload2;
        this.btnMenu = btnMenu;
        this.btnNext = btnNext;
        this.btnPlay = btnPlay;
        this.btnPrev = btnPrev;
        this.btnShare = btnShare;
        this.btnSearch = btnSearch;
        this.btnUpdate = btnUpdate;
        this.layoutBottom = layoutBottom;
        this.layoutCoordinator = layoutCoordinator;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

    /**
     * Inflates detached, with no parent, so the root carries no container layout params.
     */
    @NonNull
    public static FragmentSpiritualBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * root gives the inflated view its layout params; attachToRoot controls whether it is also
     * added to root.
     */
    @NonNull
    public static FragmentSpiritualBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentSpiritualBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                   boolean attachToRoot, @Nullable Object bindingComponent) {
        // The result is cast to this class, the type mapped to the fragment_spiritual layout id.
        return (FragmentSpiritualBinding) inflateInternal(inflater, R.layout.fragment_spiritual, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static FragmentSpiritualBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (FragmentSpiritualBinding) inflateInternal(inflater, R.layout.fragment_spiritual, null, false, bindingComponent);
    }

    /**
     * Binds an existing fragment_spiritual root and casts the result to this class.
     */
    public static FragmentSpiritualBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSpiritualBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (FragmentSpiritualBinding) bind(bindingComponent, view, R.layout.fragment_spiritual);
    }

    /**
     * Null until the subclass stores a model.
     */
    @Nullable
    public SpiritualViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable SpiritualViewModel viewModel);
}
