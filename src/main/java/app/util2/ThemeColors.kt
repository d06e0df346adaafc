/*
 * Keeps the app's color settings in the "Colors" preferences and paints views with them. themedKey
 * adds a "Dark" suffix to each key in night mode, so day and night values are stored apart.
 * Getters read the preference for the active mode on every access. The compare and goldenwords
 * arrays are the exception: they are cached and refilled when the mode flips. Setters write only
 * when the value changes, and most also post a SettingsChangedEvent so listeners can redraw;
 * setColorPrimary and setColorPrimaryDark post nothing, and setThemeColor posts for them. Most
 * apply helpers give views a state-list background from applyDrawable, while applyBackgroundColors
 * and applyBackgroundColorToAll set a flat color.
 */
package app.util2

import android.annotation.TargetApi
import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Build
import android.view.View
import app.event.SettingsChangedEvent
import app.event.SettingsType
import app.util.DeviceUtils
import app.util.SharedPrefsHelper
import org.greenrobot.eventbus.EventBus

object ThemeColors {
    // Values last written by the setters; the getters read the stored preferences
    private var storedColorPrimary: Int = -5467412
    private var storedColorPrimaryDark: Int = -10130056
    private var storedVerseColor1: Int = -16777216
    private var storedChapterColor: Int = -13330091
    private var storedBackgroundColor: Int = -1
    private var storedSearchColor: Int = -65536
    private var storedOriginalColor: Int = -65536
    private var storedSelectColor: Int = -0xFFFF01
    /**
     * Null until the first read of goldenwordsColors; the array itself is returned, so
     * setGoldenwordsColor and every caller share one instance.
     */
    private var goldenwordsColorCache: IntArray? = null
    private var compareColorCache: IntArray? = null
    /**
     * The mode the goldenwords cache was filled for; a mismatch with the current mode forces a
     * refill.
     */
    private var goldenwordsColorCacheNight = false
    private var compareColorCacheNight = false

    /**
     * Compares the new color with the primary color of the active mode and posts ThemeColor only
     * on a change. In night mode it calls setColorPrimaryDark, which writes key
     * "ColorPrimaryDarkDark"; colorPrimaryDark reads that same key while night mode lasts.
     */
    @JvmStatic
    fun setThemeColor(c: Int) {
        val isDark = DeviceUtils.isNightMode()
        val cc = if (isDark) colorPrimaryDark else colorPrimary
        if (cc != c) {
            if (isDark) setColorPrimaryDark(c) else setColorPrimary(c)
            EventBus.getDefault().post(SettingsChangedEvent(SettingsType.ThemeColor))
        }
    }

    /**
     * Ids missing from the layout make findViewById return null, which applyDrawable ignores, so
     * those ids are skipped.
     */
    fun applyBackgroundToIds(activity: Activity, ids: IntArray?, isNormalTransparent: Boolean) {
        if (ids == null) return
        for (id in ids) applyDrawable(activity.findViewById(id), currentBackground, isNormalTransparent)
    }

    fun applyBackground(view: View) {
        applyDrawable(view, currentBackground, false)
    }

    fun applyBackgroundWithTransparency(view: View?, isNormalTransparent: Boolean) {
        applyDrawable(view, currentBackground, isNormalTransparent)
    }

    fun applyBackgroundToIdsDefault(v: View, ids: IntArray?) {
        applyBackgroundToIdsOf(v, ids, false)
    }

    fun applyBackgroundToIdsOf(v: View, ids: IntArray?, isNormalTransparent: Boolean) {
        if (ids == null) return
        for (id in ids) applyDrawable(v.findViewById(id), currentBackground, isNormalTransparent)
    }

    fun applyBackgrounds(vararg views: View?) {
        for (v in views) applyDrawable(v, currentBackground, false)
    }

    /**
     * Compares against the stored preference for the active mode and posts no event; setThemeColor
     * posts ThemeColor after calling this.
     */
    fun setColorPrimary(c: Int) {
        if (colorPrimary != c) {
            storedColorPrimary = c
            SharedPrefsHelper.writeInt("Colors", themedKey("ColorPrimary"), c)
        }
    }

    fun setColorPrimaryDark(c: Int) {
        if (colorPrimaryDark != c) {
            storedColorPrimaryDark = c
            SharedPrefsHelper.writeInt("Colors", themedKey("ColorPrimaryDark"), c)
        }
    }

