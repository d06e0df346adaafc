package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cz.bible2.R;

/**
 * Binding for R.layout.view_select_bible_info_item. It exposes the two buttons, the check box, the
 * right-hand layout and the two text views as final fields fixed at construction.
 */
public abstract class ViewSelectBibleInfoItemBinding extends ViewDataBinding {
    @g.j0_2
    public final Button btnDownload;
    @g.j0_2
    public final Button btnOrder;
    @g.j0_2
    public final CheckBox checkBox;
    @g.j0_2
    public final LinearLayout rightLayout;
    @g.j0_2
    public final TextView tvName;
    @g.j0_2
    public final TextView tvRemark;

    /**
     * The arguments arrive as btnDownload, btnOrder, checkBox, rightLayout, tvName, tvRemark. A
     * subclass must pass views in this order, because swapping the two Buttons or the two
     * TextViews would still compile.
     */
    public ViewSelectBibleInfoItemBinding(Object obj, View view, int i, Button button, Button button2, CheckBox checkBox, LinearLayout linearLayout, TextView textView, TextView textView2) {
        super(obj, view, i);
        this.btnDownload = button;
        this.btnOrder = button2;
        this.checkBox = checkBox;
        this.rightLayout = linearLayout;
        this.tvName = textView;
        this.tvRemark = textView2;
    }

    public static ViewSelectBibleInfoItemBinding bind(@g.j0_2 View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewSelectBibleInfoItemBinding bind(@g.j0_2 View view, @g.k0_2 Object obj) {
        // The view must have been inflated from view_select_bible_info_item, since the result is
        // cast to this binding type.
        return (ViewSelectBibleInfoItemBinding) ViewDataBinding.bind(obj, view, R.layout.view_select_bible_info_item);
    }

    @g.j0_2
    public static ViewSelectBibleInfoItemBinding inflate(@g.j0_2 LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @g.j0_2
    public static ViewSelectBibleInfoItemBinding inflate(@g.j0_2 LayoutInflater layoutInflater, @g.k0_2 ViewGroup viewGroup, boolean z, @g.k0_2 Object obj) {
        // When z is true the root is attached to viewGroup at once. When it is false, viewGroup
        // only supplies layout params.
        return (ViewSelectBibleInfoItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.view_select_bible_info_item, viewGroup, z, obj);
    }

    @g.j0_2
    public static ViewSelectBibleInfoItemBinding inflate(@g.j0_2 LayoutInflater layoutInflater, @g.k0_2 ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @g.j0_2
    public static ViewSelectBibleInfoItemBinding inflate(@g.j0_2 LayoutInflater layoutInflater, @g.k0_2 Object obj) {
        // With a null parent and no attach, the root is returned detached and its layout params
        // are not resolved yet.
        return (ViewSelectBibleInfoItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.view_select_bible_info_item, null, false, obj);
    }
}
