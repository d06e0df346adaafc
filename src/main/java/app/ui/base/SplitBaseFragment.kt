/*
 * Provides a base fragment that inflates a data-binding layout, wires the standard back and right
 * toolbar buttons, applies theme colors, and manages a side panel beside or over a main layout.
 * onCreateView inflates the binding, then onViewCreated registers with EventBus and runs
 * setupViews, initViews and setupData in that order, and onDestroyView unregisters. Views recorded
 * in themedViews and styledViews are recolored each time applyTheme runs, including after a
 * ThemeColor settings event. setupSplitLayout must run before the panel methods: it adds a scrim
 * and a content container and picks a layout mode from the screen width. openSidePanel, closePanel
 * and showFragment then drive the panel's visibility, position and child fragments.
 */
package app.ui.base

import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import app.event.SettingsChangedEvent
import app.event.SettingsType
import app.util.AppLog
import app.util.DeviceUtils
import app.util.DisplayUtils
import app.util2.ThemeColors
import com.cz.bible2.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Vector

/**
 * Implements View.OnTouchListener so onCreateView can attach the fragment itself to the binding
 * root.
 */
abstract class SplitBaseFragment<B : ViewDataBinding> : Fragment(), View.OnTouchListener {
    lateinit var binding: B
    /**
     * Reads the lateinit binding, so using it before onCreateView has assigned it throws
     * UninitializedPropertyAccessException.
     */
    val mBinding: B get() = binding

    /**
     * While null, the back button does nothing unless a subclass overrides invokeBackAction.
     */
    var backCallback: (() -> Unit)? = null
    var splitMainLayout: View? = null
    var contentContainer: RelativeLayout? = null
    private var scrimView: View? = null
    private var splitWidthDp: Int = 0
    private var contentMinWidthDp: Int = 0
    /**
     * Written by updateMode and read only by contentWidth in FullScreen mode.
     */
    private var screenWidthDp: Float = 0f


    /**
     * The default returns false for every key; subclasses override it to handle keys.
     */
    open fun handleKey(keyCode: Int, event: KeyEvent?): Boolean {
        return false
    }

    open fun invokeBackAction() {
        backCallback?.invoke()
    }

    /**
     * Both lists record views so applyTheme can recolor them again after a theme change.
     */
    var themedViews: MutableList<View> = Vector<View>()
    var styledViews: MutableList<View> = Vector<View>()
    open fun applyTheme() {
        binding.root.findViewById<View>(R.id.toolbar)?.let {
            it.setBackgroundColor(ThemeColors.currentBackground)
        }
        binding.root.findViewById<View>(R.id.header)?.let {
            it.setBackgroundColor(ThemeColors.currentBackground)
        }
        binding.root.findViewById<View>(R.id.btnRight)?.let {
            ThemeColors.applyBackground(it)
        }

        // toTypedArray takes a snapshot, so the add methods can check and append to the same lists
        // while the loop runs; the contains checks keep each view recorded once.
        addThemedViews(*themedViews.toTypedArray())
        addStyledViews(*styledViews.toTypedArray())
    }

    fun addStyledViews(vararg views : View){
        views.forEach {
            ThemeColors.applyBackground(it)
            if (!styledViews.contains(it)) {
                styledViews.add(it)
            }
        }
    }
    fun addThemedViews(vararg views: View) {
        views.forEach {
            // setColor keeps the drawable's shape and only changes its fill, whereas
            // setBackgroundColor would replace a non-color background with a plain ColorDrawable.
            if (it.background is GradientDrawable) {
                (it.background as GradientDrawable).setColor(ThemeColors.currentBackground)
            } else {
                it.setBackgroundColor(ThemeColors.currentBackground)
            }
            if (!themedViews.contains(it)) {
                themedViews.add(it)
            }
        }
    }

    /**
     * Runs on the main thread while the fragment is registered between onViewCreated and
     * onDestroyView; only ThemeColor events have any effect.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onSettingsChanged(event: SettingsChangedEvent) = when (event.type) {
        SettingsType.ThemeColor -> {
            applyTheme()
        }
        else -> {
        }
    }

    abstract fun setupViews()
    abstract fun setupData()

    /**
     * Runs after setupViews, so the subclass's views exist when the buttons are wired and the
     * theme is applied.
     */
    private fun initViews() {
        setupBackButton()
        setupRightButton()
        applyTheme()
    }

