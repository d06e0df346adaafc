/*
 * Adds a clear icon to an editable text field, shown in the right compound slot only while the
 * field is focused and not empty. Construction picks the icon and registers the view as its own
 * focus and text listener. Focus and text callbacks then toggle the icon, and a touch release over
 * it empties the text and fires onClear.
 */
package com.cz.core.control

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat

import com.cz.bible2.R

/**
 * 用法：EditText右侧显示删除按钮，点击清空内容
 */
open class ClearEditText : AppCompatEditText , View.OnFocusChangeListener, TextWatcher
{
    constructor(context: Context) : this(context,null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    {
        initClearDrawable()
    }
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)  {
        initClearDrawable()
    }

    private var onClearListener:(()->Unit)?= null
    var onClear:(()->Unit)?
        get() = onClearListener
        set(value) {this.onClearListener = value}

    // Slots 0 to 3 are left, top, right and bottom, and the other three are passed back unchanged.
    private fun setDrawableVisible(visible: Boolean) {
        val right = if (visible) clearDrawable else null
        setCompoundDrawables(compoundDrawables[0], compoundDrawables[1], right, compoundDrawables[3])
    }
    var clearDrawable: Drawable? = null
    // An icon already set in the layout's right slot is used before ic_clear. Bounds are required
    // because setCompoundDrawables draws with the drawable's existing bounds. Listeners are
    // registered only when an icon exists.
    fun initClearDrawable() {
        clearDrawable = compoundDrawables[2]
        if (clearDrawable == null) {
            clearDrawable = ContextCompat.getDrawable(context, R.drawable.ic_clear)
        }
        clearDrawable?.let {
            it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
            // This replaces any earlier focus listener, and an external listener set later would
            // stop the icon from following focus.
            onFocusChangeListener = this
            addTextChangedListener(this)
            setDrawableVisible(false)
        }
    }

    var focused = false
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        focused = hasFocus
        setDrawableVisible(hasFocus && !text.isNullOrEmpty())
    }
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    // Text set while unfocused leaves the icon hidden. Clearing by touch calls setText(""), which
    // comes back here and hides it.
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if (focused) setDrawableVisible(s.isNotEmpty())
    }
    override fun afterTextChanged(s: Editable) {}

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            if (compoundDrawables[2] != null) {
                // The hit area runs from the icon's left edge to the view's right edge. Width 500,
                // paddingRight 20, a 48px icon and no drawablePadding give 432 < x < 500.
                val start = width - totalPaddingRight + compoundDrawablePadding
                val end = width
                if (event.x > start && event.x < end) {
                    setText("")
                    onClearListener?.invoke()
                }
            }
        }
        return super.onTouchEvent(event)
    }
}
