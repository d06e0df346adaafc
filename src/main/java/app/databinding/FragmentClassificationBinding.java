/*
 * Holds typed references to the views of the fragment_classification layout plus one bindable
 * ClassificationViewModel, and offers static factories that either inflate that layout or bind a
 * root view that is already inflated. Each non-deprecated factory passes
 * DataBindingUtil.getDefaultComponent() to a deprecated overload. Those overloads call
 * ViewDataBinding.bind or inflateInternal with R.layout.fragment_classification and cast the
 * result to this type. The concrete subclass that the cast yields supplies
 * setClassificationViewModel, and the getter only reads the stored field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.cz.bible2.R;
import com.cz.bible2.ui.classification.ClassificationViewModel;

/**
 * Abstract, so a concrete subclass builds the view arguments for the constructor and provides the
 * body of the variable setter.
 */
public abstract class FragmentClassificationBinding extends ViewDataBinding {
    /**
     * Starts null. getClassificationViewModel returns whatever was last stored here, and nothing
     * in this class writes it.
     */
    @androidx.databinding.Bindable
    public ClassificationViewModel mClassificationViewModel;
    @NonNull
    public final LinearLayout classificationLayout;

    @NonNull
    public final Button btnAdd;

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final Button btnCopy;

    @NonNull
    public final Button btnGotoChapter;

    @NonNull
    public final Button btnShare;

    @NonNull
    public final Button resetButton;

    @NonNull
    public final RelativeLayout emptyLayout;

    @NonNull
    public final ListView classList;

    @NonNull
    public final ProgressBar loadingBar;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Fields are filled by argument position. btnAdd and the four Buttons after backButton
     * share one type, so a reordered call compiles but binds the wrong views.
     */
    public FragmentClassificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         LinearLayout classificationLayout,
                                         Button btnAdd,
                                         ImageButton backButton,
                                         Button btnCopy,
                                         Button btnGotoChapter,
                                         Button btnShare,
                                         Button resetButton,
                                         RelativeLayout emptyLayout,
                                         ListView classList,
                                         ProgressBar loadingBar,
                                         ConstraintLayout contentLayout,
                                         Toolbar toolbar) {
        // The base constructor takes the component, root and local field count first; the final
        // view fields can be assigned only after it returns.
        super(_bindingComponent, _root, _localFieldCount);
        this.classificationLayout = classificationLayout;
        this.btnAdd = btnAdd;
        this.backButton = backButton;
        this.btnCopy = btnCopy;
        this.btnGotoChapter = btnGotoChapter;
        this.btnShare = btnShare;
        this.resetButton = resetButton;
        this.emptyLayout = emptyLayout;
        this.classList = classList;
        this.loadingBar = loadingBar;
        this.contentLayout = contentLayout;
        this.toolbar = toolbar;
    }

    /**
     * Uses the default component from androidx.databinding.DataBindingUtil.getDefaultComponent().
     */
    public static FragmentClassificationBinding bind(@NonNull View rootView) {
        // Adds no check of its own and returns whatever bindWithComponent returns.
        return bindWithComponent(rootView, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Accepts any component object, null included, and passes it to ViewDataBinding.bind
     * unchanged.
     */
    @Deprecated
    public static FragmentClassificationBinding bindWithComponent(@NonNull View rootView,
                                                                  @Nullable Object bindingComponent) {
        // The layout id tells the binding mapper which concrete class to build for this root, and
        // the result is then cast to this abstract type.
        return (FragmentClassificationBinding) ViewDataBinding.bind(bindingComponent, rootView,
            R.layout.fragment_classification);
    }

    @NonNull
    public static FragmentClassificationBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, because inflateWithComponent passes a null root and
        // attachToRoot false, so the returned tree is not attached to anything.
        return inflateWithComponent(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentClassificationBinding inflateWithGroup(@NonNull LayoutInflater inflater,
                                                                 @Nullable ViewGroup root,
                                                                 boolean attachToRoot) {
        // Keeps the caller's parent and attach flag. With attachToRoot true, LayoutInflater adds
        // the inflated tree to root.
        return inflateWithGroupAndComponent(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentClassificationBinding inflateWithGroupAndComponent(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup root,
        boolean attachToRoot,
        @Nullable Object bindingComponent) {
        // Same call as inflateWithComponent, except that root and attachToRoot come from the
        // caller.
        return (FragmentClassificationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_classification, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static FragmentClassificationBinding inflateWithComponent(
        @NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        return (FragmentClassificationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_classification, null, false, bindingComponent);
    }

    @Nullable
    public ClassificationViewModel getClassificationViewModel() {
        // Returns the field directly, so it is null until a model has been stored.
        return mClassificationViewModel;
    }

    /**
     * The subclass supplies the body, and any rebind after a new model depends on that body.
     */
    public abstract void setClassificationViewModel(@Nullable ClassificationViewModel classificationViewModel);
}
