/*
 * Holds typed references to the views of the fragment_color_picker layout and to a
 * ColorPickerViewModel variable, and offers static factories that inflate or bind that layout.
 * Each factory without a component argument passes DataBindingUtil.getDefaultComponent() to its
 * deprecated twin. That twin does the real work through ViewDataBinding.bind or inflateInternal
 * and casts the result to this type. A concrete subclass supplies the views through the
 * constructor and implements setViewModel, while getViewModel returns whatever that setter last
 * stored in mViewModel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cz.bible2.R;
import com.cz.bible2.ui.dialogs.ColorPickerViewModel;

public abstract class FragmentColorPickerBinding extends ViewDataBinding {

    @androidx.annotation.NonNull
    public final LinearLayout alphaLayout;
    @androidx.annotation.NonNull
    public final Button btnClose;
    @androidx.annotation.NonNull
    public final Button btnOk;
    @androidx.annotation.NonNull
    public final Button btnColor;
    @androidx.annotation.NonNull
    public final RelativeLayout colorLayout;
    @androidx.annotation.NonNull
    public final LinearLayout hueLayout;
    @androidx.annotation.NonNull
    public final LinearLayout pickerLayout;
    @androidx.annotation.NonNull
    public final LinearLayout previewLayout;
    @androidx.annotation.NonNull
    public final RelativeLayout top;
    @androidx.annotation.NonNull
    public final SeekBar seekBlue;
    @androidx.annotation.NonNull
    public final SeekBar seekGreen;
    @androidx.annotation.NonNull
    public final SeekBar seekRed;
    @androidx.annotation.NonNull
    public final TextView valueAlpha;
    @androidx.annotation.NonNull
    public final TextView valueBlue;
    @androidx.annotation.NonNull
    public final TextView valueGreen;
    @androidx.annotation.NonNull
    public final TextView valueRed;
    @Bindable
    public ColorPickerViewModel mViewModel;

    /**
     * The parameter order differs from the field declaration order. It starts hueLayout,
     * alphaLayout, btnClose, btnColor, btnOk, and the seek bars come as red, green, blue. A
     * subclass must follow this order, because views of the same type are easy to swap without a
     * compile error.
     */
    public FragmentColorPickerBinding(Object obj, View view, int i, LinearLayout linearLayout, LinearLayout linearLayout2, Button btnClose, Button btnColor, Button btnOk, LinearLayout linearLayout3, LinearLayout linearLayout4, RelativeLayout relativeLayout, SeekBar seekBar, SeekBar seekBar2, SeekBar seekBar3, RelativeLayout top, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        super(obj, view, i);
        this.hueLayout = linearLayout;
        this.alphaLayout = linearLayout2;
        this.btnClose = btnClose;
        this.btnColor = btnColor;
        this.btnOk = btnOk;
        this.pickerLayout = linearLayout3;
        this.previewLayout = linearLayout4;
        this.colorLayout = relativeLayout;
        this.seekRed = seekBar;
        this.seekGreen = seekBar2;
        this.seekBlue = seekBar3;
        this.top = top;
        this.valueRed = textView;
        this.valueGreen = textView2;
        this.valueBlue = textView3;
        this.valueAlpha = textView4;
    }

    /**
     * Binds a view already inflated from this layout, using the default component, and returns the
     * typed binding.
     */
    public static FragmentColorPickerBinding bind(@androidx.annotation.NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentColorPickerBinding bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object obj) {
        // The layout id tells the library which binding class to build for the view, and the cast
        // then exposes the typed fields.
        return (FragmentColorPickerBinding) ViewDataBinding.bind(obj, view, R.layout.fragment_color_picker);
    }

    @androidx.annotation.NonNull
    public static FragmentColorPickerBinding inflate(@androidx.annotation.NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static FragmentColorPickerBinding inflate(@androidx.annotation.NonNull LayoutInflater layoutInflater, @androidx.annotation.Nullable ViewGroup viewGroup, boolean z, @androidx.annotation.Nullable Object obj) {
        // When attach is true the inflated root is added to the parent. A non-null parent also
        // supplies the root's layout parameters.
        return (FragmentColorPickerBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_color_picker, viewGroup, z, obj);
    }

    @androidx.annotation.NonNull
    public static FragmentColorPickerBinding inflate(@androidx.annotation.NonNull LayoutInflater layoutInflater, @androidx.annotation.Nullable ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static FragmentColorPickerBinding inflate(@androidx.annotation.NonNull LayoutInflater layoutInflater, @androidx.annotation.Nullable Object obj) {
        // Same as the four-argument call with parent null and attach false.
        return (FragmentColorPickerBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_color_picker, null, false, obj);
    }

    @androidx.annotation.Nullable
    public ColorPickerViewModel getViewModel() {
        return this.mViewModel;
    }

    /**
     * Implemented by the concrete subclass. The base class only declares the field that the setter
     * writes.
     */
    public abstract void setViewModel(@androidx.annotation.Nullable ColorPickerViewModel colorPickerViewModel);
}
