/*
 * Collects the views of the view_scripture layout, namely an HtmlViewer, eight Buttons and three
 * LinearLayouts, together with static factories that inflate or bind that layout. No binding
 * variable is declared, so callers reach every view through the public final fields. The
 * non-deprecated factories pass DataBindingUtil.getDefaultComponent() to deprecated overloads,
 * which call ViewDataBinding.bind or inflateInternal with R.layout.view_scripture and cast the
 * result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cz.bible2.R;
import com.cz.controls.HtmlViewer;

/**
 * Abstract: a concrete subclass supplies the views to the constructor in its parameter order.
 */
public abstract class ViewScriptureBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final Button prevButton;

    @NonNull
    public final Button nextButton;

    @NonNull
    public final Button copyButton;

    @NonNull
    public final Button shareButton;

    @NonNull
    public final Button noteButton;

    @NonNull
    public final Button favoriteButton;

    @NonNull
    public final Button btnRemoveGoldenwords;

    @NonNull
    public final Button settingsButton;

    @NonNull
    public final LinearLayout toolsLayout;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final HtmlViewer htmlViewer;

    public ViewScriptureBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                LinearLayout contentLayout,
                                Button prevButton,
                                Button nextButton,
                                Button copyButton,
                                Button shareButton,
                                Button noteButton,
                                Button favoriteButton,
                                Button btnRemoveGoldenwords,
                                Button settingsButton,
                                LinearLayout toolsLayout,
                                LinearLayout bottomLayout,
                                HtmlViewer htmlViewer) {
        // The eight Button parameters in a row share one type. Swapping two of them, for example
        // copyButton and shareButton, still compiles but binds each field to the other view.
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.prevButton = prevButton;
        this.nextButton = nextButton;
        this.copyButton = copyButton;
        this.shareButton = shareButton;
        this.noteButton = noteButton;
        this.favoriteButton = favoriteButton;
        this.btnRemoveGoldenwords = btnRemoveGoldenwords;
        this.settingsButton = settingsButton;
        this.toolsLayout = toolsLayout;
        this.bottomLayout = bottomLayout;
        // The HtmlViewer is kept as given, and nothing in this class loads content into it.
        this.htmlViewer = htmlViewer;
    }

    /**
     * Uses the default component from androidx.databinding.DataBindingUtil.getDefaultComponent(), like every non-deprecated
     * factory in this class.
     */
    public static ViewScriptureBinding bind(@NonNull View rootView) {
        return bindWithComponent(rootView, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewScriptureBinding bindWithComponent(@NonNull View rootView,
                                                         @Nullable Object bindingComponent) {
        // The layout id selects the concrete binding class, and the result is cast to this type.
        return (ViewScriptureBinding) ViewDataBinding.bind(bindingComponent, rootView,
            R.layout.view_scripture);
    }

    @NonNull
    public static ViewScriptureBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation: inflateWithComponent passes a null root and attachToRoot false.
        return inflateWithComponent(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewScriptureBinding inflateWithGroup(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the inflated tree is added to root; with false, root only
        // supplies layout params.
        return inflateWithGroupAndComponent(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewScriptureBinding inflateWithGroupAndComponent(@NonNull LayoutInflater inflater,
                                                                    @Nullable ViewGroup root, boolean attachToRoot,
                                                                    @Nullable Object bindingComponent) {
        return (ViewScriptureBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_scripture, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ViewScriptureBinding inflateWithComponent(@NonNull LayoutInflater inflater,
                                                            @Nullable Object bindingComponent) {
        // A null parent means the layout_ params of the root element are not resolved.
        return (ViewScriptureBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_scripture, null, false, bindingComponent);
    }
}
