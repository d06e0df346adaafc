/*
 * Shows today's reading items from every started plan as a row of radio buttons and keeps three
 * child panes in step with the chosen item. Selection comes from a button being checked, whether
 * by a tap, a volume key, a child-pane callback through selectPlan, or the restore step in
 * showPlan, and ends in onPlanSelected. That method sets currentDetail and updates the panes, the
 * reading history and the note button. The fields radioButtons, currentIndex and currentDetail are
 * shared by every path, and the button order matches the detail list given to the child panes.
 * EventBus subscribers react to plan state, display requests, settings changes and replacement
 * plan lists.
 */
package app.plan.ui

import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RelativeLayout
import app.bible.related.OriginalFragment
import app.comment.CommentFragment
import app.databinding.PlanFragmentBinding
import app.event.CheckState
import app.event.DisplayEvent
import app.event.NavigationType
import app.event.NotifyAction
import app.event.NotifyEvent
import app.event.PlanStateChangedEvent
import app.event.ReadPlanEvent
import app.event.SettingsChangedEvent
import app.event.SettingsType
import app.event.TabSwitchEvent
import app.event.TabType
import app.scripture.ui.ScriptureFragment
import app.sync.HistoryRepository
import app.sync.NoteRepository
import app.sync.PlanRepository
import app.ui.base.BaseVmPageFragment
import app.util.AppLog
import app.util.DateUtils
import app.util.DeviceUtils
import app.util.DisplayUtils
import app.util.ThreadUtils
import app.util.ToastUtils
import app.util.PopupUtils
import app.util2.AppSettings
import app.util2.AudioPlayer
import app.util2.ThemeColors
import com.cz.bible2.R
import com.cz.bible2.model.entity.History
import com.cz.bible2.model.entity.PlanDetail
import com.cz.bible2.ui.MainActivity
import com.cz.bible2.ui.plan.PlanViewModel
import androidx.core.content.ContextCompat
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Date
import java.util.Vector

class PlanFragment : BaseVmPageFragment<PlanViewModel, PlanFragmentBinding>() {
    companion object {
        fun newInstance(): PlanFragment {
            return PlanFragment()
        }
    }

    /**
     * Only read in showPlan, where it is matched by identity (===), so it restores a selection
     * only if the same object instance is in the new list.
     */
    var lastDetail: PlanDetail? = null
    /**
     * Position in radioButtons of the checked button. It is kept by onRadioCheckedChange,
     * selectPlan, the volume keys and the restore step in showPlan.
     */
    var currentIndex: Int = 0
    /**
     * Detail of the most recently selected button. It is null until the first selection, and the
     * note, original and comment buttons do nothing but show a toast while it is null.
     */
    var currentDetail: PlanDetail? = null

    /**
     * True when the width is above 580 dp. It decides where layoutLinear lives and how the divider
     * is aligned.
     */
    var wide = false
    /**
     * Holds a button that was checked before the fragment was added; onViewCreated passes it to
     * onPlanSelected.
     */
    private var pendingButton: RadioButton? = null
    private val planManager = PlanRepository()


    /**
     * The current day of each plan is startDay plus the days since its start time. For example,
     * startDay 3 with a start five days ago gives day 8. Plans with an empty startTime are
     * skipped, and the details of all other plans are joined in plan order.
     */
    override fun setupData() {
        binding.setPlanViewModel(viewModel)
        val all: MutableList<PlanDetail> = Vector()
        for (plan in PlanRepository.plans) {
            if (TextUtils.isEmpty(plan.startTime)) {
                continue
            }
            val startTime = DateUtils.parseDateTime(plan.startTime)
            // The !! means startTime must parse; a null parse result throws here.
            val days = DateUtils.diffDateDays(startTime!!, Date())
            val currentDay = plan.startDay + days
            val details = planManager.getDetailsForDay(plan, currentDay)
            for (detail in details) {
                all.add(detail)
            }
        }
        showPlan(all)
        // When no started plan has items for today, the plan chooser is opened after a 100 ms
        // delay.
        if (radioButtons.isEmpty()) {
            ThreadUtils.postDelayed(100) {
                MainActivity.current.showLanguageFragment()
            }
        }
        // Reads the current display width in dp to choose the initial narrow or wide arrangement;
        // onConfigurationChanged repeats this on later changes.
        val dm = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(dm)
        val widthDp = DisplayUtils.pxToDp(dm.widthPixels.toFloat())
        updateLayoutForWidth(widthDp)
    }


