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

/**
 * Abstract view holder for fragment_spiritual. It holds sixteen views plus the model, and a
 * subclass provides setViewModel and the actual binding.
 */
public abstract class FragmentSpiritualBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout layoutMain;

    @NonNull
    public final Button btnPrev;

    @NonNull
    public final ImageButton btnPlay;

    @NonNull
    public final ImageButton btnNext;

    @NonNull
    public final Button btnTheme;

    @NonNull
    public final ImageButton btnFontUp;

    @NonNull
    public final ImageButton btnFontDown;

    @NonNull
    public final ImageButton btnShare;

    @NonNull
    public final ImageButton btnCopy;

    @NonNull
    public final ImageButton btnFavorite;

    @NonNull
    public final Button btnSearch;

    @NonNull
    public final Button btnClear;

    @NonNull
    public final RelativeLayout layoutBottom;

    @NonNull
    public final ConstraintLayout layoutCoordinator;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ViewPager viewPager;

    @Bindable
    public SpiritualViewModel mViewModel;

    /**
     * Sixteen view arguments are taken by position. Several share a type (Button, ImageButton,
     * RelativeLayout), so a swapped order still compiles but puts views in the wrong fields.
     */
    public FragmentSpiritualBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    RelativeLayout layoutMain, Button btnPrev, ImageButton btnPlay, ImageButton btnNext,
                                    Button btnTheme, ImageButton btnFontUp, ImageButton btnFontDown, ImageButton btnShare,
                                    ImageButton btnCopy, ImageButton btnFavorite, Button btnSearch, Button btnClear,
                                    RelativeLayout layoutBottom, ConstraintLayout layoutCoordinator, Toolbar toolbar, ViewPager viewPager) {
        // The base class is initialised before any view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutMain = layoutMain;
        this.btnPrev = btnPrev;
        this.btnPlay = btnPlay;
        this.btnNext = btnNext;
        this.btnTheme = btnTheme;
        this.btnFontUp = btnFontUp;
        this.btnFontDown = btnFontDown;
        this.btnShare = btnShare;
        this.btnCopy = btnCopy;
        this.btnFavorite = btnFavorite;
        this.btnSearch = btnSearch;
        this.btnClear = btnClear;
        this.layoutBottom = layoutBottom;
        this.layoutCoordinator = layoutCoordinator;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

    @NonNull
    public static FragmentSpiritualBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component from DataBindingUtil.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSpiritualBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated view is added to root. Otherwise root only shapes
        // its layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentSpiritualBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                   boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast relies on R.layout.fragment_spiritual being bound to this class, and fails at
        // runtime otherwise.
        return (FragmentSpiritualBinding) inflateInternal(inflater, R.layout.fragment_spiritual, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static FragmentSpiritualBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and does not attach.
        return (FragmentSpiritualBinding) inflateInternal(inflater, R.layout.fragment_spiritual, null, false, bindingComponent);
    }

    public static FragmentSpiritualBinding bind(@NonNull View view) {
        // Wraps an existing view instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSpiritualBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id is always fragment_spiritual, whatever view is passed.
        return (FragmentSpiritualBinding) bind(bindingComponent, view, R.layout.fragment_spiritual);
    }

    @Nullable
    public SpiritualViewModel getViewModel() {
        // Null until setViewModel has been called.
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable SpiritualViewModel viewModel);
}
