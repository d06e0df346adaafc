/*
 * Declares typed handles for six views of the fragment_image layout and a slot for an
 * ImageViewModel, and offers static helpers that either inflate that layout or attach to a view
 * already built from it. Every helper without a component argument passes DataBindingUtil's
 * default component to a deprecated overload. That overload asks ViewDataBinding to build the
 * concrete subclass, which also supplies setImageViewModel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cz.bible2.R;
import com.cz.bible2.TouchImageView;
import com.cz.bible2.ui.dialogs.ImageViewModel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class FragmentImageBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton imageButton;
    @NonNull
    public final TouchImageView touchImageView;
    @NonNull
    public final LinearLayout infoLayout;
    @NonNull
    public final ConstraintLayout constraintLayout;
    @NonNull
    public final RelativeLayout top;
    @NonNull
    public final TextView textView;
    /**
     * Written only through the subclass's setter, and getImageViewModel returns it unchanged, so
     * it is null until a model is set.
     */
    @Bindable
    public ImageViewModel mImageViewModel;

    public FragmentImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageButton imageButton, TouchImageView touchImageView, LinearLayout infoLayout,
        ConstraintLayout constraintLayout, RelativeLayout top, TextView textView) {
        // The views are assigned after the superclass constructor returns, so code run inside
        // ViewDataBinding's constructor cannot see them yet.
        super(_bindingComponent, _root, _localFieldCount);
        this.imageButton = imageButton;
        this.touchImageView = touchImageView;
        this.infoLayout = infoLayout;
        this.constraintLayout = constraintLayout;
        this.top = top;
        this.textView = textView;
    }

    public abstract void setImageViewModel(@Nullable ImageViewModel imageViewModel);

    @Nullable
    public ImageViewModel getImageViewModel() {
        return mImageViewModel;
    }

    @NonNull
    public static FragmentImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated view is added to root. With false, root only
        // supplies layout parameters and the view is returned detached.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentImageBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the view comes back detached and the caller must add it to a
        // hierarchy.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentImageBinding bind(@NonNull View view) {
        // Wraps a view that was already inflated from fragment_image instead of inflating a new
        // one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // The layout id decides what is inflated, and the type argument only names the expected
        // result, so the binding built for fragment_image must be a subclass of this type.
        return ViewDataBinding.<FragmentImageBinding>inflateInternal(inflater, R.layout.fragment_image, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentImageBinding>inflateInternal(inflater, R.layout.fragment_image, null, false, component);
    }

    @Deprecated
    public static FragmentImageBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind returns the base type, and the cast narrows it to this class.
        return (FragmentImageBinding)bind(component, view, R.layout.fragment_image);
    }
}