    override fun viewModelClass() = PlanViewModel::class.java

    override fun observeViewModel() {
        super.observeViewModel()
    }

    override fun getLayoutId() = R.layout.fragment_plan
    /**
     * One button per detail, in the order given to showPlan. Each button's tag is its PlanDetail.
     */
    var radioButtons: MutableList<RadioButton> = Vector()

    /**
     * Gets the detail list in showPlan and reports taps back through selectPlan and finish toggles
     * through updatePlanFinished.
     */
    val planList = ScriptureFragment()

    /**
     * Shown in the second pane by the comment button. It gets the same detail list and is told the
     * selected index by page.
     */
    val planDays = CommentFragment()

    /**
     * Shown in the second pane by the original button, where it displays verse 1 of the selected
     * chapter.
     */
    private val planContent = OriginalFragment()
    private val bookManager = HistoryRepository()

    /**
     * planDays and planContent are both attached to planSecondLayout, and the buttons below switch
     * which of them is visible.
     */
    override fun setupViews() {
        showFragment(planList, R.id.firstLayout)
        showFragment(planDays, R.id.planSecondLayout)
        showFragment(planContent, R.id.planSecondLayout)

        binding.btnMenu.setOnClickListener {
            MainActivity.current.toggleDrawer()
        }
        binding.btnWindow.setOnClickListener {
            AppSettings.SecondSplitEnabled = !AppSettings.SecondSplitEnabled
            it.isSelected = AppSettings.SecondSplitEnabled
        }
        binding.btnPlan.setOnClickListener {
            MainActivity.current.showLanguageFragment()
        }
        binding.btnNote.setOnClickListener {
            if (currentDetail == null) {
                ToastUtils.showShort("请先选择计划")
                return@setOnClickListener
            }
            MainActivity.current.showNotePage(currentDetail!!.bookId, currentDetail!!.chapterId)
        }
        binding.btnOriginal.setOnClickListener {
            if (currentDetail == null) {
                ToastUtils.showShort("请先选择计划")
                return@setOnClickListener
            }
            // Acts as a toggle. If the pane is open with planContent, the pane closes; otherwise
            // the pane opens with planContent loaded at verse 1 of the current chapter.
            // resetLayoutRules hides both child panes and clears both button selections.
            if (binding.planSecondLayout.visibility == View.VISIBLE && planContent.isVisible()) {
                resetLayoutRules()
                hideFragment(planContent)
                binding.btnOriginal.isSelected = false
            } else {
                showSecondLayout()
                showFragment(planContent, R.id.planSecondLayout)
                planContent.showVerse(currentDetail!!.bookId, currentDetail!!.chapterId, 1)
                binding.btnOriginal.isSelected = true
            }
        }
        binding.btnComment.setOnClickListener {
            if (currentDetail == null) {
                ToastUtils.showShort("请先选择计划")
                return@setOnClickListener
            }
            // Same toggle for planDays. No content is loaded here because showPlan and
            // onPlanSelected already gave planDays its list and page.
            if (binding.planSecondLayout.visibility == View.VISIBLE && planDays.isVisible()) {
                resetLayoutRules()
                hideFragment(planDays)
                binding.btnComment.isSelected = false
            } else {
                showSecondLayout()
                showFragment(planDays, R.id.planSecondLayout)
                binding.btnComment.isSelected = true
            }
        }
        val heightLayout = binding.root
        setupSplitLayout(heightLayout, 320, 580)
        binding.root.setBackgroundColor(ThemeColors.backgroundColor)


    }

    /**
     * Scans an array copy of the notes and matches on bookId and chapterId only. It needs a
     * non-null currentDetail, which onPlanSelected sets before calling it.
     */
    fun hasNoteForPlan(): Boolean {
        for (note in NoteRepository.notes.toTypedArray()) {
            if (note.bookId == currentDetail!!.bookId && note.chapterId == currentDetail!!.chapterId) {
                return true
            }
        }
        return false
    }

