/*
 * Base class that every screen can extend to pick up the app's shared settings, theming and
 * fragment handling. onCreate applies keep-screen-on, bar colors, night mode and orientation from
 * AppSettings, then registers with EventBus; onDestroy unregisters. onSettingsChanged reacts on
 * the main thread by recreating, re-theming, switching full screen or re-applying orientation.
 * applyTheme recolors the toolbar, top bar, right button and the view id arrays last passed to
 * applyBackgroundColors and tintViews, so a later color change reaches the same views. Subclasses
 * call setContentLayout or setupViews after their content view exists, and showFragment keeps
 * fragmentMap in step with each container's fragments.
 */
package app.ui.base

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.cz.bible2.R
import com.umeng.analytics.MobclickAgent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.util.AppLog
import app.util.DeviceUtils
import app.util2.AppSettings
import app.util2.ThemeColors
import app.event.SettingsChangedEvent
import app.event.SettingsType
import org.greenrobot.eventbus.ThreadMode

abstract class BaseActivity : AppCompatActivity() {
    protected var toolbar: Toolbar? = null

    /**
     * Wires btnBack to finish; when the layout has no btnBack nothing happens, so it must run
     * after the content view is set.
     */
    private fun setupBackButton() {
        findViewById<View>(R.id.btnBack)?.run {
            setOnClickListener { closeActivity() }
        }
    }

    /**
     * Both bars get the current background color; applyTheme calls this last so a ThemeColor
     * change also recolors the bars.
     */
    private fun applySystemBarColors() {
        window.statusBarColor = ThemeColors.currentBackground
        window.navigationBarColor = ThemeColors.currentBackground
    }

    /**
     * Clicks go to onRightClick, which is empty unless a subclass overrides it.
     */
    private fun setupRightButton() {
        findViewById<View>(R.id.btnRight)?.run {
            setOnClickListener { onRightClick() }
        }
    }

    /**
     * Sets the image of btnRight; with no btnRight in the layout the call does nothing.
     */
    protected fun setRightImageResource(resId: Int) {
        findViewById<ImageButton>(R.id.btnRight)?.run {
            setImageResource(resId)
        }
    }

    protected fun setRightIconResource(resId: Int) {
        findViewById<ImageButton>(R.id.btnRight)?.run {
            setImageResource(resId)
        }
    }

    /**
     * Also makes the button VISIBLE, undoing an earlier hideRightButton.
     */
    protected fun setRightText(text: String?) {
        findViewById<Button>(R.id.btnRight)?.run {
            this.text = text
            visibility = View.VISIBLE
        }
    }

    /**
     * Subclasses set isOrientationEnabled to false to keep their own orientation. OrientationType
     * 1 gives landscape, 2 portrait, and any other value, for example 3, gives
     * SCREEN_ORIENTATION_USER.
     */
    private fun applyOrientation() {
        if (!isOrientationEnabled) return
        requestedOrientation = when (settings.OrientationType) {
            1 -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            2 -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            else -> ActivityInfo.SCREEN_ORIENTATION_USER
        }
    }

    fun closeActivity() {
        finish()
    }

    /**
     * The stored id arrays are replayed here. Before applyBackgroundColors or tintViews has been
     * called they are null and those two steps return at once.
     */
    open fun applyTheme() {
        toolbar?.setBackgroundColor(ThemeColors.currentBackground)
        findViewById<View>(R.id.topbar)?.setBackgroundColor(ThemeColors.currentBackground)
        findViewById<View>(R.id.btnRight)?.apply {
            ThemeColors.applyBackground(this)
        }
        applyBackgroundColors(backgroundIds)
        tintViews(actionIds)
        applySystemBarColors()
    }

    /**
     * ThemeType 0 follows the system, 1 forces light, 2 forces dark; other values leave the
     * current mode. setDefaultNightMode affects the whole process, not only this activity.
     */
    private fun applyNightMode() {
        when (settings.ThemeType) {
            0 -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            1 -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            2 -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        }
    }

    /**
     * Last arrays passed to applyBackgroundColors and tintViews, kept so applyTheme can recolor
     * them again.
     */
    private var backgroundIds: IntArray? = null
    private var actionIds: IntArray? = null

    protected open var isOrientationEnabled: Boolean = true

    open fun onRightClick() {}

    /**
     * Night mode as seen when the activity was built; onConfigurationChanged compares against it
     * to decide whether to recreate.
     */
    private var isDark = DeviceUtils.isNightMode()

    /**
     * Fragments shown per container id. Entries are only ever added, so showFragment hides every
     * fragment once shown in that container.
     */
    protected val fragmentMap = mutableMapOf<Int, MutableList<Fragment>>()

