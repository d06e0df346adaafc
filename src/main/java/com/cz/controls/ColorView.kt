/*
 * Draws a fill, inset by one eighth of the width, from the drawable if one is set or else from the
 * normal color. setNormalColor drops the drawable. When the view is selected, a stroke in the
 * selected color fills the outer ring.
 */
package com.cz.controls

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/**
 * 金句颜色色块：填充普通颜色（或图片），选中时外围画一圈选中颜色的边框。
 */
class ColorView(context: Context?) : View(context) {
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val framePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private var normalDrawable: Drawable? = null

    fun setNormalColor(color: Int) {
        fillPaint.color = color
        normalDrawable = null
        invalidate()
    }

    fun setNormalColorDrawable(@DrawableRes res: Int) {
        normalDrawable = ContextCompat.getDrawable(context, res)
        invalidate()
    }

    fun setSelectedColor(color: Int) {
        framePaint.color = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // The inset uses the width for both axes. Example: width 80 gives a frame of 10, so the
        // fill spans 10 to 70, and the 10-wide stroke centred at 5 covers 0 to 10 and meets the
        // fill.
        val frame = width / 8f
        val drawable = normalDrawable
        if (drawable != null) {
            drawable.setBounds(frame.toInt(), frame.toInt(), width - frame.toInt(), height - frame.toInt())
            drawable.draw(canvas)
        } else {
            canvas.drawRect(frame, frame, width - frame, height - frame, fillPaint)
        }
        if (isSelected) {
            framePaint.strokeWidth = frame
            canvas.drawRect(frame / 2, frame / 2, width - frame / 2, height - frame / 2, framePaint)
        }
    }
}
