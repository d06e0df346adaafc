/*
 * Caps a scroll view's measured height using a pixel limit from layout attributes, optionally
 * tightened to a fraction of the display height. Constructors read the attributes,
 * computeMaxHeight merges the two values, and onMeasure applies the result on every pass. A limit
 * of zero or less leaves the parent's height spec untouched.
 */
package com.cz.controls

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.WindowManager
import android.widget.ScrollView

import com.cz.bible2.R

class MyScrollView : ScrollView
{
    var maxHeight = DEFAULT_MAX_RATIO
    var heightRatio = DEFAULT_MIN_RATIO
    // No attributes are read here, so both values stay zero and no cap applies unless maxHeight is
    // assigned later.
    constructor(context: Context?) : super(context) {
        computeMaxHeight()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        readAttributes(context, attrs)
        computeMaxHeight()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        readAttributes(context, attrs)
        computeMaxHeight()
    }

    fun getScreenHeight(context: Context) = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.height

    // With display height 2000 and ratio 0.5, an unset limit becomes 1000 and a 1200 limit becomes
    // min(1200, 1000) = 1000. A zero ratio with no limit stays zero, which means no cap.
    fun computeMaxHeight() {
        if (maxHeight <= 0f) {
            maxHeight = getScreenHeight(getContext()) * heightRatio
        }
        else if (heightRatio > 0f) {
            maxHeight = Math.min(maxHeight, getScreenHeight(getContext()) * heightRatio)
        }
    }

    fun readAttributes(context: Context, attrs: AttributeSet) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.MyScrollView)
        val n = a.indexCount
        var attr = 0
        for (i in 0 until n) {
            attr = a.getIndex(i)
            // 0：最大高度，1：相对屏幕高度的比例
            when (attr) {
                0 -> maxHeight = a.getDimension(attr, 0f)
                1 -> heightRatio = a.getFloat(attr, 0f)
            }
        }
        a.recycle()
    }

    // AT_MOST lets shorter content shrink the view, but once a limit exists the parent's height
    // spec is ignored.
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (maxHeight > 0f) {
            super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(maxHeight.toInt(), View.MeasureSpec.AT_MOST))
        }
        else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    companion object {
        const val DEFAULT_MIN_RATIO = 0f
        const val DEFAULT_MAX_RATIO = 0f
    }

}
