/*
 * Draws the link in ThemeColors.originalColor without underline and forwards taps to the optional
 * onClick.
 */
package app.util2

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class ClickableLink(
    val num: Int, var code: String? = null,
    val onClick: ((link: ClickableLink, code: String?, codeNumber: Int) -> Unit)? = null
) :
    ClickableSpan() {
    override fun updateDrawState(ds: TextPaint) {
        ds.color = ThemeColors.originalColor
        ds.isUnderlineText = false
    }

    override fun onClick(widget: View) {
        // With no callback a tap is ignored; otherwise the span, its code and num are passed on.
        onClick?.invoke(this, code, num)
    }
}
