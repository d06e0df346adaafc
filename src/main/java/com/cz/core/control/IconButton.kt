/*
 * A button whose text is drawn with the iconfont.ttf asset, so its characters appear as icon
 * glyphs. Every constructor applies the font.
 */
package com.cz.core.control

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatButton

class IconButton : AppCompatButton
{
    constructor(context: Context, attr: AttributeSet?) : super(context, attr) { applyIconFont() }
    constructor(context: Context) : super(context,null) { applyIconFont() }
    constructor(context: Context, attr: AttributeSet?, defStyle: Int) : super(context,attr, defStyle) { applyIconFont() }

    // Each call loads a new Typeface from assets, and createFromAsset throws if the asset is
    // missing.
    fun applyIconFont() {
        val iconFont = Typeface.createFromAsset(getContext().assets, "iconfont.ttf")
        setTypeface(iconFont)
    }
}