    open fun onRightButtonClick() {
    }

    private fun setupBackButton() {
        binding.root.findViewById<View>(R.id.btnBack)?.apply {
            setOnClickListener { invokeBackAction() }
        }
    }

    private fun setupRightButton() {
        binding.root.findViewById<View>(R.id.btnRight)?.apply {
            setOnClickListener { onRightButtonClick() }
        }
    }

    /**
     * Expects btnRight to be an ImageButton in the layout; if no such view exists, the call
     * changes nothing.
     */
    fun setRightButtonIcon(resId: Int) {
        binding.root.findViewById<ImageButton>(R.id.btnRight)?.setImageResource(resId)
    }

    /**
     * Also forces the button visible, since a layout may start it hidden.
     */
    fun setRightButtonText(text: String) {
        binding.root.findViewById<Button>(R.id.btnRight)?.apply {
            this.text = text
            visibility = View.VISIBLE
        }
    }

    fun setTitle(title: String?) {
        binding.root.findViewById<TextView>(R.id.tvTitle)?.text = title
    }


    //-------------------------平板布局---------------------------

    protected val fragmentsMap: MutableMap<Int, MutableList<Fragment>> = mutableMapOf()
    /**
     * Stays Inline until setupSplitLayout, or a configuration change after it, calls updateMode.
     */
    protected var fragmentLayoutMode = FragmentLayoutMode.Inline

    /**
     * Chosen by updateMode from the width in dp. Inline pushes the main layout aside with a
     * margin, Overlay shows the scrim under a fixed-width container, and FullScreen makes the
     * container fill the parent.
     */
    enum class FragmentLayoutMode {
        Inline,    // 直接显示在主布局中
        Overlay,   // 覆盖显示（带抽屉效果）
        FullScreen
    }


    /**
     * The root must be a RelativeLayout, because the cast runs before the null check. If
     * splitMainLayout is absent, the method returns and leaves the scrim and container null, so
     * the panel methods do nothing.
     */
    fun setupSplitLayout(
            root: View,
            splitWidthDp: Int,
            contentMinWidthDp: Int
    ) {
        this.splitWidthDp = splitWidthDp
        this.contentMinWidthDp = contentMinWidthDp

        splitMainLayout = root.findViewById(R.id.splitMainLayout)
        val group = root as RelativeLayout
        if (splitMainLayout == null) return

        // 创建半透明遮罩层用于覆盖模式
        scrimView = View(context).apply {
            visibility = View.GONE
            setBackgroundColor(0x558C8C8C)
            // A tap on the scrim outside the panel closes it.
            setOnClickListener { closePanel() }
        }

        // 配置全屏遮罩参数
        group.addView(scrimView, -1, -1)

        // 初始化内容容器（用于覆盖模式）
        contentContainer = RelativeLayout(context).apply {
            visibility = View.GONE
            setBackgroundColor(Color.WHITE)
            // An empty listener makes the container clickable, so taps on it are consumed and do
            // not reach the scrim.
            setOnClickListener { }
        }

        group.addView(contentContainer)

        // 初始布局模式
        updateMode(if (DeviceUtils.isPortrait(requireContext())) DisplayUtils.getWidthDp() else DisplayUtils.getHeightDp())

    }

