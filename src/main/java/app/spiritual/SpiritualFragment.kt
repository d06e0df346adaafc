/*
 * Shows one day's devotional text from a chosen module and lets the user move through the year.
 * The date is kept in month and day. changeDay moves that date through a Calendar, and refreshPage
 * fills the current pager page and preloads the previous and next day into the other two of three
 * reused SpiritualView instances, picked by page index modulo 3. Swipes, the prev and next
 * buttons, the volume keys, the date picker and setDayOffset all end in refreshPage; swiping stops
 * at 1/1 and 12/31. The module is picked from a popup list, read aloud with TtsSpeaker, shared, or
 * downloaded and updated through ModuleDownloader with SpiritualDbCallback, and the first use of
 * each listed module is reported.
 */
package app.spiritual

import android.app.DatePickerDialog
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.PopupWindow
import android.widget.Toast

import androidx.viewpager.widget.ViewPager

import app.ui.base.BaseVmPageFragment
import app.databinding.FragmentSpiritualBinding
import app.ui.dialogs.AlertMessageDialog
import app.download.DownloadFragment
import app.event.NotifyAction
import app.event.NotifyEvent
import app.event.SettingsChangedEvent
import app.event.SettingsType
import app.sync.HostsRepository
import app.sync.SpiritualRepository
import app.util.AppLog
import app.util.DeviceUtils
import app.util.DisplayUtils
import app.util.NetworkUtils
import app.util.PopupUtils
import app.util.ThreadUtils
import app.util2.AppSettings
import app.util2.AudioPlayer
import app.util2.ModuleDownloader
import app.util2.OnlineConfig
import app.util2.ThemeColors
import app.util2.TtsSpeaker

import com.cz.bible2.App
import com.cz.bible2.R
import com.cz.bible2.model.entity.Spiritual
import com.cz.bible2.model.entity.UseStatistics
import com.cz.bible2.ui.MainActivity
import com.cz.bible2.ui.spiritual.SpiritualViewModel

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

import java.io.File
import java.util.Calendar
import java.util.Vector

/**
 * 灵修页面
 *
 * 1. 三个SpiritualView循环使用，预加载前一天和后一天
 * 2. 播放按钮朗读当前页
 * 3. 可下载、更新灵修模块
 */