    /**
     * i must be 0 to 5, the size of the cached array. The write goes straight into the cache, so
     * the next compareColors read sees it without rereading preferences.
     */
    fun setCompareColor(i: Int, c: Int) {
        val cs = compareColors
        if (cs[i] != c) {
            cs[i] = c
            SharedPrefsHelper.writeInt("Colors", themedKey("CompareColor$i"), c)
            EventBus.getDefault().post(SettingsChangedEvent(SettingsType.CompareColorChanged))
        }
    }

    /**
     * Same flow as setCompareColor: i must be 0 to 5, and the cached array is updated in place
     * before the themed key is written.
     */
    fun setGoldenwordsColor(i: Int, c: Int) {
        val cs = goldenwordsColors
        if (cs[i] != c) {
            cs[i] = c
            SharedPrefsHelper.writeInt("Colors", themedKey("GoldenwordsColor$i"), c)
            EventBus.getDefault().post(SettingsChangedEvent(SettingsType.GoldenwordsColorChanged))
        }
    }

    fun setSelectColor(c: Int) {
        if (storedSelectColor != c) {
            storedSelectColor = c
            SharedPrefsHelper.writeInt("Colors", themedKey("SelectColor"), c)
            EventBus.getDefault().post(SettingsChangedEvent(SettingsType.ColorsChanged))
        }
    }

    fun setSearchColor(c: Int) {
        if (storedSearchColor != c) {
            storedSearchColor = c
            SharedPrefsHelper.writeInt("Colors", themedKey("SearchColor"), c)
            EventBus.getDefault().post(SettingsChangedEvent(SettingsType.ColorsChanged))
        }
    }

    fun setOriginalColor(c: Int) {
        if (storedOriginalColor != c) {
            storedOriginalColor = c
            SharedPrefsHelper.writeInt("Colors", themedKey("OriginalColor"), c)
            EventBus.getDefault().post(SettingsChangedEvent(SettingsType.ColorsChanged))
        }
    }


    /**
     * Builds a StateListDrawable for the view. Idle shows color, or transparency when
     * isNormalTransparent is set. Focused, pressed, checked and selected show color darkened to
     * 90%, and disabled shows gray. For example, a transparent toolbar button still shows the
     * darker tint while pressed. Every call builds new drawables, so views never share drawable
     * state.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    fun applyDrawable(view: View?, color: Int, isNormalTransparent: Boolean) {
        if (view == null) return
        val darkColor = darken(color)
        var bgDrawable = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(color, color))
        if (isNormalTransparent) bgDrawable = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(Color.TRANSPARENT, Color.TRANSPARENT))
        bgDrawable.cornerRadius = 0f
        val bgPressedDrawable = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(darkColor, darkColor))
        bgPressedDrawable.cornerRadius = 0f
        var disabledColor = Color.GRAY
        val disabledDrawable = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(disabledColor, disabledColor))
        bgPressedDrawable.cornerRadius = 0f
        // View.setBackground exists only from API 16 (JELLY_BEAN), so older devices go through
        // setBackgroundDrawable.
        if (DeviceUtils.getSdkVersion() < Build.VERSION_CODES.JELLY_BEAN) view.setBackgroundDrawable(createStateDrawable(bgDrawable, bgPressedDrawable, bgPressedDrawable, disabledDrawable))
        else view.background = createStateDrawable(bgDrawable, bgPressedDrawable, bgPressedDrawable, disabledDrawable)
    }

    /**
     * The primary color of the active mode, not backgroundColor. All the apply helpers and
     * darkenedBackground start from this value.
     */
    @JvmStatic
    val currentBackground: Int
        get() = if (DeviceUtils.isNightMode()) colorPrimaryDark else colorPrimary

    @JvmStatic
    fun preload() {}
    fun applyViewBackground(v: View?, color: Int) {
        applyDrawable(v, color, false)
    }

    fun applyBackgroundToActivity(activity: Activity, ids: IntArray?) {
        applyBackgroundToIds(activity, ids, false)
    }

