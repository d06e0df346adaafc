/*
 * Holds typed references to the four views of the fragment_alert_list layout and builds them
 * through the data binding library. The inflate overloads create the view tree from that layout,
 * and the bind overloads attach to a tree that already exists. Both short forms fill in
 * DataBindingUtil's default component and forward to the deprecated overloads that take an
 * explicit component, which hand the layout ID to ViewDataBinding. The class declares no variables
 * or view model, so it only exposes views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cz.bible2.R;

public abstract class FragmentAlertListBinding extends ViewDataBinding {

    @NonNull
    public final ListView alertList;

    @NonNull
    public final RelativeLayout bottomLayout;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final LinearLayout mainLayout;

    /**
     * The parameter order here, with mainLayout first, differs from the field declaration order. A
     * subclass must therefore pass views by their position in this list, not by the order the
     * fields appear.
     */
    public FragmentAlertListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout mainLayout, ListView alertList, RelativeLayout bottomLayout,
            TextView emptyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mainLayout = mainLayout;
        this.alertList = alertList;
        this.bottomLayout = bottomLayout;
        this.emptyText = emptyText;
    }

    @NonNull
    public static FragmentAlertListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAlertListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAlertListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // When attachToRoot is false, root only supplies layout parameters and the new tree is not
        // added to it.
        return ViewDataBinding.<FragmentAlertListBinding>inflateInternal(inflater, R.layout.fragment_alert_list, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FragmentAlertListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent is given, so the inflated root's XML layout parameters are not resolved
        // against any container.
        return ViewDataBinding.<FragmentAlertListBinding>inflateInternal(inflater, R.layout.fragment_alert_list, null, false, component);
    }

    public static FragmentAlertListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAlertListBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up or creates the binding for a view already inflated from fragment_alert_list,
        // and the cast narrows the library's general result.
        return (FragmentAlertListBinding) bind(component, view, R.layout.fragment_alert_list);
    }
}