class SpiritualFragment :
    BaseVmPageFragment<SpiritualViewModel, FragmentSpiritualBinding>() {

    /** 当前选中的灵修模块 */
    var spiritual: Spiritual? = null

    /** 当前月份（1-12） */
    var month: Int = 0

    /** 当前日期（1-31） */
    var day: Int = 0

    /** 需要统计使用情况的灵修模块ID列表（逗号分隔） */
    private var spiritualIds: String? = null

    /** 灵修选择弹窗 */
    var popupWindow: PopupWindow? = null
    /**
     * Built lazily in showMenu together with popupWindow; a RefreshSpirituals event sets both back
     * to null, so the next showMenu rebuilds them.
     */
    var spiritualMenu: SpiritualSelectView? = null

    /**
     * Created in setupViews; it hands out the three views in spiritualViews instead of creating
     * new pages.
     */
    private var pagerAdapter: androidx.viewpager.widget.PagerAdapter? = null

    /** 朗读状态变化时更新播放按钮图标 */
    private val speakerStateListener: (TtsSpeaker) -> Unit = { t ->
        binding.btnPlay.setImageResource(
            if (t.isSpeaking()) R.drawable.pause else R.drawable.play
        )
    }

    /** 朗读结束时在主线程更新播放按钮图标 */
    val speakResultListener: (Boolean, String) -> Unit = { success, error ->
        ThreadUtils.postOnMainThread(Runnable {
            // Whatever success or error the speaker reports, the button returns to the play icon
            // once reading ends.
            requireActivity().runOnUiThread(Runnable {
                binding.btnPlay.setImageResource(
                    R.drawable.play
                )
            })
        })
    }

    /** TTS朗读器 */
    var speaker: TtsSpeaker = TtsSpeaker.create(speakerStateListener, speakResultListener)

    private val statisticsRepo = HostsRepository()

    /** 已上报使用统计的灵修ID（避免重复上报） */
    private val readSpiritualIds: MutableList<String> = Vector()

    /** 三个SpiritualView，用于日期切换时的预加载 */
    val spiritualViews: MutableList<SpiritualView> = Vector()

    /** ViewPager当前页索引（用于日期切换） */
    var currentPage = 30001

    var isFirstLoad: Boolean = true

    /** 获取当前页面的SpiritualView */
    private fun getCurrentView(): SpiritualView? {
        // The page index modulo 3 picks the view. With the starting index 30001 this is view 1,
        // while views 0 and 2 hold the previous and next day.
        return this.spiritualViews.get(this.currentPage % 3)
    }

    /**
     * Wires each button to its handler, applies the theme, then builds the three reusable views
     * and the pager; refreshPage returns early until those three views exist.
     */
    override fun setupViews() {
        binding.btnMenu.setOnClickListener(View.OnClickListener { onOpenMenuClick() })
        binding.btnPlay.setOnClickListener(View.OnClickListener { onPlayClick() })
        binding.btnShare.setOnClickListener(View.OnClickListener { v ->
            this.showShareMenu(v)
        })
        binding.btnDownload.setOnClickListener(View.OnClickListener { view ->
            this.onSpiritualListClick(view)
        })
        binding.btnDescription.setOnClickListener(View.OnClickListener { this.onDescriptionClick() })
        binding.btnSearch.setOnClickListener(View.OnClickListener { view ->
            this.onMenuButtonClick(view)
        })

        binding.btnPrev.setOnClickListener(View.OnClickListener { view ->
            this.onPrevClick(view)
        })
        binding.btnNext.setOnClickListener(View.OnClickListener { view ->
            this.onNextClick(view)
        })
        binding.tvDate.setOnClickListener(View.OnClickListener { view ->
            this.onDateClick(view)
        })

        binding.btnDownload2.setOnClickListener(View.OnClickListener { v ->
            this.onDownloadClick(v)
        })
        binding.btnUpdate.setOnClickListener(View.OnClickListener { v ->
            this.onUpdateClick(v)
        })

        this.addStyledViews(binding.btnDownload2)

        // 应用主题色到按钮和背景
        ThemeColors.applyBackgroundColorToAll(binding.bottom)
        ThemeColors.applyBackgrounds(
            binding.btnMenu,
            binding.btnPlay,
            binding.btnShare,
            binding.btnDownload,
            binding.btnDescription,
            binding.btnPrev,
            binding.btnNext
        )
        ThemeColors.applyBackgroundWithTransparency(binding.btnSearch, true)
        ThemeColors.applyBackgroundWithTransparency(binding.tvDate, true)

        // 创建3个SpiritualView实例，循环使用
        for (i in 0..2) {
            // Exactly three views are made; the modulo-3 arithmetic in getCurrentView, refreshPage
            // and instantiateItem depends on this count.
            this.spiritualViews.add(SpiritualView(this.requireContext()))
        }

        // ViewPager初始化
        this.pagerAdapter = object : androidx.viewpager.widget.PagerAdapter() {
            // The unbounded count lets the user page far in both directions from index 30001; the
            // real date limits are applied in onPageSelected.
            override fun getCount() = Int.MAX_VALUE

            override fun isViewFromObject(arg0: View, arg1: Any) = (arg0 === arg1)

            // -1 is PagerAdapter.POSITION_UNCHANGED, so existing pages keep their positions when
            // the data changes.
            override fun getItemPosition(`object`: Any) = -1

            // Left empty, so views stay attached and are detached only in instantiateItem() before reuse.
            override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            }

            // Maps any position onto one of the three views; for example, position 30002 gives
            // view 2.
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                var view: View? = null
                try {
                    view = this@SpiritualFragment.spiritualViews.get(
                        position % this@SpiritualFragment.spiritualViews.size
                    )
                    // Because destroyItem never removes views, the container fills up to three
                    // children. Once it is full, the reused view is detached before being added
                    // again, since a view cannot have two parents.
                    if (container.childCount == 3) {
                        container.removeView(view)
                        AppLog.verbose("removeView")
                    }
                    container.addView(view, 0)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return view!!
            }
        }
        binding.viewPager.setAdapter(this.pagerAdapter)
        binding.viewPager.setCurrentItem(this.currentPage)
        binding.viewPager.setOnTouchListener(View.OnTouchListener { v, event -> this.onPagerTouch(v, event) })
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            // A higher page index means the next day and a lower one the previous day. currentPage
            // is updated before changeDay so that refreshPage preloads around the new index.
            override fun onPageSelected(arg0: Int) {
                // 向左翻页：日期+1（不包含12/31）
                if (this@SpiritualFragment.currentPage < arg0) {
                    if (this@SpiritualFragment.month == 12) {
                        if (this@SpiritualFragment.day == 31) {
                            // At 12/31 the swipe is undone by jumping back to the old index,
                            // because the Calendar in changeDay would otherwise roll over to 1/1.
                            binding.viewPager.setCurrentItem(this@SpiritualFragment.currentPage)
                            return
                        }
                    }
                    this@SpiritualFragment.currentPage = arg0
                    this@SpiritualFragment.changeDay(null, 1)
                } else if (this@SpiritualFragment.currentPage > arg0) {
                    if (this@SpiritualFragment.month == 1) {
                        if (this@SpiritualFragment.day == 1) {
                            // The same guard applies at 1/1, which would otherwise roll back to
                            // 12/31.
                            binding.viewPager.setCurrentItem(this@SpiritualFragment.currentPage)
                            return
                        }
                    }
                    this@SpiritualFragment.currentPage = arg0
                    this@SpiritualFragment.changeDay(null, -1)
                }
            }

            override fun onPageScrolled(arg0: Int, arg1: Float, arg2: Int) {}
            override fun onPageScrollStateChanged(arg0: Int) {}
        })
    }

    /**
     * 删除当前日期的本地灵修缓存页面文件并刷新
     */
    fun deleteCachedPage() {
        // The cache file is AppSettings.Root/lx/<text of btnSearch>/MMdd.htm, so March 7 is
        // 0307.htm. The folder is created if missing, the day's file is deleted if present, and
        // the pages are then redrawn for the same date.
        if (this.spiritual == null) {
            return
        }
        val name = binding.btnSearch.getText().toString()
        val root = String.format(
            "%s/%s/%s",
            AppSettings.Root,
            "lx",
            name
        )
        val dir = File(root)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        val dayFile = File(
            String.format(
                "%s/%02d%02d.htm",
                root,
                this.month,
                this.day
            )
        )
        if (dayFile.exists()) {
            dayFile.delete()
        }
        this.refreshPage(this.month, this.day)
    }

    /**
     * Volume keys step the date only when AppSettings.UseVolumeKey is on and no audio is playing;
     * otherwise false is returned and the key keeps its normal volume role. Volume down moves
     * forward one day and volume up moves back one day; any other key returns false at once.
     */
    override fun handleKey(keyCode: Int, event: KeyEvent?): Boolean {
        var consumed = false
        when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_DOWN -> {
                consumed = AppSettings.UseVolumeKey && !AudioPlayer.isPlaying()
                if (consumed) {
                    this.changeDay(null, 1)
                }
            }

            KeyEvent.KEYCODE_VOLUME_UP -> {
                consumed = AppSettings.UseVolumeKey && !AudioPlayer.isPlaying()
                if (consumed) {
                    this.changeDay(null, -1)
                }
            }

            else -> {
                return false
            }
        }
        return consumed
    }

    /**
     * 判断灵修模块是否需要上报使用统计（每个模块只上报一次）
     */
    private fun recordSpiritualUsage(spiritual: Spiritual): Boolean {
        // The ID list is read from the online config only on the first call, then cached in
        // spiritualIds. A module counts when its trimmed ID is in the list, or when the list text
        // contains "all" anywhere. Example: with the list "5,12," and ID "12", the first call
        // returns true and later calls return false, because the ID is then kept in
        // readSpiritualIds for the life of this fragment.
        var isOnce = false
        if (this.spiritualIds == null) {
            val config = OnlineConfig.getConfig(
                "UseStatistics",
                "{}"
            )
            val json = JSONObject(config)
            this.spiritualIds = json.optString("SpiritualIds")
        }
        // IDs are comma-separated, as in "5,12,"; "all" matches every module.
        if (this.spiritualIds!!.split(",").map { it.trim() }.contains(spiritual.id) || this.spiritualIds!!.contains("all")) {
            isOnce = !this.readSpiritualIds.contains(spiritual.id)
        }
        if (isOnce) {
            this.readSpiritualIds.add(spiritual.id)
        }
        return isOnce
    }

    /**
     * 刷新三页内容
     * 当前页正常显示，左右页后台预加载
     */
    fun refreshPage(month: Int, day: Int) {
        // Nothing happens until a module is chosen and setupViews has built the three views. The
        // neighbours are filled through changeDay, which offsets this.month and this.day rather
        // than the parameters, so callers must set those fields first; the boundary checks use the
        // parameters.
        if (this.spiritual == null || this.spiritualViews.size < 3) {
            return
        }
        // 更新下载/更新按钮状态
        binding.btnDownload2.setVisibility(if (!this.spiritual!!.isLocal) View.VISIBLE else View.GONE)
        binding.btnUpdate.setVisibility(if (!this.spiritual!!.hasUpdate()) View.GONE else View.VISIBLE)

        // 当前页
        this.spiritualViews.get(this.currentPage % 3).display(
            this.spiritual,
            month,
            day
        )

        // 左侧页（前一天）
        val prevPage = this.spiritualViews.get((this.currentPage - 1) % 3)
        // There is no day before 1/1 here, so the left page is emptied instead of wrapping to
        // 12/31; the right page is emptied on 12/31 the same way.
        if (month == 1 && day == 1) {
            prevPage.clearContent()
        } else {
            this.changeDay(prevPage, -1)
        }

        // 右侧页（后一天）
        val nextPage = this.spiritualViews.get((this.currentPage + 1) % 3)
        if (month == 12 && day == 31) {
            nextPage.clearContent()
        } else {
            this.changeDay(nextPage, 1)
        }
    }

    /**
     * 切换日期
     *
     * @param spiritualView 目标页面，null表示当前日期变更
     * @param offset        天数偏移
     */
    fun changeDay(spiritualView: SpiritualView?, offset: Int) {
        // The date is placed in the current year, so February 29 exists only in leap years, and
        // Calendar carries the offset across month and year ends. Example: 2/28 plus 1 gives 3/1
        // in a common year and 2/29 in a leap year; 12/31 plus 1 gives 1/1.
        val calendar = Calendar.getInstance()
        calendar.set(
            calendar.get(Calendar.YEAR),
            this.month - 1,
            this.day
        )
        calendar.add(Calendar.DATE, offset)

        val newMonth = calendar.get(Calendar.MONTH) + 1
        val newDay = calendar.get(Calendar.DAY_OF_MONTH)

        // A null target moves the fragment's own date and redraws all three pages; a given view
        // only receives the neighbouring date, and the fields stay unchanged.
        if (spiritualView == null) {
            // 当前日期变更，更新状态并刷新所有页面
            this.month = newMonth
            this.day = newDay
            // onDateClick parses this MM/dd text back into a date, so the format must stay the
            // same.
            binding.tvDate.setText(String.format("%02d/%02d", newMonth, newDay))
            this.refreshPage(newMonth, newDay)
        } else {
            // 单页预加载
            spiritualView.display(this.spiritual, newMonth, newDay)
        }
    }

    /**
     * 显示灵修选择菜单
     */
    private fun showMenu(view: View) {
        // The menu and popup are built once and reused; a tap in the list goes to
        // onSpiritualSelected.
        if (this.spiritualMenu == null) {
            this.spiritualMenu = SpiritualSelectView(
                this.requireActivity()
            ) { parent: AdapterView<*>?, v: View?, position: Int, id: Long ->
                this.onSpiritualSelected(
                    parent,
                    v,
                    position,
                    id
                )
            }
            this.popupWindow = PopupUtils.createPopupWindow(
                this.spiritualMenu!!.rootView,
                260,
                ThemeColors.currentBackground
            )
        }
        // The list height is the coordinator height in dp minus 40, capped at 400: 700 dp gives
        // 400, and 300 dp gives 260.
        val availableHeight = DisplayUtils.pxToDp(
            binding.layoutCoordinator.getHeight().toFloat()
        ) - 40
        this.spiritualMenu!!.resizePager(
            if (availableHeight > 400) 400 else availableHeight
        )
        if (this.popupWindow != null) {
            this.popupWindow!!.showAsDropDown(view)
        }
    }

    /**
     * 上报灵修使用统计（每个模块只上报一次）
     */
    private fun reportUsage() {
        // Only modules stored locally are counted, and recordSpiritualUsage lets each listed
        // module through once per fragment.
        if (this.spiritual == null || !this.spiritual!!.isLocal) {
            return
        }
        if (!this.recordSpiritualUsage(this.spiritual!!)) {
            return
        }
        // The upload runs in GlobalScope, so the caller returns without waiting for the network.
        GlobalScope.launch {
            statisticsRepo.uploadStatistics(
                UseStatistics(
                    3,
                    DeviceUtils.getOrCreateDeviceId(),
                    App.loginName,
                    spiritual!!.id
                )
            )
        }
    }

    override fun onDestroy() {
        // Stops any reading before the fragment goes away.
        this.speaker.stop()
        super.onDestroy()
    }

    /**
     * RefreshSpirituals drops the cached menu so it is rebuilt on next use; RefreshSpiritual calls
     * refresh on all three pages.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNotifyEvent(event: NotifyEvent) {
        when (event.type) {
            NotifyAction.RefreshSpirituals -> {
                this.spiritualMenu = null
                this.popupWindow = null
            }

            NotifyAction.RefreshSpiritual -> {
                for (page in this.spiritualViews) {
                    page.refresh()
                }
            }

            else -> {}
        }
    }

    /**
     * Font size, line height and colour changes refresh every page; other settings are ignored
     * here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSettingsChangedEvent(event: SettingsChangedEvent) {
        when (event.type) {
            SettingsType.FontSizePercent, SettingsType.LineHeightPercent, SettingsType.ColorsChanged -> {
                for (page in this.spiritualViews) {
                    page.refresh()
                }
            }

            else -> {}
        }
    }

    /**
     * Starts on today's month and day, loads the current module from SpiritualRepository and
     * counts its use before drawing the pages.
     */
    override fun setupData() {
        binding.setViewModel(this.viewModel)

        val calendar = Calendar.getInstance()
        this.month = calendar.get(Calendar.MONTH) + 1
        this.day = calendar.get(Calendar.DAY_OF_MONTH)
        binding.tvDate.setText(String.format("%02d/%02d", this.month, this.day))

        this.spiritual = SpiritualRepository.getCurrentSpiritual()
        if (this.spiritual != null) {
            binding.btnSearch.setText(this.spiritual!!.name)
            this.reportUsage()
        }

        // The description button is hidden when there is no module or its description is empty.
        if (this.spiritual != null) {
            if (TextUtils.isEmpty(this.spiritual!!.description)) {
                binding.btnDescription.setVisibility(View.GONE)
            }
        } else {
            binding.btnDescription.setVisibility(View.GONE)
        }

        this.refreshPage(this.month, this.day)

        // With no module list and no network, a notice asks the user to go online once and
        // download the data.
        if (SpiritualRepository.spiritualList.size == 0 && !NetworkUtils.isConnected()) {
            AlertMessageDialog.show(
                this.requireActivity(),
                "提醒",
                "如果是第一次使用，请先联网，重新打开应用，下载灵修资料后可离线使用。"
            )
        }
    }

    override fun viewModelClass(): Class<SpiritualViewModel> = SpiritualViewModel::class.java

    override fun getLayoutId(): Int = R.layout.fragment_spiritual

    /**
     * Lets other code move the date by any number of days; the result is drawn through
     * refreshPage.
     */
    fun setDayOffset(offset: Int) {
        this.changeDay(null, offset)
    }

    override fun observeViewModel() {
        super.observeViewModel()
    }

    fun refreshCurrentPage() {
        this.refreshPage(this.month, this.day)
    }

    private fun onOpenMenuClick() {
        MainActivity.current.toggleDrawer()
    }

    /**
     * Toggles reading of the current page's text. The icon is set right away from the speaker
     * state, and the listeners also update it later.
     */
    private fun onPlayClick() {
        if (this.speaker.isSpeaking()) {
            this.speaker.stop()
        } else {
            this.speaker.speak(
                this.requireContext(),
                this.getCurrentView()!!.content,
                "ReadSpiritual"
            )
        }
        binding.btnPlay.setImageResource(
            if (this.speaker.isSpeaking()) R.drawable.pause else R.drawable.play
        )
    }

    private fun onPrevClick(view: View?) {
        this.changeDay(null, -1)
        this.refreshCurrentPage()
    }

    private fun onNextClick(view: View?) {
        this.changeDay(null, 1)
        this.refreshCurrentPage()
    }

    private fun onDateClick(view: View?) {
        val dateParts: Array<String?> =
            binding.tvDate.getText().toString().split("/").toTypedArray<String?>()
        // The picker opens on the date shown in tvDate, parsed from its MM/dd text in the current
        // year; "03/07" becomes month index 2, day 7.
        val calendar = Calendar.getInstance()
        calendar.set(
            calendar.get(Calendar.YEAR),
            dateParts[0]!!.toInt() - 1,
            dateParts[1]!!.toInt()
        )
        // In the callback the picker's 0-based month is turned back into 1-12 before the pages are
        // redrawn; currentPage is left as it is, so the chosen date stays in the current view.
        val dialog = DatePickerDialog(
            this.requireActivity(),
            R.style.DatePickerStyle,
            { datePicker, year, month, dayOfMonth ->
                this.month = month + 1
                this.day = dayOfMonth
                binding.tvDate.setText(String.format("%02d/%02d", this.month, this.day))
                this.refreshPage(this.month, this.day)
            },
            calendar.get(Calendar.YEAR),
            dateParts[0]!!.toInt() - 1,
            dateParts[1]!!.toInt()
        )
        dialog.getWindow()!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        dialog.show()
    }

    private fun onShareItemClick(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        // Position 0 copies the current page's text and position 1 shares it; this order must
        // match the list in showShareMenu.
        val currentView = this.getCurrentView() ?: return
        when (position) {
            0 -> currentView.copyToClipboard()
            1 -> currentView.share()
        }
    }

    private fun onSpiritualSelected(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        // The popup is closed first; the chosen module is the adapter item at the tapped position.
        this.popupWindow!!.dismiss()
        this.spiritual = parent!!.getAdapter().getItem(position) as Spiritual
        this.reportUsage()
        binding.btnSearch.setText(this.spiritual!!.name)
        binding.btnDescription.setVisibility(
            if (TextUtils.isEmpty(this.spiritual!!.description)) View.GONE else View.VISIBLE
        )
        // Stores the choice as the repository's history ID before the pages are redrawn with the
        // new module.
        SpiritualRepository.historySpiritualId = this.spiritual!!.id
        this.refreshPage(this.month, this.day)
        binding.btnDownload2.setVisibility(if (!this.spiritual!!.isLocal) View.VISIBLE else View.GONE)
        binding.btnUpdate.setVisibility(if (this.spiritual!!.hasUpdate()) View.VISIBLE else View.GONE)
    }

    private fun onSpiritualListClick(view: View?) {
        // Opens the download page for spiritual modules through MainActivity.
        MainActivity.current.showPageFragment(DownloadFragment.Page.Spiritual)
    }

    private fun onMenuButtonClick(view: View) {
        this.showMenu(view)
    }

    /**
     * 显示分享菜单
     */
    private fun showShareMenu(anchor: View) {
        PopupUtils.showListPopup(
            anchor,
            listOf("文字分享", "截图分享"),
            120
        ) { parent: AdapterView<*>?, v: View?, position: Int, id: Long ->
            this.onShareItemClick(
                parent,
                v,
                position,
                id
            )
        }
    }

    private fun onDownloadClick(view: View?) {
        // Download and update both go through downloadSpiritual; which button is visible depends
        // on isLocal and hasUpdate.
        if (this.spiritual != null) {
            this.downloadSpiritual(this.spiritual!!)
        }
    }

    // 更新按钮点击处理
    private fun onUpdateClick(view: View?) {
        if (this.spiritual != null) {
            this.downloadSpiritual(this.spiritual!!)
        }
    }

    /**
     * 下载灵修模块
     */
    private fun downloadSpiritual(spiritual: Spiritual) {
        // The downloader reports to three callbacks. SpiritualDbCallback imports the finished file
        // and refreshes the pages, ErrorLogger shows a failure as a toast, and onProgress updates
        // the button text.
        val downloader = ModuleDownloader().apply {
            this.onSuccess = SpiritualDbCallback(spiritual, this@SpiritualFragment)
            this.onFailure = ErrorLogger
            this.onProgress = { totalSize, downloadedBytes ->
                if (this@SpiritualFragment.getContext() != null) {
                    // Progress is 100 * downloaded / total, so 500000 of 2000000 bytes shows 25.
                    // Updates are skipped once the fragment has no context, since getString needs
                    // one.
                    binding.btnDownload2.setText(
                        this@SpiritualFragment.getString(R.string.downloading).format((100 * downloadedBytes / totalSize))
                    )
                    binding.btnUpdate.setText(
                        this@SpiritualFragment.getString(R.string.percent)
                            .format((100 * downloadedBytes / totalSize))
                    )
                    // On completion both buttons are hidden and their labels reset, so a later
                    // download starts from the plain texts.
                    if (downloadedBytes >= totalSize) {
                        binding.btnDownload2.setVisibility(View.GONE)
                        binding.btnDownload2.setText(
                            this@SpiritualFragment.getString(R.string.download)
                        )
                        binding.btnUpdate.setVisibility(View.GONE)
                        binding.btnUpdate.setText(this@SpiritualFragment.getString(R.string.update))
                    }
                }
            }
        }

        downloader.download(this.requireContext(), spiritual)
        Toast.makeText(
            this.requireActivity(),
            "开始下载 " + spiritual.name,
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * 显示当前模块的简介内容
     */
    private fun onDescriptionClick() {
        // Shows the module's name and description; this button is hidden when the description is
        // empty.
        AlertMessageDialog.showWithBackground(
            this.requireActivity(),
            this.spiritual!!.name,
            this.spiritual!!.description
        )
    }

    /**
     * 不拦截ViewPager的触摸事件
     */
    fun onPagerTouch(v: View?, event: MotionEvent?): Boolean {
        // Returning false leaves the touch to the ViewPager's own handling, so swiping still
        // works.
        return false
    }

    companion object {
        /**
         * Creates the fragment with no arguments; the date and module are set up in setupData.
         */
        fun newInstance(): SpiritualFragment {
            return SpiritualFragment()
        }
    }
}
