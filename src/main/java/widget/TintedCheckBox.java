package widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.h_2;

import e7.t_2;

import k7.b_2;
import k7.c_2;

public class TintedCheckBox extends h_2 {
    public static final int DEF_STYLE_RES = k6.a_2.n_2.vb;
    /**
     * Each row pairs with the entry of the same index in colors. A negated id requires that state
     * to be absent.
     */
    public static final int[][] STATES = new int[][]{{16842910, 16842912}, {16842910, -16842912}, {-16842910, 16842912}, {-16842910, -16842912}};
    @Nullable
    public ColorStateList materialThemeColorsTintList;
    public boolean useMaterialThemeColors;

    public TintedCheckBox(Context context) {
        this(context, (AttributeSet)null);
    }

    // Built lazily: checked color over the base color when checked, the unchecked color faded otherwise
    private ColorStateList getMaterialThemeColorsTintList() {
        // Built once and kept, since nothing here resets it to null.
        if (this.materialThemeColorsTintList == null) {
            int[][] states = STATES;
            int[] colors = new int[states.length];
            int checkedColor = b_2.h(this, k6.a_2.c_2.A2);
            int baseColor = b_2.h(this, k6.a_2.c_2.Q2);
            int uncheckedColor = b_2.h(this, k6.a_2.c_2.J2);
            // These four entries must stay in STATES row order. The two rows with the first id
            // negated share one value.
            colors[0] = x6.a_2.h(baseColor, checkedColor, 1.0F);
            colors[1] = x6.a_2.h(baseColor, uncheckedColor, 0.54F);
            colors[2] = x6.a_2.h(baseColor, uncheckedColor, 0.38F);
            colors[3] = x6.a_2.h(baseColor, uncheckedColor, 0.38F);
            this.materialThemeColorsTintList = new ColorStateList(states, colors);
        }

        return this.materialThemeColorsTintList;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A tint already in place, such as one from the XML tint attribute, is kept. The theme
        // tint is only applied when there is none.
        if (this.useMaterialThemeColors && this.getButtonTintList() == null) {
            this.setUseMaterialThemeColors(true);
        }

    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        if (useMaterialThemeColors) {
            this.setButtonTintList(this.getMaterialThemeColorsTintList());
        } else {
            // Turning the flag off clears any tint, including one set from XML.
            this.setButtonTintList((ColorStateList)null);
        }

    }

    public TintedCheckBox(Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, k6.a_2.c_2.x1);
    }

    public TintedCheckBox(Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(u7.a_2.c(context, attributeSet, defStyleAttr, DEF_STYLE_RES), attributeSet, defStyleAttr);
        // Re-read because super may receive a different context than the one passed in, so
        // attributes resolve against the view's own context.
        context = getContext();
        TypedArray typedArray = t_2.j(context, attributeSet, k6.a_2.o_2.jk, defStyleAttr, DEF_STYLE_RES);
        // defStyleAttr now holds an attribute index, not the style attribute.
        defStyleAttr = k6.a_2.o_2.kk;
        if (typedArray.hasValue(defStyleAttr)) {
            this.setButtonTintList(c_2.a(context, typedArray, defStyleAttr));
        }

        // Only stored here. The theme tint is applied later in onAttachedToWindow.
        this.useMaterialThemeColors = typedArray.getBoolean(k6.a_2.o_2.lk, false);
        // Recycled after the last read, so the array must not be used past this line.
        typedArray.recycle();
    }

    public boolean isUseMaterialThemeColors() {
        return this.useMaterialThemeColors;
    }
}
