/*
 * Converts between pixels, dp and sp, and reports the screen size and the system bar heights.
 * initMetrics must run first, because it stores the density factors and screen size that the
 * conversions and getters read. Until it runs, the size getters return 0 and the conversions use
 * the initial factor of 10. Bar heights and the navigation-bar check read platform resources by
 * name on each call.
 */
package app.util

import android.content.Context
import android.util.DisplayMetrics
import com.cz.bible2.App

/**
 * 显示屏相关函数。
 * 关于像素密度和分辨率、dp尺寸
 */
object DisplayUtils {
    private var heightPixels = 0f
    private var widthPixels = 0f
    private var heightDp = 0f
    private var widthDp = 0f
    private var density = 10f
    private var scaledDensity = 10f

    /**
     * 获取导航栏高度
     *
     * @return 高度
     */
    @JvmStatic
    val navigationBarHeight: Int
        get() {
            val resources = App.context.resources
            // Looked up by name in the "android" package each time the property is read, with
            // nothing cached.
            val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
            return resources.getDimensionPixelSize(resourceId)
        }

    @JvmStatic
    fun getHeightDp(): Float {
        return heightDp
    }

    @JvmStatic
    fun getHeightPixels(): Float {
        return heightPixels
    }

    @JvmStatic
    fun getWidthDp(): Float {
        return widthDp
    }

    @JvmStatic
    fun getWidthPixels(): Float {
        return widthPixels
    }

    @JvmStatic
    fun initMetrics(metrics: DisplayMetrics) {
        // Densities must be set before pxToDp runs, because pxToDp reads density. The dp sizes are
        // stored as rounded whole numbers, so 1080 px at density 2.75 gives 393.
        density = metrics.density
        scaledDensity = metrics.scaledDensity
        heightPixels = metrics.heightPixels.toFloat()
        widthPixels = metrics.widthPixels.toFloat()
        widthDp = pxToDp(widthPixels).toFloat()
        heightDp = pxToDp(heightPixels).toFloat()
    }

    /**
     * 获取状态栏高度
     *
     * @return 高度
     */
    fun getStatusBarHeight(): Int {
        val resources = App.context.resources
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        return resources.getDimensionPixelSize(resourceId)
    }

    /** 检查底部是否有虚拟按键可用  */
    fun hasNavigationBar(context: Context): Boolean {
        val rs = context.resources
        val id = rs.getIdentifier("config_showNavigationBar", "bool", "android")
        var hasNavigationBar = false
        // A zero identifier means the platform defines no such resource, so the default of false
        // stands.
        if (id > 0) {
            hasNavigationBar = rs.getBoolean(id)
        }
        try {
            val systemPropertiesClass = Class.forName("android.os.SystemProperties")
            val m = systemPropertiesClass.getMethod("get", String::class.java)
            val navBarOverride = m.invoke(systemPropertiesClass, "qemu.hw.mainkeys") as String
            // A system property read through reflection overrides the resource: "1" forces false,
            // "0" forces true, and anything else keeps the resource value. Any exception during
            // reflection also keeps it.
            return if ("1" == navBarOverride) {
                false
            } else if ("0" == navBarOverride) {
                true
            } else {
                hasNavigationBar
            }
        } catch (e: Exception) {
        }
        return hasNavigationBar
    }

    /**
     * 根据手机的分辨率从 dp(dip) 的单位 转成为 px(像素)
     */
    @JvmStatic
    fun dp2px(dipValue: Float): Int {
        val scale: Float = density
        // Adding 0.5 before truncating rounds positive values to the nearest integer: 10 dp at
        // density 2.75 is 27.5, which becomes 28.
        return (dipValue * scale + 0.5f).toInt()
    }

    /** 判断是否是大屏幕，如pad等  */
    fun isLargeScreen(context: Context): Boolean {
        return (context.resources.configuration.screenLayout and 0xf) >= 3
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 sp
     * 计算文字显示大小用的
     */
    fun pxToSp(pxValue: Float): Int {
        // Uses scaledDensity, which includes the user's font scale, so sp results can differ from
        // dp results.
        val scale: Float = scaledDensity
        return (pxValue / scale + 0.5f).toInt()
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    @JvmStatic
    fun pxToDp(pxValue: Float): Int {
        val scale: Float = density
        return (pxValue / scale + 0.5f).toInt()
    }

    /**
     * 根据手机的分辨率从 sp 的单位 转成为 px(像素)
     */
    fun spToPx(spValue: Float): Int {
        val scale: Float = scaledDensity
        return (spValue * scale + 0.5f).toInt()
    }
}
