/*
 * Builds and shows PopupWindow instances: createPopupWindow wraps a content view in a padded
 * LinearLayout whose background color forms a border, sizes it from a dp width and lets outside
 * touches dismiss it. The list helpers put a ListView into that window and store it in
 * currentPopup, so an item click can dismiss it before forwarding to the caller's listener. The
 * remaining methods are small view helpers for the keyboard, click listeners, the icon font and
 * inflation.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.TextView
import com.cz.bible2.App
import com.cz.bible2.R
import androidx.core.content.ContextCompat

/**
 * 弹框工具类
 */
object PopupUtils {

    /**
     * 记录当前窗口方便随时关闭
     */
    var currentPopup: PopupWindow? = null

    /**
     * 隐藏键盘
     */
    @JvmStatic
    fun hideKeyboard(activity: Activity) {
        try {
            // Without a decor view there is no window token to hide, so nothing is done; any
            // exception is swallowed.
            val mainView = activity.getWindow().peekDecorView()
            if (mainView != null) {
                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(mainView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * 列表弹框
     */
    @JvmStatic
    fun createListPopup(
        anchorView: View,
        data: List<String>,
        widthDp: Int,
        listener: AdapterView.OnItemClickListener?
    ): PopupWindow? {
        val list = ListView(anchorView.context)
        list.setBackgroundColor(ContextCompat.getColor(anchorView.context, R.color.background))
        list.divider = null

        // 添加数据
        val adapter = ArrayAdapter(anchorView.context, R.layout.popup_list_item_1, data)
        list.adapter = adapter

        // 设置监听器
        list.setOnItemClickListener { adapterView, view, position, id ->
            currentPopup!!.dismiss()
            // The popup is dismissed before the caller's listener runs, which relies on
            // currentPopup having been set when this method stores the new window.
            listener?.onItemClick(adapterView, view, position, id)
        }

        // borderColor 0 is fully transparent, so list popups show no visible border.
        currentPopup = createPopupWindow(list, widthDp, 0)
        return currentPopup
    }

    /**
     * 显示列表弹框
     */
    @JvmStatic
    fun showListPopup(
        anchorView: View,
        data: List<String>,
        widthDp: Int,
        listener: AdapterView.OnItemClickListener?
    ): PopupWindow? {
        val popup = createListPopup(anchorView, data, widthDp, listener)
        // createListPopup already stored the popup; assigning again keeps currentPopup equal to
        // the window being shown.
        currentPopup = popup
        popup!!.showAsDropDown(anchorView)

        return currentPopup
    }

    /**
     * 创建自定义弹框（边框）
     */
    @JvmStatic
    fun createPopupWindow(contentView: View, widthDp: Int, borderColor: Int = 0): PopupWindow {
        // flexBasis is the screen extent in dp that a requested width is compared with:
        // DisplayUtils.getWidthDp(), or getHeightDp() in landscape.
        var flexBasis = DisplayUtils.getWidthDp()
        if (contentView.context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            flexBasis = DisplayUtils.getHeightDp()
        }

        // 外围视图（为内容结构视图添加颜色）
        val parent = LinearLayout(contentView.context)

        // 用来显示边框的背景
        parent.orientation = LinearLayout.VERTICAL
        // Two pixels of padding on each side let the parent's background show as a border around
        // the content.
        parent.setPadding(2, 2, 2, 2)
        parent.setBackgroundColor(borderColor)

        // 将内容结构添加到视图
        parent.addView(contentView)

        val targetWidth = widthDp.toFloat()
        var width = DisplayUtils.dp2px(targetWidth)

        // 弹框宽度
        if (targetWidth > flexBasis || widthDp == 0) {
            width = ViewGroup.LayoutParams.MATCH_PARENT
        } else if (widthDp == -1) {
            width = ViewGroup.LayoutParams.WRAP_CONTENT
        }

        // 创建窗口
        val popup = PopupWindow(parent, width, ViewGroup.LayoutParams.WRAP_CONTENT, false)

        // 透明背景
        val bmp = BitmapFactory.decodeResource(parent.resources, R.drawable.transparent)
        popup.setBackgroundDrawable(BitmapDrawable(parent.resources, bmp))
        // Touches outside the window dismiss it, and focusable lets its content take focus and key
        // input.
        popup.setOutsideTouchable(true)
        popup.setFocusable(true)

        return popup
    }


    /**
     * 根据提供的按钮列表及其ID进行添加事件
     */
    @JvmStatic
    fun setClickListeners(view: View, ids: IntArray, listener: View.OnClickListener?) {
        // Each value is an id looked up under view; missing ids are skipped, and a failure on one
        // is logged without stopping the rest.
        for (i in ids) {
            try {
                val child = view.findViewById<View>(i)
                if (child != null) {
                    child.setOnClickListener(listener)
                }
            } catch (e: Exception) {
                AppLog.errorWithException("CommonUtils setOnClickListener:" + view, e)
            }

        }
    }

    /**
     * 创建简单适配的弹框
     */
    @JvmStatic
    fun createSimplePopup(contentView: View, widthDp: Int): PopupWindow {
        // Same as createPopupWindow with the default borderColor 0.
        return createPopupWindow(contentView, widthDp)
    }

    /**
     * 在相关View下方显示弹框
     */
    @JvmStatic
    @JvmOverloads
    fun showPopupWindow(anchorView: View?, contentView: View, widthDp: Int, borderColor: Int = 0): PopupWindow {
        val popup = createPopupWindow(contentView, widthDp, borderColor)

        // Unlike the list helpers, this window is not stored in currentPopup, so the caller must
        // keep it to dismiss it.
        popup.showAsDropDown(anchorView)
        return popup // 窗口下置
    }

    /**
     * 设置Button图标字体
     */
    @JvmStatic
    fun setButtonIconFont(button: Button) {
        // A new Typeface is created from the asset on every call.
        val iconFont = Typeface.createFromAsset(App.context.assets, "fontawesome.ttf")
        button.typeface = iconFont
    }

    /**
     * 设置TextView图标字体
     */
    @JvmStatic
    fun setTextViewIconFont(textView: TextView) {
        val iconFont = Typeface.createFromAsset(App.context.assets, "fontawesome.ttf")
        textView.typeface = iconFont
    }

    /**
     * 加载XML
     */
    @JvmStatic
    fun inflateView(context: Context?, layout: Int): View {
        // A null root means layout parameters on the layout's root element are not applied against
        // a parent.
        val contentView = LayoutInflater.from(context).inflate(layout, null)
        return contentView
    }

    /**
     * 为多个控件绑定点击事件
     */
    fun bindClickListeners(listener: View.OnClickListener, vararg views: View) {
        // The same listener goes to every view; an empty vararg does nothing.
        for (view in views) {
            view.setOnClickListener(listener)
        }
    }
}
