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

    @g.j0_2
    public final LinearLayout alphaLayout;
    @g.j0_2
    public final Button btnCancel;
    @g.j0_2
    public final Button btnConfirm;
    @g.j0_2
    public final Button btnReset;
    @g.j0_2
    public final RelativeLayout colorLayout;
    @g.j0_2
    public final LinearLayout hueLayout;
    @g.j0_2
    public final LinearLayout pickerLayout;
    @g.j0_2
    public final LinearLayout previewLayout;
    @g.j0_2
    public final RelativeLayout previewContainer;
    @g.j0_2
    public final SeekBar seekBlue;
    @g.j0_2
    public final SeekBar seekGreen;
    @g.j0_2
    public final SeekBar seekRed;
    @g.j0_2
    public final TextView valueAlpha;
    @g.j0_2
    public final TextView valueBlue;
    @g.j0_2
    public final TextView valueGreen;
    @g.j0_2
    public final TextView valueRed;
    @Bindable
    public ColorPickerViewModel viewModel;

    /**
     * The parameter order differs from the field declaration order. It starts hueLayout,
     * alphaLayout, btnCancel, btnReset, btnConfirm, and the seek bars come as red, green, blue. A
     * subclass must follow this order, because views of the same type are easy to swap without a
     * compile error.
     */
    public FragmentColorPickerBinding(Object obj, View view, int i, LinearLayout linearLayout, LinearLayout linearLayout2, Button button, Button button2, Button button3, LinearLayout linearLayout3, LinearLayout linearLayout4, RelativeLayout relativeLayout, SeekBar seekBar, SeekBar seekBar2, SeekBar seekBar3, RelativeLayout relativeLayout2, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        super(obj, view, i);
        this.hueLayout = linearLayout;
        this.alphaLayout = linearLayout2;
        this.btnCancel = button;
        this.btnReset = button2;
        this.btnConfirm = button3;
        this.pickerLayout = linearLayout3;
        this.previewLayout = linearLayout4;
        this.colorLayout = relativeLayout;
        this.seekRed = seekBar;
        this.seekGreen = seekBar2;
        this.seekBlue = seekBar3;
        this.previewContainer = relativeLayout2;
        this.valueRed = textView;
        this.valueGreen = textView2;
        this.valueBlue = textView3;
        this.valueAlpha = textView4;
    }

    public static FragmentColorPickerBinding bind(@g.j0_2 View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentColorPickerBinding bind(@g.j0_2 View view, @g.k0_2 Object obj) {
        return (FragmentColorPickerBinding) ViewDataBinding.bind(obj, view, R.layout.fragment_color_picker);
    }

    @g.j0_2
    public static FragmentColorPickerBinding inflate(@g.j0_2 LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @g.j0_2
    public static FragmentColorPickerBinding inflate(@g.j0_2 LayoutInflater layoutInflater, @g.k0_2 ViewGroup viewGroup, boolean z, @g.k0_2 Object obj) {
        return (FragmentColorPickerBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_color_picker, viewGroup, z, obj);
    }

    @g.j0_2
    public static FragmentColorPickerBinding inflate(@g.j0_2 LayoutInflater layoutInflater, @g.k0_2 ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @g.j0_2
    public static FragmentColorPickerBinding inflate(@g.j0_2 LayoutInflater layoutInflater, @g.k0_2 Object obj) {
        return (FragmentColorPickerBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_color_picker, null, false, obj);
    }

    @g.k0_2
    public ColorPickerViewModel getViewModel() {
        return this.viewModel;
    }

    /**
     * The subclass decides whether setting a model flags a rebind. The stored value can be null,
     * so anything reading it has to handle null.
     */
    public abstract void setViewModel(@g.k0_2 ColorPickerViewModel colorPickerViewModel);
}
