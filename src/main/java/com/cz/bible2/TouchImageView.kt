/*
 * Scale gestures feed zoomBy, which takes over the current image matrix on first use and switches
 * to MATRIX mode. Drags then translate that same matrix. resetZoom restores FIT_CENTER, so the
 * next zoom starts again from the fitted matrix.
 */
package com.cz.bible2

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

/**
 * 显示图片的视图：双指缩放、单指拖动；长按（ImageFragment 的手势监听）调用 resetZoom 复原。
 */
class TouchImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    private val zoom = Matrix()
    private var lastX = 0f
    private var lastY = 0f
    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            zoomBy(detector.scaleFactor, detector.focusX, detector.focusY)
            return true
        }
    })

    /**
     * Read from zoom rather than from the matrix on screen, so it is 1 before the first zoom and
     * after resetZoom.
     */
    val currentZoom: Float
        get() = FloatArray(9).also { zoom.getValues(it) }[Matrix.MSCALE_X]

    fun zoomBy(factor: Float, focusX: Float, focusY: Float) {
        if (scaleType != ScaleType.MATRIX) { zoom.set(imageMatrix); scaleType = ScaleType.MATRIX }
        zoom.postScale(factor, factor, focusX, focusY)
        imageMatrix = zoom
    }

    fun resetZoom() {
        zoom.reset()
        scaleType = ScaleType.FIT_CENTER
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        if (event.actionMasked == MotionEvent.ACTION_MOVE && !scaleDetector.isInProgress && scaleType == ScaleType.MATRIX) {
            zoom.postTranslate(event.x - lastX, event.y - lastY)
            imageMatrix = zoom
        }
        // Updated on every event, including the down event, so the first move measures from the
        // touch point rather than from a stale one.
        lastX = event.x
        lastY = event.y
        return true
    }
}
