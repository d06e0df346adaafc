/*
 * Binds the fragment_share layout, exposing twelve views through final fields: root and content
 * layouts, a header layout, toolbar, close, send and share buttons, an icon image, and title,
 * subtitle, hint and footer texts. It has no bindable variable, so nothing in it refreshes from a
 * model, and callers read and set the views directly. The inflate overloads without a component
 * forward to their deprecated twins with the default component, which inflate fragment_share
 * through inflateInternal; bind attaches to a tree of that layout that already exists.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ShareBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final ImageButton closeButton;
    @NonNull
    public final Button btnSend;
    @NonNull
    public final Button btnShare;
    @NonNull
    public final ConstraintLayout content;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final TextView hintText;

    /**
     * Parameters are positional; four TextViews arrive as titleText, subtitleText, footerText and
     * hintText, with toolbar between the first two, so a swapped argument still compiles but
     * mislabels a view.
     */
    public ShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout rootLayout, ImageButton closeButton, Button btnSend, Button btnShare,
        ConstraintLayout content, RelativeLayout headerLayout, ImageView iconImage,
        TextView titleText, Toolbar toolbar, TextView subtitleText, TextView footerText,
        TextView hintText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.closeButton = closeButton;
        this.btnSend = btnSend;
        this.btnShare = btnShare;
        this.content = content;
        this.headerLayout = headerLayout;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.toolbar = toolbar;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
        this.hintText = hintText;
    }

    @NonNull
    public static ShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the share tree to root at once; false only borrows root's layout
        // parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The resource is fixed to fragment_share for every inflate path of this class.
        return ViewDataBinding.<ShareBinding>inflateInternal(inflater, com.cz.bible2.R.layout.fragment_share, root, attachToRoot, component);
    }

    @NonNull
    public static ShareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated without a parent, so the root view gets no parent layout parameters.
        return ViewDataBinding.<ShareBinding>inflateInternal(inflater, com.cz.bible2.R.layout.fragment_share,
                    null, false, component);
    }

    public static ShareBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ShareBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a fragment_share tree for the cast to ShareBinding to hold.
        return (ShareBinding)bind(component, view, com.cz.bible2.R.layout.fragment_share);
    }
}
