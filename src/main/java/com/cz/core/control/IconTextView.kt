/*
 * A text view drawn with the iconfont.ttf asset so its characters show as icon glyphs. The font is
 * applied from each constructor.
 */
package com.cz.core.control

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

class IconTextView : AppCompatTextView {
    constructor(context: Context, attr: AttributeSet?) : super(context, attr) { applyIconFont() }
    constructor(context: Context) : super(context,null) { applyIconFont() }
    constructor(context: Context, attr: AttributeSet?, defStyle: Int) : super(context,attr, defStyle) { applyIconFont() }

    /**
     * A fresh Typeface is created per instance, and construction fails if the font asset cannot be
     * found.
     */
    fun applyIconFont() {
        val iconFont = Typeface.createFromAsset(getContext().assets, "iconfont.ttf")
        setTypeface(iconFont)
    }
}