    /**
     * Stored apart from the primary colors, and its default depends on the mode: black at night.
     */
    val backgroundColor: Int
        get() = SharedPrefsHelper.readInt("Colors", themedKey("BackgroundColor"), if (DeviceUtils.isNightMode()) Color.BLACK else -3674676)
    val chapterColor: Int
        get() = SharedPrefsHelper.readInt("Colors", themedKey("ChapterColor"), if (DeviceUtils.isNightMode()) -1513241 else -13330091)
    val colorPrimary: Int
        get() = SharedPrefsHelper.readInt("Colors", themedKey("ColorPrimary"), -5467412)
    val colorPrimaryDark: Int
        get() = SharedPrefsHelper.readInt("Colors", themedKey("ColorPrimaryDark"), -10130056)
    val originalColor: Int
        get() = SharedPrefsHelper.readInt("Colors", themedKey("OriginalColor"), -65536)
    val compareColors: IntArray
        get() {
            // Filled on first access and again whenever the day or night mode changes, using the
            // keys of the active mode. Even indices default to gray and odd indices to verseColor1.
            val night = DeviceUtils.isNightMode()
            if (compareColorCache == null || compareColorCacheNight != night) {
                compareColorCacheNight = night
                compareColorCache = IntArray(6)
                compareColorCache!![0] = SharedPrefsHelper.readInt("Colors", themedKey("CompareColor0"), Color.GRAY)
                // The odd defaults take verseColor1 when the cache is filled; they follow a later
                // verseColor1 change only after a mode flip refills the cache.
                compareColorCache!![1] = SharedPrefsHelper.readInt("Colors", themedKey("CompareColor1"), verseColor1)
                compareColorCache!![2] = SharedPrefsHelper.readInt("Colors", themedKey("CompareColor2"), Color.GRAY)
                compareColorCache!![3] = SharedPrefsHelper.readInt("Colors", themedKey("CompareColor3"), verseColor1)
                compareColorCache!![4] = SharedPrefsHelper.readInt("Colors", themedKey("CompareColor4"), Color.GRAY)
                compareColorCache!![5] = SharedPrefsHelper.readInt("Colors", themedKey("CompareColor5"), verseColor1)
            }
            return compareColorCache!!
        }

    /**
     * Scales each RGB channel by ratio and floors it. Example: red 255, green 128, blue 64 at 0.9
     * gives 229.5, 115.2 and 57.6, which floor to 229, 115 and 57. Color.rgb returns an opaque
     * color, so any input alpha is lost.
     */
    fun darken(color: Int, ratio: Float = 0.9f): Int {
        var red = ((color shr 16) and 0xFF).toFloat()
        var green = ((color shr 8) and 0xFF).toFloat()
        var blue = (color and 0xFF).toFloat()
        red *= ratio
        green *= ratio
        blue *= ratio
        return Color.rgb(Math.floor(red.toDouble()).toFloat().toInt(), Math.floor(green.toDouble()).toFloat().toInt(), Math.floor(blue.toDouble()).toFloat().toInt())
    }

    /**
     * The same shade applyDrawable uses for the pressed and focused states.
     */
    val darkenedBackground: Int
        get() {
            var c = currentBackground
            c = darken(c)
            return c
        }
    val searchColor: Int
        get() = SharedPrefsHelper.readInt("Colors", themedKey("SearchColor"), -65536)
    val selectColor: Int
        get() = SharedPrefsHelper.readInt("Colors", themedKey("SelectColor"), -16776961)
    /**
     * A new ColorDrawable on each access, so callers never share one instance.
     */
    val backgroundDrawable: ColorDrawable
        get() = ColorDrawable(currentBackground)
    val verseColor1: Int
        get() = SharedPrefsHelper.readInt("Colors", themedKey("VerseColor1"), if (DeviceUtils.isNightMode()) -5658199 else Color.BLACK)