    /**
     * Hides the pane and both child panes and clears the selected state of both toggle buttons.
     */
    private fun hideSecondLayout() {
        binding.planSecondLayout.visibility = View.GONE
        hideFragment(planDays)
        hideFragment(planContent)
        binding.btnComment.isSelected = false
        binding.btnOriginal.isSelected = false
    }

    /**
     * Returns to the single-pane state. Each horizontal rule is removed by passing 0 as its
     * anchor, then the divider is aligned to the parent end, the top bar is shown and the window
     * button is hidden.
     */
    private fun resetLayoutRules() {
        hideSecondLayout()
        val rp = binding.dividerView.layoutParams as RelativeLayout.LayoutParams
        rp.addRule(RelativeLayout.ALIGN_PARENT_START, 0)
        rp.addRule(RelativeLayout.ALIGN_PARENT_END, 0)
        rp.addRule(RelativeLayout.CENTER_HORIZONTAL, 0)
        rp.addRule(RelativeLayout.ALIGN_PARENT_END)
        binding.planSecondLayout.visibility = View.GONE
        // Assigning layoutParams again makes the view lay out with the changed rules.
        binding.dividerView.layoutParams = rp
        binding.layoutTopBar.visibility = View.VISIBLE
        binding.btnWindow.visibility = View.GONE
    }

    /**
     * Rebuilds every button from scratch. The child panes get the same list, so index i in their
     * callbacks is button i.
     */
    private fun showPlan(planDetails: List<PlanDetail>) {
        planList.showPlan(planDetails, { index -> selectPlan(index) }, { planDetail ->
            updatePlanFinished(planDetail, true)
        })
        planDays.setPlanDetails(planDetails) { index -> selectPlan(index) }

        radioButtons.clear()
        binding.radioGroup.removeAllViews()
        for (detail in planDetails) {
            var string = detail.string
            // A finished item gets a check mark appended to its label.
            if (detail.isFinished) {
                string += "√"
            }
            addButton(string, detail)
        }
        // Checking a button fires onRadioCheckedChange, which runs onPlanSelected. If lastDetail
        // is null, the first button is checked. If lastDetail is set but not found, no button is
        // checked.
        if (radioButtons.size > 0) {
            if (lastDetail != null) {
                for (i in radioButtons.indices) {
                    if (radioButtons[i].tag === lastDetail) {
                        binding.radioGroup.check(radioButtons[i].id)
                        currentIndex = i
                        return
                    }
                }
            } else {
                binding.radioGroup.check(radioButtons[0].id)
            }
        }
    }

