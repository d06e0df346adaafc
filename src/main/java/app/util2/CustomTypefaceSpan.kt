/*
 * Applies a given Typeface to spanned text for both drawing and measuring, so measured widths
 * match what is drawn. Bold or italic carried by the paint's current typeface but missing from the
 * new one is imitated with fake bold or skew.
 */
package app.util2

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

class CustomTypefaceSpan(family: String?, newType: Typeface) :
    TypefaceSpan(family) {

    private val typeface: Typeface = newType

    override fun updateDrawState(ds: TextPaint) {
        applyCustomTypeface(ds, typeface)
    }

    override fun updateMeasureState(paint: TextPaint) {
        applyCustomTypeface(paint, typeface)
    }

    companion object Companion {
        private fun applyCustomTypeface(paint: Paint, tf: Typeface) {
            val old = paint.typeface
            val oldStyle = old?.style ?: 0
            // Style bits in the old typeface but not the new one, for example old BOLD_ITALIC (3)
            // over NORMAL (0) gives 3, so both imitations switch on.
            val fake = oldStyle and tf.style.inv()
            if (fake and Typeface.BOLD != 0) {
                paint.isFakeBoldText = true
            }
            if (fake and Typeface.ITALIC != 0) {
                paint.textSkewX = -.25f
            }
            paint.typeface = tf
        }
    }
}
