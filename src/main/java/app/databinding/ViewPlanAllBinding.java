/*
 * Abstract binding for the view_plan_all layout, whose only exposed view is a ListView. It has no
 * bindable variable and no setter for one. Callers obtain instances from the static inflate and
 * bind overloads, which pick the default binding component unless given one and cast the library's
 * result for this layout id to this class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cz.bible2.R;

public abstract class ViewPlanAllBinding extends ViewDataBinding {

    @NonNull
    public final ListView listView;

    /**
     * The list view is assigned once and stays fixed for the binding's life.
     */
    public ViewPlanAllBinding(Object _bindingComponent, View _root, int _localFieldCount, ListView listView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listView = listView;
    }

    /**
     * No parent is given, so the inflated root is detached and has no container layout params.
     */
    @NonNull
    public static ViewPlanAllBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The parent supplies layout params; attachToRoot decides whether the root is also added to
     * it.
     */
    @NonNull
    public static ViewPlanAllBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewPlanAllBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                             boolean attachToRoot, @Nullable Object bindingComponent) {
        // Cast to this class, the type the view_plan_all layout id resolves to.
        return (ViewPlanAllBinding) inflateInternal(inflater, R.layout.view_plan_all, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ViewPlanAllBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ViewPlanAllBinding) inflateInternal(inflater, R.layout.view_plan_all, null, false, bindingComponent);
    }

    /**
     * Binds an already inflated view_plan_all root and returns it cast to this class.
     */
    public static ViewPlanAllBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewPlanAllBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ViewPlanAllBinding) bind(bindingComponent, view, R.layout.view_plan_all);
    }
}
