package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cz.bible2.R;

/**
 * Base binding for the menu layout: a header, a scrollable list of buttons and a footer. Every
 * view field is assigned once in the constructor and never changes.
 */
public abstract class FragmentMenuBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout menuHeaderLayout;

    @NonNull
    public final TextView menuTitleView;

    @NonNull
    public final Button btnFirst;

    @NonNull
    public final ImageButton btnSecondIcon;

    @NonNull
    public final Button btnThird;

    @NonNull
    public final ImageButton btnFourthIcon;

    @NonNull
    public final Button btnFifth;

    @NonNull
    public final Button btnSixth;

    @NonNull
    public final Button btnSeventh;

    @NonNull
    public final Button btnEighth;

    @NonNull
    public final Button btnNinth;

    @NonNull
    public final Button btnTenth;

    @NonNull
    public final Button btnEleventh;

    @NonNull
    public final Button btnTwelfth;

    @NonNull
    public final ImageButton btnThirteenthIcon;

    @NonNull
    public final Button btnFourteenth;

    @NonNull
    public final Button btnFifteenth;

    @NonNull
    public final Button btnSixteenth;

    @NonNull
    public final ImageButton btnSeventeenthIcon;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final ScrollView menuScroll;

    @NonNull
    public final TextView menuFooter;

    /**
     * The views are stored in the same order as the parameters. A subclass must pass each view in
     * this order, because many neighbouring parameters share a type and a swap would compile
     * without error.
     */
    public FragmentMenuBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout menuHeaderLayout, TextView menuTitleView, Button btnFirst, ImageButton btnSecondIcon, Button btnThird, ImageButton btnFourthIcon, Button btnFifth, Button btnSixth, Button btnSeventh, Button btnEighth, Button btnNinth, Button btnTenth, Button btnEleventh, Button btnTwelfth, ImageButton btnThirteenthIcon, Button btnFourteenth, Button btnFifteenth, Button btnSixteenth, ImageButton btnSeventeenthIcon, LinearLayout bottomLayout, ScrollView menuScroll, TextView menuFooter) {
        super(bindingComponent, root, localFieldCount);
        this.menuHeaderLayout = menuHeaderLayout;
        this.menuTitleView = menuTitleView;
        this.btnFirst = btnFirst;
        this.btnSecondIcon = btnSecondIcon;
        this.btnThird = btnThird;
        this.btnFourthIcon = btnFourthIcon;
        this.btnFifth = btnFifth;
        this.btnSixth = btnSixth;
        this.btnSeventh = btnSeventh;
        this.btnEighth = btnEighth;
        this.btnNinth = btnNinth;
        this.btnTenth = btnTenth;
        this.btnEleventh = btnEleventh;
        this.btnTwelfth = btnTwelfth;
        this.btnThirteenthIcon = btnThirteenthIcon;
        this.btnFourteenth = btnFourteenth;
        this.btnFifteenth = btnFifteenth;
        this.btnSixteenth = btnSixteenth;
        this.btnSeventeenthIcon = btnSeventeenthIcon;
        this.bottomLayout = bottomLayout;
        this.menuScroll = menuScroll;
        this.menuFooter = menuFooter;
    }

    @NonNull
    public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater) {
        // Falls back to the app-wide default binding component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false the inflated view is returned unattached, and root then only
        // supplies layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only if the binding made for fragment_menu is a FragmentMenuBinding.
        return (FragmentMenuBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_menu, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the root's layout params from the XML are ignored.
        return (FragmentMenuBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_menu, null, false, component);
    }

    public static FragmentMenuBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMenuBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from fragment_menu. A binding of another type
        // fails here with a ClassCastException.
        return (FragmentMenuBinding) ViewDataBinding.bind(component, view, R.layout.fragment_menu);
    }
}
