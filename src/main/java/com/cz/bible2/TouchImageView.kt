package com.cz.bible2

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * 显示图片的视图；触摸由所在界面（ImageFragment）的手势监听处理。
 */
class TouchImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs)
