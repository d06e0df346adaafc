/*
 * Holds typed references to the ten views of the view_plan_detail_item layout: two Buttons, two
 * ImageButtons, two LinearLayouts, a RelativeLayout and three TextViews. It declares no bindable
 * variable, so calling code supplies each view's content and click handling. The static overloads
 * inflate or bind view_plan_detail_item. Those without a component argument pass DataBindingUtil's
 * default component and delegate to the deprecated overloads that call ViewDataBinding.
 */
package app.databinding;

import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.cz.bible2.R;

public abstract class PlanDetailItemBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final Button btnDate;
    @androidx.annotation.NonNull
    public final ImageButton btnEdit;
    @androidx.annotation.NonNull
    public final Button btnSave;
    @androidx.annotation.NonNull
    public final ImageButton btnWarning;
    @androidx.annotation.NonNull
    public final LinearLayout layoutDay;
    @androidx.annotation.NonNull
    public final LinearLayout layoutWeek;
    @androidx.annotation.NonNull
    public final RelativeLayout topLayout;
    @androidx.annotation.NonNull
    public final TextView tvTitle;
    @androidx.annotation.NonNull
    public final TextView tvSubtitle;
    @androidx.annotation.NonNull
    public final TextView tvProgress;
    /**
     * Several parameters share a type: btnDate and btnSave are Buttons, btnEdit and btnWarning are
     * ImageButtons, and layoutDay and layoutWeek are LinearLayouts. There are also three
     * TextViews. Swapping any such pair still compiles, so callers must keep this exact order.
     */
    public PlanDetailItemBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , Button btnDate, ImageButton btnEdit, Button btnSave, ImageButton btnWarning
        , LinearLayout layoutDay, LinearLayout layoutWeek, RelativeLayout topLayout
        , TextView tvTitle, TextView tvSubtitle, TextView tvProgress
    ) {
        // ViewDataBinding uses the local field count to size its field observers; the ten views
        // are then copied into final fields that are not reassigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnDate = btnDate;
        this.btnEdit = btnEdit;
        this.btnSave = btnSave;
        this.btnWarning = btnWarning;
        this.layoutDay = layoutDay;
        this.layoutWeek = layoutWeek;
        this.topLayout = topLayout;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
        this.tvProgress = tvProgress;
    }

/**
 * Inflates without a parent, leaving the caller to add the returned root to a container.
 */
@androidx.annotation.NonNull
    public static PlanDetailItemBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

/**
 * With attachToRoot false, root only supplies layout parameters; with true, the inflated layout is
 * also added to it.
 */
@androidx.annotation.NonNull
    public static PlanDetailItemBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

@androidx.annotation.NonNull
    @Deprecated
    public static PlanDetailItemBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object bindingComponent) {
        // inflateInternal builds the binding class registered for this layout id, so the cast
        // holds only while the id is view_plan_detail_item.
        return (PlanDetailItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_plan_detail_item, root, attachToRoot, bindingComponent);
    }

@androidx.annotation.NonNull
    @Deprecated
    public static PlanDetailItemBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable Object bindingComponent) {
        // A null root and false give the parentless inflation that the one-argument overload ends
        // on.
        return (PlanDetailItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_plan_detail_item, null, false, bindingComponent);
    }

    /**
     * Returns the binding for a view already inflated from view_plan_detail_item; a view from
     * another layout would not cast to this type.
     */
    public static PlanDetailItemBinding bind(@androidx.annotation.NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

@Deprecated
    public static PlanDetailItemBinding bind(@androidx.annotation.NonNull android.view.View view, @androidx.annotation.Nullable Object bindingComponent) {
        return (PlanDetailItemBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.view_plan_detail_item);
    }

}