    protected fun setTitleText(title: String?) {
        findViewById<View>(R.id.tvTitle)?.run {
            (this as TextView).text = title
        }
    }

    /**
     * With containerViewId 0 every fragment in supportFragmentManager is searched; otherwise only
     * the ones recorded for that container. Classes are compared by canonical name, so a subclass
     * does not match, and the first match in list order is returned.
     */
    fun findFragmentByClass(clazz: Class<*>, containerViewId: Int = 0): Fragment? {
        if (containerViewId == 0) {
            for (fragment in supportFragmentManager.fragments) {
                if (fragment.javaClass.canonicalName == clazz.canonicalName) {
                    return fragment
                }
            }
        } else {
            if (fragmentMap.containsKey(containerViewId)) {
                fragmentMap[containerViewId]?.run {
                    for (fragment in this) {
                        if (fragment.javaClass.canonicalName == clazz.canonicalName) {
                            return fragment
                        }
                    }
                }
            }
        }
        return null
    }

    /**
     * Hides the fragment now in the container and every recorded one, then adds or shows the given
     * fragment. A fragment with no tag and hash 12345 gets tag "12345", so a second call with the
     * same instance finds it by that tag and shows it instead of adding it again.
     */
    protected fun showFragment(fragment: Fragment,  containerViewId: Int) {
        val fragmentManager: FragmentManager = supportFragmentManager
        val transaction: FragmentTransaction = fragmentManager.beginTransaction()
        val containerViewIdFragment = fragmentManager.findFragmentById(containerViewId)
        // 隱藏當前顯示的Fragment
        if (containerViewIdFragment != null) {
            transaction.hide(containerViewIdFragment)
            logger.verbose("testFragment hide $containerViewIdFragment")
        }
        if (fragmentMap.containsKey(containerViewId)) {
            fragmentMap.get(containerViewId)?.run {
                for (eachFragment in this) {
                    transaction.hide(eachFragment)
                    logger.verbose("testFragment map hide $eachFragment")
                }
            }
        }
        val tag = fragment.tag ?: fragment.hashCode().toString() // 沒有 tag 時使用 hashCode 作为 tag
        // 检查 Fragment 是否已经添加 or  FragmentManager 中是否有相同 tag 的 Fragment
        if (!fragment.isAdded && fragmentManager.findFragmentByTag(tag) == null) {
            // Adds only when the fragment is not attached and its tag is unused; otherwise it is
            // shown.
            transaction.add(containerViewId, fragment, tag)
            logger.verbose("testFragment add $fragment ----tag---- $tag")
        } else {
            transaction.show(fragment)
            logger.verbose("testFragment show $fragment ----tag---- $tag")
        }
        // Allows committing after state has been saved without throwing, at the cost of losing
        // this change if the activity is restored.
        transaction.commitAllowingStateLoss()
        recordFragment(fragment, containerViewId)
    }

    /**
     * Creates the list on first use; a fragment already in the list, by equals, is not added
     * twice.
     */
    protected fun recordFragment(fragment: Fragment, containerViewId: Int) {
        if (!fragmentMap.containsKey(containerViewId)) {
            fragmentMap[containerViewId] = mutableListOf(fragment)
        } else {
            fragmentMap[containerViewId]!!.run {
                if (!contains(fragment)) {
                    fragmentMap[containerViewId]!!.add(fragment)
                }
            }
        }
    }

