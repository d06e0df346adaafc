/*
 * Typed base for the view_select_bible_info_item layout, holding two buttons, a check box, a
 * right-hand LinearLayout and two text views. Static factories inflate or bind that layout. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent() to deprecated ones,
 * which call ViewDataBinding and cast the result to this class. The concrete subclass fills the
 * fields through the constructor, whose parameters follow the field order.
 */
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

public abstract class ViewSelectBibleInfoItemBinding extends ViewDataBinding {
    @androidx.annotation.NonNull
    public final Button btnDownload;
    @androidx.annotation.NonNull
    public final Button btnOrder;
    @androidx.annotation.NonNull
    public final CheckBox checkBox;
    @androidx.annotation.NonNull
    public final LinearLayout rightLayout;
    @androidx.annotation.NonNull
    public final TextView tvName;
    @androidx.annotation.NonNull
    public final TextView tvRemark;

    /**
     * Views of the same type come in pairs: btnDownload before btnOrder and tvName before
     * tvRemark. Swapping either pair still compiles but fills the wrong fields.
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

    public static ViewSelectBibleInfoItemBinding bind(@androidx.annotation.NonNull View view) {
        // Binds an existing root view of this layout with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewSelectBibleInfoItemBinding bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object obj) {
        // The cast relies on the library returning the binding built for
        // view_select_bible_info_item.
        return (ViewSelectBibleInfoItemBinding) ViewDataBinding.bind(obj, view, R.layout.view_select_bible_info_item);
    }

    @androidx.annotation.NonNull
    public static ViewSelectBibleInfoItemBinding inflate(@androidx.annotation.NonNull LayoutInflater layoutInflater) {
        // Returns a detached tree through the Object overload, which passes a null parent and
        // attach false.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static ViewSelectBibleInfoItemBinding inflate(@androidx.annotation.NonNull LayoutInflater layoutInflater, @androidx.annotation.Nullable ViewGroup viewGroup, boolean z, @androidx.annotation.Nullable Object obj) {
        // When attach is true the root is added to the parent. A non-null parent also gives the
        // root its layout parameters.
        return (ViewSelectBibleInfoItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.view_select_bible_info_item, viewGroup, z, obj);
    }

    @androidx.annotation.NonNull
    public static ViewSelectBibleInfoItemBinding inflate(@androidx.annotation.NonNull LayoutInflater layoutInflater, @androidx.annotation.Nullable ViewGroup viewGroup, boolean z) {
        // Fills in the default component and nothing else.
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static ViewSelectBibleInfoItemBinding inflate(@androidx.annotation.NonNull LayoutInflater layoutInflater, @androidx.annotation.Nullable Object obj) {
        // Equivalent to the four-argument form with no parent and no attaching.
        return (ViewSelectBibleInfoItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.view_select_bible_info_item, null, false, obj);
    }
}
