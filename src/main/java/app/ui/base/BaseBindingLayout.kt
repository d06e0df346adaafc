/*
 * Inflates a data-binding layout into this RelativeLayout and keeps lists of view ids and views
 * whose backgrounds follow the current theme colours. Each apply or set call themes its views at
 * once and stores its list, so refreshTheme can replay all three later. While attached to a window
 * the layout listens on the default EventBus, and a theme-colour settings event triggers that
 * replay on the main thread.
 */
package app.ui.base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.event.SettingsChangedEvent
import app.event.SettingsType
import app.util2.ThemeColors
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseBindingLayout<B : ViewDataBinding>(context: Context) : RelativeLayout(context) {
    var mBinding: B
    var themeIds: IntArray? = null
    var backgroundIds: IntArray? = null
        private set
    var themeViews: Array<View>? = null

    init {
        // getLayoutId is called from this constructor, before a subclass's own fields are
        // initialised, so it must return a value that does not depend on them; the root is
        // inflated unattached and then added as a child.
        mBinding = (DataBindingUtil.inflate(LayoutInflater.from(context), getLayoutId(), null, false) as B)
        addView(mBinding.root)
    }

    fun reapplyTheme() {
        refreshTheme()
    }
    /**
     * Abstract method to get the layout resource ID.
     * Subclasses should return the appropriate layout resource ID.
     */
    abstract fun getLayoutId(): Int

    fun applyThemeToIds(ids: IntArray?) {
        ids ?: return
        themeIds = ids
        for (id in ids) {
            // findViewById searches only the inflated root, so ids outside that layout give null
            // here.
            val view = mBinding.root.findViewById<View>(id)
            ThemeColors.applyBackground(view)
        }
    }

    fun applyThemeToViews(views: Array<View>?) {
        views ?: return
        themeViews = views
        for (view in views) {
            ThemeColors.applyBackground(view)
        }
    }

    fun setBackgroundIds(ids: IntArray?) {
        ids ?: return
        backgroundIds = ids
        for (id in ids) {
            val v = mBinding.root.findViewById<View>(id)
            // The safe call skips ids that are not found in the inflated layout.
            v?.setBackgroundColor(ThemeColors.currentBackground)
        }
    }

    /**
     * Background ids are applied first, so a view listed in both backgroundIds and themeIds ends
     * with the applyBackground result.
     */
    open fun refreshTheme() {
        setBackgroundIds(backgroundIds)
        applyThemeToIds(themeIds)
        applyThemeToViews(themeViews)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onSettingsChanged(event: SettingsChangedEvent) {
        when (event.type) {
            SettingsType.ThemeColor -> refreshTheme()
            else -> {}
        }
    }

    /**
     * Registration follows the window: attaching this layout registers it, and detaching
     * unregisters it.
     */
    override fun onViewAdded(child: View?) {
        super.onViewAdded(child)
    }

    override fun onViewRemoved(child: View?) {
        super.onViewRemoved(child)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // EventBus throws when an already registered subscriber registers again, so the check lets
        // repeated attaches pass.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
    }
}