    /**
     * EventBus registration is needed for onSettingsChanged to receive events and is paired with
     * unregister in onDestroy.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logger.verbose("activity onCreate $this")
        if (settings.IsWakeLock) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
        applySystemBarColors()
        applyNightMode()
        applyOrientation()
        EventBus.getDefault().register(this@BaseActivity)
    }

    /**
     * rootWindowInsets is null until the view is attached, so hasDisplayCutout only gives a real
     * answer from here on.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (settings.FullScreen) {
            applyFullScreen()
        }
    }

    private val settings: app.util2.AppSettings get() = app.util2.AppSettings

    override fun onDestroy() {
        super.onDestroy()
        logger.verbose("activity onDestroy $this")

        EventBus.getDefault().unregister(this)
    }

    /**
     * Full screen is re-applied because the flags depend on landscape versus portrait. isDark is
     * updated before recreate so the new state becomes the baseline.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (settings.FullScreen) {
            applyFullScreen()
        }
        logger.verbose("BaseActivity change mode")
        if (isDark != DeviceUtils.isNightMode()) {
            isDark = DeviceUtils.isNightMode()
            logger.verbose("onConfigurationChanged recreate isDark:$isDark")
            recreate()
        }
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
        findViewById<View>(R.id.root)?.run {
            fitsSystemWindows = true
        }
    }

    /**
     * Immersive flags are set again whenever the window regains focus.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus && settings.FullScreen) {
            applyFullScreen()
        }
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }

    /**
     * ThemeType needs a recreate for the new night mode; ThemeColor only recolors views in place.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onSettingsChanged(event: SettingsChangedEvent) {
        when (event.type) {
            SettingsType.ThemeType -> {
                logger.verbose("ThemeType changed recreate isDark:$isDark")
                recreate()
            }
            SettingsType.ThemeColor -> applyTheme()
            SettingsType.FullScreen -> {
                if (settings.FullScreen) {
                    applyFullScreen()
                } else {
                    hideSystemUi()
                }
            }
            SettingsType.Orientation -> applyOrientation()
            else -> {}
        }
    }

    private val logger: app.util.AppLog get() = app.util.AppLog

    protected fun hideRightButton() {
        findViewById<View>(R.id.btnRight)?.run {
            visibility = View.INVISIBLE
        }
    }

    /**
     * Stores the ids for applyTheme and passes each found view, which is null for ids not in the
     * layout, to ThemeColors.applyBackground.
     */
    fun tintViews(viewIds: IntArray?) {
        if (viewIds == null) return
        actionIds = viewIds
        viewIds.forEach { id ->
            val view = findViewById<View>(id)
            ThemeColors.applyBackground(view)
        }
    }

    /**
     * A GradientDrawable background is recolored with setColor so its shape stays; any other
     * background is replaced by a plain color. Ids missing from the layout are skipped.
     */
    fun applyBackgroundColors(viewIds: IntArray?) {
        if (viewIds == null) return
        backgroundIds = viewIds
        viewIds.forEach { id ->
            val view = findViewById<View>(id)
            if (view != null) {
                if (view.background is GradientDrawable) {
                    (view.background as GradientDrawable).apply {
                        setColor(ThemeColors.currentBackground)
                    }
                } else {
                    view.setBackgroundColor(ThemeColors.currentBackground)
                }
            }
        }
    }

    enum class WindowMode {
        Inline,
        Overlay,
        FullScreen;
    }

    /**
     * Sets SYSTEM_UI_FLAG_VISIBLE, clearing the flags applyFullScreen set so the bars show again.
     */
    fun hideSystemUi() {
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
    }

    /**
     * On Android P and later content may extend into short-edge cutouts. With a cutout in portrait
     * only the navigation bar is hidden and the status bar stays; otherwise both are hidden and
     * the layout extends under the status bar. IMMERSIVE_STICKY lets swiped-in bars hide again by
     * themselves.
     */
    protected fun applyFullScreen() {
        var flags: Int
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val lp = window.attributes
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.attributes = lp
        }

        flags = if (hasDisplayCutout() && !DeviceUtils.isLandscape(this)) {
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        } else {
            (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
        }
        window.decorView.systemUiVisibility = flags
    }

    /**
     * Returns false below Android P, when insets are not yet available, or if reading them throws.
     */
    protected fun hasDisplayCutout(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                val insets = window.decorView.rootWindowInsets
                return insets != null && insets.displayCutout != null
            } catch (e: Exception) {
            }
        }
        return false
    }

    /**
     * Without a toolbar the layout is not inflated at all and only the buttons and theme are set
     * up. Inflating with a null parent drops the root's XML layout params. Both gradient colors
     * are equal, so the bar gets a flat, square-cornered color.
     */
    fun setContentLayout(layout: Int) {
        toolbar?.let { toolbar ->
            val view = layoutInflater.inflate(layout, null)
            toolbar.addView(view)
            toolbar.setBackgroundColor(ThemeColors.currentBackground)
            setSupportActionBar(toolbar)
            supportActionBar!!.run {
                val backgroundDrawable = GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    intArrayOf(ThemeColors.currentBackground, ThemeColors.currentBackground)
                )
                backgroundDrawable.cornerRadius = 0f
                setBackgroundDrawable(backgroundDrawable)
                setStackedBackgroundDrawable(backgroundDrawable)
                setSplitBackgroundDrawable(backgroundDrawable)
            }
        }
        setupBackButton()
        setupRightButton()
        applyTheme()
    }

    /**
     * For screens without a toolbar: the same button and theme setup as the end of
     * setContentLayout.
     */
    protected fun setupViews() {
        setupBackButton()
        setupRightButton()
        applyTheme()
    }
}
