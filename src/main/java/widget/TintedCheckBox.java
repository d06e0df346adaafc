/*
 * A check box that can tint its button with colors taken from the Material theme. The constructor
 * wraps the context in the Material theme overlay, applies an explicit buttonTint attribute if one
 * is present, and only records the useMaterialThemeColors flag. The theme tint is applied later,
 * when the view attaches to a window, and only if no tint is set by then.
 * setUseMaterialThemeColors switches between the lazily built theme tint list and no tint.
 */
package widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;

import com.google.android.material.R;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.internal.ThemeEnforcement;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;

public class TintedCheckBox extends AppCompatCheckBox {
    public static final int DEF_STYLE_RES = R.style.Widget_MaterialComponents_CompoundButton_CheckBox;
    /**
     * Each of the four state sets pairs two state ids. A negative id in a ColorStateList matches
     * when that state is absent, so the sets cover all four on/off combinations; colors are
     * matched to them by index in getMaterialThemeColorsTintList.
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
        if (this.materialThemeColorsTintList == null) {
            int[][] states = STATES;
            int[] colors = new int[states.length];
            // Colors are resolved from this view's theme on the first call only, and the cached
            // list is reused after that.
            int checkedColor = MaterialColors.getColor(this, R.attr.colorControlActivated);
            int baseColor = MaterialColors.getColor(this, R.attr.colorSurface);
            int uncheckedColor = MaterialColors.getColor(this, R.attr.colorOnSurface);
            // layer draws the second color over the base at the given alpha. At 1.0 the checked
            // color is used unchanged, while 0.54 and 0.38 blend the unchecked color partway into
            // the surface; the last two state sets share the 0.38 blend.
            colors[0] = MaterialColors.layer(baseColor, checkedColor, 1.0F);
            colors[1] = MaterialColors.layer(baseColor, uncheckedColor, 0.54F);
            colors[2] = MaterialColors.layer(baseColor, uncheckedColor, 0.38F);
            colors[3] = MaterialColors.layer(baseColor, uncheckedColor, 0.38F);
            this.materialThemeColorsTintList = new ColorStateList(states, colors);
        }

        return this.materialThemeColorsTintList;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The flag and an absent tint must both hold, so a buttonTint set from XML or in code
        // before attachment is kept.
        if (this.useMaterialThemeColors && this.getButtonTintList() == null) {
            this.setUseMaterialThemeColors(true);
        }

    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        if (useMaterialThemeColors) {
            this.setButtonTintList(this.getMaterialThemeColorsTintList());
        } else {
            // Turning the flag off clears any button tint, including one set directly through
            // setButtonTintList.
            this.setButtonTintList((ColorStateList)null);
        }

    }

    public TintedCheckBox(Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, R.attr.checkboxStyle);
    }

    public TintedCheckBox(Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(MaterialThemeOverlay.wrap(context, attributeSet, defStyleAttr, DEF_STYLE_RES), attributeSet, defStyleAttr);
        // The context is reassigned to the overlay-wrapped one, so attributes and colors resolve
        // against the overlay theme rather than the caller's.
        context = getContext();
        TypedArray typedArray = ThemeEnforcement.obtainStyledAttributes(context, attributeSet, R.styleable.MaterialCheckBox, defStyleAttr, DEF_STYLE_RES);
        // defStyleAttr is reused as an attribute index here; its original value was already
        // consumed by obtainStyledAttributes on the line above.
        defStyleAttr = R.styleable.MaterialCheckBox_buttonTint;
        if (typedArray.hasValue(defStyleAttr)) {
            this.setButtonTintList(MaterialResources.getColorStateList(context, typedArray, defStyleAttr));
        }

        // The flag defaults to false and is only stored here; onAttachedToWindow applies it.
        this.useMaterialThemeColors = typedArray.getBoolean(R.styleable.MaterialCheckBox_useMaterialThemeColors, false);
        // Recycled after the last read, because the TypedArray must not be used once it is
        // returned.
        typedArray.recycle();
    }

    public boolean isUseMaterialThemeColors() {
        return this.useMaterialThemeColors;
    }
}