    /**
     * The volume keys step through the buttons only when UseVolumeKey is on and audio is not
     * playing. At either end the code falls through to return false, leaving the key to the
     * system.
     */
    override fun handleKey(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_DOWN -> {
                if (!AppSettings.UseVolumeKey) return false
                if (AudioPlayer.isPlaying()) return false
                // For example, with 5 buttons and currentIndex 4, nothing moves and false is
                // returned.
                if (currentIndex < radioButtons.size - 1) {
                    currentIndex += 1
                    binding.radioGroup.check(radioButtons[currentIndex].id)
                    return true
                }
            }

            KeyEvent.KEYCODE_VOLUME_UP -> {
                if (!AppSettings.UseVolumeKey) return false
                if (AudioPlayer.isPlaying()) return false
                if (currentIndex > 0) {
                    currentIndex -= 1
                    binding.radioGroup.check(radioButtons[currentIndex].id)
                    return true
                }
            }

            // Back is handled in this order: no buttons switches the scene, then an open panel
            // closes, then the second pane closes, then planList gets its own back handling, then
            // a hidden header is shown again. Anything else returns false.
            KeyEvent.KEYCODE_BACK -> {
                if (radioButtons.size == 0) {
                    MainActivity.current.switchScene(1)
                    return true
                }
                if (isPanelOpen()) {
                    closePanel()
                    return true
                }
                if (binding.planSecondLayout.visibility == View.VISIBLE) {
                    resetLayoutRules()
                    return true
                }
                if (planList.handleBackPressed()) {
                    return true
                }
                if (!binding.headerLayout.isShown) {
                    binding.headerLayout.visibility = View.VISIBLE
                    // bottomLayout is shown only while it holds layoutLinear, which happens in the
                    // narrow arrangement.
                    if (binding.bottomLayout.childCount > 0) {
                        binding.bottomLayout.visibility = View.VISIBLE
                    }
                    return true
                }
            }
        }
        return false
    }

    /**
     * Moves layoutLinear between bottomLayout (narrow) and layoutFooter (wide), with -2 meaning
     * wrap and -1 meaning match parent. The move happens only when the target is empty, so repeat
     * calls change nothing. For example, 600 dp moves it to the footer and hides the bottom bar,
     * while exactly 580 counts as narrow.
     */
    fun updateLayoutForWidth(widthDp: Int) {
        wide = widthDp > 580
        if (wide) {
            if (binding.layoutFooter.childCount == 0) {
                binding.bottomLayout.removeView(binding.layoutLinear)
                binding.layoutFooter.addView(
                    binding.layoutLinear,
                    ViewGroup.LayoutParams(-2, -1)
                )
                binding.bottomLayout.visibility = View.GONE
            }
        } else {
            if (binding.bottomLayout.childCount == 0) {
                binding.layoutFooter.removeView(binding.layoutLinear)
                binding.bottomLayout.addView(
                    binding.layoutLinear,
                    ViewGroup.LayoutParams(-1, -1)
                )
                binding.bottomLayout.visibility = View.VISIBLE
            }
        }
        AppLog.verbose("widthDp:$widthDp")
    }

    /**
     * Clears the three horizontal rules and picks one rule. Wide with split on centres the divider
     * and shows the top bar. Wide with split off aligns the divider to the start and hides the top
     * bar. Narrow aligns to the start, hides the top bar and hides the window button.
     */
    private fun updateSecondLayout() {
        val rp: RelativeLayout.LayoutParams = binding.dividerView.layoutParams as RelativeLayout.LayoutParams
        rp.addRule(RelativeLayout.ALIGN_PARENT_START, 0)
        rp.addRule(RelativeLayout.ALIGN_PARENT_END, 0)
        rp.addRule(RelativeLayout.CENTER_HORIZONTAL, 0)
        if (wide) {
            if (AppSettings.SecondSplitEnabled) {
                rp.addRule(RelativeLayout.CENTER_HORIZONTAL)
            } else {
                binding.layoutTopBar.visibility = View.GONE
                rp.addRule(RelativeLayout.ALIGN_PARENT_START)
            }
            binding.btnWindow.visibility = View.VISIBLE
            binding.btnWindow.isSelected = AppSettings.SecondSplitEnabled
        } else {
            binding.layoutTopBar.visibility = View.GONE
            rp.addRule(RelativeLayout.ALIGN_PARENT_START)
            binding.btnWindow.visibility = View.GONE
        }
        binding.dividerView.layoutParams = rp
        // In the wide split case this is the step that makes the top bar visible, after the new
        // layoutParams are set.
        if (wide) {
            if (AppSettings.SecondSplitEnabled) {
                binding.layoutTopBar.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The width is the measured text width plus 10 dp, and the height matches the parent. The tag
     * links the button to its detail for onPlanSelected and the identity lookups.
     */
    fun addButton(text: String?, detail: PlanDetail?): RadioButton {
        // 创建自定义的RadioButton
        val button = PopupUtils.inflateView(context, R.layout.radiobutton) as RadioButton
        button.setText(text)
        button.setTag(detail)
        radioButtons.add(button)
        // 设置布局参数
        val textWidth = button.getPaint().measureText(text).toInt()
        val params = LinearLayout.LayoutParams(
            textWidth + DisplayUtils.dp2px(10f),
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        binding.radioGroup.addView(button, params)
        button.setOnCheckedChangeListener(this::onRadioCheckedChange)
        return button
    }

    /**
     * Uncheck events are ignored, so only the newly checked button drives a selection.
     */
    private fun onRadioCheckedChange(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            currentIndex = radioButtons.indexOf(buttonView as RadioButton)
            onPlanSelected(buttonView)
        }
    }

    /**
     * Returns early when the index is already current. After checking the button, the scroll view
     * is scrolled to centre it. For example, a width of 400 with the button at 500..560 gives s =
     * 340 and a scroll of 330, so the button sits at 170..230. Any exception, such as an index
     * outside radioButtons, is caught and ignored.
     */
    private fun selectPlan(index: Int) {
        if (currentIndex == index) return
        try {
            currentIndex = index
            val button = radioButtons[index]
            AppLog.verbose("checkId:" + binding.radioGroup.checkedRadioButtonId + " button:" + button.getId())
            binding.radioGroup.check(button.getId())
            val left = button.getLeft()
            val right = button.getRight()
            val s = binding.scrollWeekDays.getWidth() - right + left
            binding.scrollWeekDays.scrollTo(left - s / 2, 0)
        } catch (e: Exception) {
        }
    }

    /**
     * Before the fragment is added, the button is stored for onViewCreated. After that, the
     * selection updates planList, the button backgrounds, the history, planDays, a visible
     * planContent, the note button and the plan list listeners.
     */
    private fun onPlanSelected(buttonView: RadioButton) {
        if (!isAdded) {
            pendingButton = buttonView
            return
        }
        val planDetail = buttonView.getTag() as PlanDetail
        currentDetail = planDetail
        val book = planDetail.bookId
        val chapter = planDetail.chapterId
        val position = radioButtons.indexOf(buttonView)
        planList.setCurrentPage(position)
        for (btn in radioButtons) {
            btn.setBackgroundColor(ThemeColors.currentBackground)
        }
        buttonView.setBackgroundColor(ThemeColors.darkenedBackground)
        // 查找并删除已存在的书籍历史记录
        val history = HistoryRepository.findHistory(book, chapter)
        history?.let {
            bookManager.removeHistory(it, true)
        }
        // 添加新的书籍历史记录
        val book1 = History(book, chapter, 1)
        book1.tag = "计划"
        book1.time = DateUtils.now() // 记录当前时间
        bookManager.addHistory(book1, true)
        planDays.setPage(position)
        if (planContent.isVisible()) {
            planContent.showVerse(book, chapter, 1)
        }
        val hasNote = hasNoteForPlan()
        // Uses a fixed highlight text colour and icon when the chapter has a note, and white with
        // the plain icon otherwise.
        binding.btnNote.setTextColor(if (hasNote) 0xFFDAA520.toInt() else Color.WHITE)
        val drawable = ContextCompat.getDrawable(
            requireContext(),
            if (hasNote) R.drawable.note_small_highlight else R.drawable.note_small
        )
        binding.btnNote.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null)
        EventBus.getDefault().post(NotifyEvent(NotifyAction.RefreshPlanList))
        MainActivity.current.refreshNote(book, chapter)
    }

    /**
     * Steps back one item; no wrap-around at the start.
     */
    fun selectPrevPlan() {
        if (currentIndex > 0) {
            selectPlan(currentIndex - 1)
        }
    }

    /**
     * Steps forward one item; no wrap-around at the end.
     */
    fun goNextPlan() {
        if (currentIndex < radioButtons.size - 1) {
            selectPlan(currentIndex + 1)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDisplayEvent(displayEvent: DisplayEvent) {
        if (displayEvent.type == NavigationType.PlanOriginal) {
            showSecondLayout()
            planContent.showVerse(
                displayEvent.bookId,
                displayEvent.chapterId,
                displayEvent.verseId
            )
            showFragment(planContent, R.id.planSecondLayout)
            binding.btnOriginal.isSelected = true
        }
    }

    /**
     * Resets the divider and hides the pane first, then applies the width and split rules and
     * shows the pane.
     */
    private fun showSecondLayout() {
        resetLayoutRules()
        if (binding.planSecondLayout.visibility == View.VISIBLE) {
            return
        }
        updateSecondLayout()
        binding.planSecondLayout.visibility = View.VISIBLE
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPlanStateChangedEvent(event: PlanStateChangedEvent) {
        var finished: Boolean? = null
        when (event.state) {
            CheckState.Checked -> {
                finished = true
            }

            CheckState.Unchecked -> {
                finished = false
            }

            else -> {
                return
            }
        }
        for (btn in radioButtons) {
            val planDetail = btn.getTag() as PlanDetail
            if (planDetail.planId == event.detail.planId && planDetail.id == event.detail.id) {
                updatePlanFinished(planDetail, finished)
            }
        }
    }

    /**
     * Finds the button whose tag is this exact object and does nothing if there is none. It
     * relabels the button, for example "X" to "X√", measures the width again the same way as
     * addButton, and stores the flag. A Finished event is posted only when the item becomes
     * finished.
     */
    fun updatePlanFinished(planDetail: PlanDetail, finished: Boolean) {
        val btn = radioButtons.firstOrNull { it.getTag() === planDetail } ?: return
        val string = planDetail.string + (if (finished) "√" else "")
        btn.setText(string)
        val textWidth = btn.getPaint().measureText(string).toInt()
        val params = LinearLayout.LayoutParams(
            textWidth + DisplayUtils.dp2px(10f),
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        btn.layoutParams = params
        planDetail.isFinished = finished
        if (finished) EventBus.getDefault().post(PlanStateChangedEvent(planDetail, CheckState.Finished))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWebViewClickEvent(item: TabSwitchEvent) {
        if (!AppSettings.HideTopBottomEnabled) return
        if (item.type != TabType.Plan) return
        val visibility = if (binding.headerLayout.isShown) View.GONE else View.VISIBLE
        binding.headerLayout.visibility = visibility
        if (visibility == View.GONE) {
            binding.bottomLayout.visibility = View.GONE
            planDays.hideTopLayout()
        } else {
            if (binding.bottomLayout.childCount != 0) binding.bottomLayout.visibility = visibility
            planDays.showTopLayout()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReadPlanEvent(event: ReadPlanEvent) {
        showPlan(event.details)
        EventBus.getDefault().post(NotifyEvent(NotifyAction.RefreshPlanList))
    }

    /**
     * Closes the second pane, then arranges the layout again for the new width. Below
     * HONEYCOMB_MR2 the width comes from the display: its width in landscape and its height in
     * portrait.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        resetLayoutRules()
        if (DeviceUtils.getSdkVersion() >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            val heightDp = newConfig.screenHeightDp
            val widthDp = newConfig.screenWidthDp
            updateLayoutForWidth(widthDp)
            AppLog.verbose("screenHeightDp:$heightDp screenWidthDp:$widthDp")
        } else {
            val orientation = newConfig.orientation
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                updateLayoutForWidth(DisplayUtils.getWidthDp().toInt())
                // 横屏状态
            } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                updateLayoutForWidth(DisplayUtils.getHeightDp().toInt())
                // 竖屏状态
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSettingsChangedEvent(event: SettingsChangedEvent) {
        when (event.type) {
            SettingsType.SecondSplitEnabled -> {
                if (binding.planSecondLayout.isShown) {
                    updateSecondLayout()
                }
            }

            SettingsType.ColorsChanged -> {
                binding.root.setBackgroundColor(ThemeColors.backgroundColor)
            }

            else -> {}
        }
    }

    /**
     * Applies the theme to the bars, the buttons, each radio button and both second-pane children.
     * onPlanSelected later sets the radio backgrounds again on the next selection.
     */
    override fun applyTheme() {
        super.applyTheme()
        ThemeColors.applyBackgroundColorToAll(
            binding.headerLayout,
            binding.bottomLayout
        )
        ThemeColors.applyBackgrounds(
            binding.btnMenu,
            binding.btnWindow,
            binding.btnPlan,
            binding.btnNote,
            binding.btnOriginal,
            binding.btnComment
        )

        val count = binding.radioGroup.childCount
        for (i in 0..<count) {
            ThemeColors.applyBackground(binding.radioGroup.getChildAt(i))
        }
        planDays.applyTheme()
        planContent.applyTheme()
    }

    /**
     * Runs any selection that arrived before the fragment was added, now that binding and context
     * can be used.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 在视图创建后安全地处理待定信息
        if (pendingButton != null) {
            onPlanSelected(pendingButton!!)
        }
    }
}
