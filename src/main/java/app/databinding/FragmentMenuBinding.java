/*
 * Gives typed access to the twenty-two views of the menu layout and the ways to create that
 * access. The constructor only stores views that a concrete subclass has already located, and the
 * class declares no variable, so no content or listener reaches these views through binding; it
 * has to be set through the fields. The inflate overloads all end in
 * ViewDataBinding.inflateInternal with the fragment_menu layout, and bind wraps an existing tree
 * of that layout; the overloads without a component use the default DataBindingComponent.
 */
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

public abstract class FragmentMenuBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout menuHeaderLayout;

    @NonNull
    public final TextView menuTitleView;

    @NonNull
    public final Button btnClassification;

    /**
     * btnClock, btnDownload, btnSettings and btnUser are ImageButton while the other buttons are
     * Button, so code using these fields gets different APIs; an ImageButton has no setText.
     */
    @NonNull
    public final ImageButton btnClock;

    @NonNull
    public final Button btnDictionary;

    @NonNull
    public final ImageButton btnDownload;

    @NonNull
    public final Button btnExplorer;

    @NonNull
    public final Button btnFeedback;

    @NonNull
    public final Button btnFileManager;

    @NonNull
    public final Button btnHelp;

    @NonNull
    public final Button btnMain;

    @NonNull
    public final Button btnMoney;

    @NonNull
    public final Button btnPlan;

    @NonNull
    public final Button btnQA;

    @NonNull
    public final ImageButton btnSettings;

    @NonNull
    public final Button btnShare;

    @NonNull
    public final Button btnSpiritual;

    @NonNull
    public final Button btnTransfer;

    @NonNull
    public final ImageButton btnUser;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final ScrollView menuScroll;

    @NonNull
    public final TextView menuFooter;

    /**
     * Arguments are assigned purely by position; swapping two values of the same type, such as two
     * Buttons, still compiles but wires the wrong view to a field.
     */
    public FragmentMenuBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout menuHeaderLayout, TextView menuTitleView, Button btnClassification, ImageButton btnClock, Button btnDictionary, ImageButton btnDownload, Button btnExplorer, Button btnFeedback, Button btnFileManager, Button btnHelp, Button btnMain, Button btnMoney, Button btnPlan, Button btnQA, ImageButton btnSettings, Button btnShare, Button btnSpiritual, Button btnTransfer, ImageButton btnUser, LinearLayout bottomLayout, ScrollView menuScroll, TextView menuFooter) {
        super(bindingComponent, root, localFieldCount);
        this.menuHeaderLayout = menuHeaderLayout;
        this.menuTitleView = menuTitleView;
        this.btnClassification = btnClassification;
        this.btnClock = btnClock;
        this.btnDictionary = btnDictionary;
        this.btnDownload = btnDownload;
        this.btnExplorer = btnExplorer;
        this.btnFeedback = btnFeedback;
        this.btnFileManager = btnFileManager;
        this.btnHelp = btnHelp;
        this.btnMain = btnMain;
        this.btnMoney = btnMoney;
        this.btnPlan = btnPlan;
        this.btnQA = btnQA;
        this.btnSettings = btnSettings;
        this.btnShare = btnShare;
        this.btnSpiritual = btnSpiritual;
        this.btnTransfer = btnTransfer;
        this.btnUser = btnUser;
        this.bottomLayout = bottomLayout;
        this.menuScroll = menuScroll;
        this.menuFooter = menuFooter;
    }

    @NonNull
    public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and the default component by going through the two-argument
        // overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form but with the default component filled in.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root supplies layout parameters and, when attachToRoot is true, receives the inflated
        // layout as a child; the result is cast to this type.
        return (FragmentMenuBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_menu, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false attach leave adding the returned root view to a hierarchy to the
        // caller.
        return (FragmentMenuBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_menu, null, false, component);
    }

    public static FragmentMenuBinding bind(@NonNull View view) {
        // Uses the default component, like the parameterless inflate.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMenuBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view tree already inflated from fragment_menu rather than inflating a new one.
        return (FragmentMenuBinding) ViewDataBinding.bind(component, view, R.layout.fragment_menu);
    }
}