    /**
     * Returns pixels: the stored screen width in FullScreen mode, otherwise splitWidthDp, so a
     * splitWidthDp of 320 gives dp2px(320).
     */
    val contentWidth: Int
        get() {
            return DisplayUtils.dp2px(if(fragmentLayoutMode == FragmentLayoutMode.FullScreen) screenWidthDp else splitWidthDp.toFloat())
        }
    /**
     * With splitWidthDp 320 and contentMinWidthDp 400, a width of 720 or more gives Inline, 420 or
     * less gives FullScreen, and 600 gives Overlay; the Inline test is checked first.
     */
    private fun updateMode(widthDp: Float) {
        AppLog.verbose("changeMode")
        screenWidthDp = widthDp
        fragmentLayoutMode = when {
            widthDp >= (splitWidthDp + contentMinWidthDp) -> FragmentLayoutMode.Inline
            widthDp <= splitWidthDp + 100  -> FragmentLayoutMode.FullScreen
            else -> FragmentLayoutMode.Overlay
        }

        // Fresh LayoutParams carry no alignment rules, so any side chosen earlier by openSidePanel
        // is dropped until it is called again.
        when (fragmentLayoutMode) {
            FragmentLayoutMode.Inline -> contentContainer?.layoutParams = RelativeLayout.LayoutParams( DisplayUtils.dp2px(splitWidthDp.toFloat()),ViewGroup.LayoutParams.MATCH_PARENT)
            FragmentLayoutMode.Overlay -> contentContainer?.layoutParams = RelativeLayout.LayoutParams(DisplayUtils.dp2px(splitWidthDp.toFloat()),ViewGroup.LayoutParams.MATCH_PARENT)
            FragmentLayoutMode.FullScreen -> contentContainer?.layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    /**
     * Only hides the fragment: it stays added and stays listed in fragmentsMap.
     */
    fun hideFragment(targetFragment: Fragment) {
        val transaction = childFragmentManager.beginTransaction()
        transaction.hide(targetFragment).commit()
    }

    /**
     * The panes are this fragment's children: scene 1 and scene 3 both hold a ScriptureFragment, whose
     * container ids would otherwise resolve to the first one in the activity.
     */
    fun showFragment(targetFragment: Fragment, containerViewId: Int) {
        // Uses one transaction to hide whatever the container currently shows and every fragment
        // recorded for it, then show or add the target, so only the target is left visible there.
        val transaction = childFragmentManager.beginTransaction()
        val shownFragment = childFragmentManager.findFragmentById(containerViewId)
        if (shownFragment != null) {
            transaction.hide(shownFragment)
            AppLog.verbose("testFragment hide $shownFragment")
        }
        fragmentsMap[containerViewId]?.forEach {
            transaction.hide(it)
            AppLog.verbose("testFragment map hide $it")
        }

        // An untagged fragment is added under its hashCode, so showing the same instance again
        // finds it by tag and shows it instead of adding it twice.
        val tagName = targetFragment.tag ?: targetFragment.hashCode().toString()
        if ( targetFragment.isAdded || childFragmentManager.findFragmentByTag(tagName) != null) {
            transaction.show(targetFragment).commit()
            AppLog.verbose("testFragment show $targetFragment ----tag---- " + tagName)
        } else {
            transaction.add(containerViewId, targetFragment, tagName).commit()
            AppLog.verbose("testFragment add $targetFragment ----tag---- " +  tagName)

        }

        addFragmentToMap(targetFragment, containerViewId)
    }

    /**
     * Keeps each container's fragments in insertion order without duplicates; the shown code never
     * removes entries.
     */
    private fun addFragmentToMap(targetFragment: Fragment, containerViewId: Int) {
        if (!fragmentsMap.containsKey(containerViewId)) {
            fragmentsMap[containerViewId] = mutableListOf(targetFragment)
        } else if (!fragmentsMap[containerViewId]!!.contains(targetFragment)) {
            fragmentsMap[containerViewId]!!.add(targetFragment)
        }
    }

    /**
     * Returns early unless setupSplitLayout completed. Only Gravity.START and Gravity.RIGHT
     * position the container; any other value, including Gravity.LEFT or Gravity.END, skips
     * positioning but still shows the container and view.
     */
    fun openSidePanel(gravity: Int, view: View) {

        if(contentContainer == null || splitMainLayout == null || scrimView == null ) return
        when (gravity) {

            Gravity.START -> {
                /** 左抽屉处理 */
                when (fragmentLayoutMode) {
                    FragmentLayoutMode.Inline -> {
                        // 内联模式：改变主内容边距
                        splitMainLayout!!.apply {
                            (layoutParams as RelativeLayout.LayoutParams).apply {
                                // Shifting the main layout by the panel width keeps both visible
                                // side by side instead of overlapping.
                                setMargins(DisplayUtils.dp2px(splitWidthDp.toFloat()), 0, 0, 0)
                                layoutParams = this
                            }
                        }
                        contentContainer!!.layoutParams = (contentContainer!!.layoutParams as RelativeLayout.LayoutParams).apply {
                            // A subject of 0 clears the right-alignment rule, so the container
                            // falls back to the left edge.
                            addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0)
                        }
                    }
                    FragmentLayoutMode.Overlay -> {
                        // 覆盖模式：显示遮罩并调整容器位置
                        scrimView!!.visibility = View.VISIBLE
                        // Both rules are cleared before left alignment is set, so a rule from an
                        // earlier right-side opening cannot remain.
                        contentContainer!!.layoutParams = (contentContainer!!.layoutParams as RelativeLayout.LayoutParams).apply {
                            addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0)
                            addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0)
                            addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                        }
                    }
                    // Needs no positioning, because updateMode already made the container fill the
                    // parent.
                    FragmentLayoutMode.FullScreen -> {
                    }
                }
            }

            Gravity.RIGHT -> {
                /** 右抽屉处理 */
                when (fragmentLayoutMode) {
                    FragmentLayoutMode.Inline -> {
                        // 内联模式：改变主内容边距
                        splitMainLayout!!.apply {
                            (layoutParams as RelativeLayout.LayoutParams).apply {
                                setMargins(0, 0, DisplayUtils.dp2px(splitWidthDp.toFloat()), 0)
                                layoutParams = this
                            }
                        }
                        contentContainer!!.layoutParams = (contentContainer!!.layoutParams as RelativeLayout.LayoutParams).apply {
                            addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0)
                            addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                        }
                    }
                    FragmentLayoutMode.Overlay -> {
                        // 覆盖模式：显示遮罩并调整容器位置
                        scrimView!!.visibility = View.VISIBLE
                        contentContainer!!.layoutParams = (contentContainer!!.layoutParams as RelativeLayout.LayoutParams).apply {
                            addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0)
                            addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                        }
                    }
                    else -> {
                    }
                }
            }
        }

        // 显示内容容器及目标视图
        contentContainer!!.apply {
            // Hides every child and then shows the given view, so at most one child is visible,
            // provided the view was added through addContentView.
            for (i in 0 until childCount) {
                getChildAt(i).visibility = View.GONE
            }

            view.visibility = View.VISIBLE
            visibility = View.VISIBLE

        }

    }

    /**
     * Returns true only when the panel is open and the view is a direct child of the container
     * (compared by identity) whose isShown also holds.
     */
    fun isViewVisible(view: View): Boolean {
        if(!isPanelOpen()) return  false
        contentContainer?.let { p ->
            // 遍历查找
            for (i in 0 until  p.childCount) {
                val child = p.getChildAt(i)
                if(view === child){
                    return child.isShown
                }
            }
        }

        return false

    }

    /**
     * contentContainer is set only after setupSplitLayout found splitMainLayout, so the params
     * cast is reached only when that view exists. Child visibility is left as it was.
     */
    fun closePanel() {

        if(contentContainer == null ) return
        // 隐藏内容容器并恢复主布局边距
        val params = splitMainLayout?.layoutParams as RelativeLayout.LayoutParams
        params.setMargins(0,0,0,0)
        splitMainLayout?.layoutParams = params
        scrimView?.visibility = View.GONE
        contentContainer?.visibility = View.GONE
    }

    /**
     * Recomputes the mode from the new width, which replaces the container's LayoutParams, but
     * leaves the panel open or closed as it was.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        if(contentContainer == null ) return

        // 处理横竖屏切换
        val screenWidthDp = newConfig.screenWidthDp.toFloat()
        updateMode(screenWidthDp)
        AppLog.verbose("BaseFragment change mode")
    }


    fun isPanelOpen() = contentContainer != null && contentContainer?.visibility == View.VISIBLE

    /**
     * True for both Overlay and FullScreen.
     */
    fun isNotInlineMode() = fragmentLayoutMode != FragmentLayoutMode.Inline

    /**
     * Returning true consumes every touch that reaches the binding root, so it does not pass to
     * views behind the fragment.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        return true
    }


    /**
     * -1, -1 make the child fill the container; openSidePanel later picks which child is visible.
     */
    fun addContentView(v : View?){
        contentContainer?.addView(v, -1, -1)
    }


    //---------------------Fragment生命周期------------------------------
    abstract fun getLayoutId(): Int


    /**
     * Inflates without attaching to the container, as Fragment expects, and installs this fragment
     * as the root's touch listener.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        AppLog.info("fragment onCreateView " + this + " " + this.javaClass)
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        binding.root.setOnTouchListener(this)
        return binding.root
    }

    /**
     * Registers before setupViews, so a settings event can run applyTheme once views exist; super
     * is called last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        setupViews()

        initViews()

        setupData()
        super.onViewCreated(view, savedInstanceState)
    }


    /**
     * Pairs with the register call in onViewCreated, so a recreated view can register again
     * without the subscriber already being registered.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }
}
