package app.databinding;

import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.cz.bible2.R;

/**
 * Binding for R.layout.view_plan_detail_item with views only. It has no bound variable, so all
 * content is set on the views directly.
 */
public abstract class PlanDetailItemBinding extends androidx.databinding.ViewDataBinding {
    @g.j0_2
    public final Button btnAdd;
    @g.j0_2
    public final ImageButton btnRemove;
    @g.j0_2
    public final Button btnSave;
    @g.j0_2
    public final ImageButton btnMore;
    @g.j0_2
    public final LinearLayout layoutDay;
    @g.j0_2
    public final LinearLayout layoutWeek;
    @g.j0_2
    public final RelativeLayout layoutHeader;
    @g.j0_2
    public final TextView tvTitle;
    @g.j0_2
    public final TextView tvSubtitle;
    @g.j0_2
    public final TextView tvProgress;
    /**
     * Several parameters share a type: btnAdd and btnSave are Buttons, btnRemove and btnMore are
     * ImageButtons, and layoutDay and layoutWeek are LinearLayouts. There are also three
     * TextViews. Swapping any such pair still compiles, so callers must keep this exact order.
     */
    public PlanDetailItemBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , Button btnAdd, ImageButton btnRemove, Button btnSave, ImageButton btnMore
        , LinearLayout layoutDay, LinearLayout layoutWeek, RelativeLayout layoutHeader
        , TextView tvTitle, TextView tvSubtitle, TextView tvProgress
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAdd = btnAdd;
        this.btnRemove = btnRemove;
        this.btnSave = btnSave;
        this.btnMore = btnMore;
        this.layoutDay = layoutDay;
        this.layoutWeek = layoutWeek;
        this.layoutHeader = layoutHeader;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
        this.tvProgress = tvProgress;
    }

@g.j0_2
    public static PlanDetailItemBinding inflate(@g.j0_2 android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.n_2.i());
    }

@g.j0_2
    public static PlanDetailItemBinding inflate(@g.j0_2 android.view.LayoutInflater inflater, @g.k0_2 android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.n_2.i());
    }

@g.j0_2
    @Deprecated
    public static PlanDetailItemBinding inflate(@g.j0_2 android.view.LayoutInflater inflater, @g.k0_2 android.view.ViewGroup root, boolean attachToRoot, @g.k0_2 Object bindingComponent) {
        // The cast throws ClassCastException unless the returned object is a
        // PlanDetailItemBinding.
        return (PlanDetailItemBinding)ViewDataBinding.h0(inflater, R.layout.view_plan_detail_item, root, attachToRoot, bindingComponent);
    }

@g.j0_2
    @Deprecated
    public static PlanDetailItemBinding inflate(@g.j0_2 android.view.LayoutInflater inflater, @g.k0_2 Object bindingComponent) {
        return (PlanDetailItemBinding)ViewDataBinding.h0(inflater, R.layout.view_plan_detail_item, null, false, bindingComponent);
    }

    public static PlanDetailItemBinding bind(@g.j0_2 android.view.View view) {
        return bind(view, androidx.databinding.n_2.i());
    }

@Deprecated
    public static PlanDetailItemBinding bind(@g.j0_2 android.view.View view, @g.k0_2 Object bindingComponent) {
        return (PlanDetailItemBinding)ViewDataBinding.x(bindingComponent, view, R.layout.view_plan_detail_item);
    }

}
