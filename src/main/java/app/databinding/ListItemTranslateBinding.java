/*
 * Exposes seven TextViews of the list_item_translate layout as final fields. Instances are created
 * either by inflating that layout or by binding to an already inflated view. The short inflate and
 * bind forms fill in DataBindingUtil's default component and forward to the deprecated forms,
 * which pass the layout ID to ViewDataBinding. No variable or view model is declared, so the
 * binding only serves view lookup.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cz.bible2.R;

public abstract class ListItemTranslateBinding extends ViewDataBinding {

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView fourthText;

    @NonNull
    public final TextView fifthText;

    @NonNull
    public final TextView seventhText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView sixthText;

    @NonNull
    public final TextView thirdText;

    /**
     * All seven parameters are TextViews, so a subclass that passes them out of order still
     * compiles. The order is first through seventh, not the field declaration order, which runs
     * first, fourth, fifth, seventh, second, sixth, third.
     */
    public ListItemTranslateBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView firstText, TextView secondText, TextView thirdText, TextView fourthText,
            TextView fifthText, TextView sixthText, TextView seventhText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
        this.seventhText = seventhText;
    }

    @NonNull
    public static ListItemTranslateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListItemTranslateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ListItemTranslateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // attachToRoot decides whether the inflated view is added to root or whether root just
        // supplies layout parameters.
        return ViewDataBinding.<ListItemTranslateBinding>inflateInternal(inflater, R.layout.list_item_translate, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ListItemTranslateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent, so the returned view is not attached to anything.
        return ViewDataBinding.<ListItemTranslateBinding>inflateInternal(inflater, R.layout.list_item_translate, null, false, component);
    }

    public static ListItemTranslateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ListItemTranslateBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast narrows ViewDataBinding.bind's result for a view already inflated from
        // list_item_translate.
        return (ListItemTranslateBinding) bind(component, view, R.layout.list_item_translate);
    }
}