    val goldenwordsColors: IntArray
        get() {
            // Filled on first access and again whenever the day or night mode changes, with the
            // keys of the active mode; setGoldenwordsColor updates this same array.
            val night = DeviceUtils.isNightMode()
            if (goldenwordsColorCache == null || goldenwordsColorCacheNight != night) {
                goldenwordsColorCacheNight = night
                goldenwordsColorCache = IntArray(6)
                goldenwordsColorCache!![0] = SharedPrefsHelper.readInt("Colors", themedKey("GoldenwordsColor0"), -2785273)
                goldenwordsColorCache!![1] = SharedPrefsHelper.readInt("Colors", themedKey("GoldenwordsColor1"), -1762269)
                goldenwordsColorCache!![2] = SharedPrefsHelper.readInt("Colors", themedKey("GoldenwordsColor2"), -1275968)
                goldenwordsColorCache!![3] = SharedPrefsHelper.readInt("Colors", themedKey("GoldenwordsColor3"), -5467412)
                goldenwordsColorCache!![4] = SharedPrefsHelper.readInt("Colors", themedKey("GoldenwordsColor4"), -13330213)
                goldenwordsColorCache!![5] = SharedPrefsHelper.readInt("Colors", themedKey("GoldenwordsColor5"), -13710223)
            }
            return goldenwordsColorCache!!
        }

    /**
     * Compares against the preference of the active mode, so day and night values are changed
     * separately.
     */
    fun setBackgroundColor(color: Int) {
        val cur = backgroundColor
        if (cur != color) {
            storedBackgroundColor = color
            SharedPrefsHelper.writeInt("Colors", themedKey("BackgroundColor"), color)
            EventBus.getDefault().post(SettingsChangedEvent(SettingsType.ColorsChanged))
        }
    }

    /**
     * Sets a flat color with no pressed or disabled states. When ids is non-null, v and every
     * looked-up view are dereferenced directly, so v must be non-null and each id must exist in
     * it.
     */
    fun applyBackgroundColors(v: View?, ids: IntArray?) {
        if (ids == null) return
        val l = ids.size
        for (i in 0 until l) {
            val resId = ids[i]
            val tv = v!!.findViewById<View>(resId)
            tv.setBackgroundColor(currentBackground)
        }
    }

    fun applyBackgroundColorToAll(vararg views: View) {
        for (v in views) v.setBackgroundColor(currentBackground)
    }

    fun setVerseColor1(color: Int) {
        val cur = verseColor1
        if (cur != color) {
            storedVerseColor1 = color
            SharedPrefsHelper.writeInt("Colors", themedKey("VerseColor1"), color)
            EventBus.getDefault().post(SettingsChangedEvent(SettingsType.ColorsChanged))
        }
    }

    fun setChapterColor(color: Int) {
        val cur = chapterColor
        if (cur != color) {
            storedChapterColor = color
            SharedPrefsHelper.writeInt("Colors", themedKey("ChapterColor"), color)
            EventBus.getDefault().post(SettingsChangedEvent(SettingsType.ColorsChanged))
        }
    }

    /**
     * StateListDrawable uses the first entry whose states all match. The empty state set matches
     * anything, so it must stay last. Checked and selected reuse the pressed drawable.
     */
    fun createStateDrawable(normal: Drawable?, focused: Drawable?, pressed: Drawable?, disabled: Drawable?): StateListDrawable {
        val sld = StateListDrawable()
        sld.addState(intArrayOf(android.R.attr.state_enabled, android.R.attr.state_focused), focused)
        sld.addState(intArrayOf(android.R.attr.state_pressed, android.R.attr.state_enabled), pressed)
        sld.addState(intArrayOf(android.R.attr.state_focused), focused)
        sld.addState(intArrayOf(android.R.attr.state_pressed), pressed)
        sld.addState(intArrayOf(android.R.attr.state_checked), pressed)
        sld.addState(intArrayOf(android.R.attr.state_selected), pressed)
        sld.addState(intArrayOf(-android.R.attr.state_enabled), disabled)
        sld.addState(IntArray(0), normal)
        return sld
    }

    // A color counts as dark when its weighted brightness is below 192
    fun isDarkColor(color: Int): Boolean {
        val red = ((color shr 16) and 0xFF).toDouble()
        val green = ((color shr 8) and 0xFF).toDouble()
        val blue = (color and 0xFF).toDouble()
        // Alpha is ignored. Examples: pure red scores 76.2 and counts as dark, white scores 255
        // and gray 200,200,200 scores 200, so neither is dark.
        return blue * 0.114 + (0.587 * green + red * 0.299) < 192.0
    }

    /**
     * Example: "SearchColor" becomes "SearchColorDark" in night mode and stays unchanged by day.
     */
    fun themedKey(key: String): String {
        var key = key
        if (DeviceUtils.isNightMode()) key = key + "Dark"
        return key
    }
}
