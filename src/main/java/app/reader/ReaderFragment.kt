/*
 * Shows the reader pages: one ScriptureView for each shown local bible, plus a compare page when
 * more than one is shown. pages and pageBibles are parallel lists rebuilt together by
 * setupPagerAdapter, and the companion currentBible names the bible of the selected page.
 * Navigation goes through displayChapter, which updates book, chapter and verse, records history
 * on a chapter change, and calls showChapter. showChapter loads the selected page, feeds the read
 * control panel, and posts a DisplayEvent. Plan mode supplies PlanDetail items and shows them one
 * by one through setCurrentPage.
 */
package app.reader

import android.view.View
import androidx.viewpager.widget.ViewPager
import adapters.ViewListPagerAdapter
import app.databinding.FragmentScriptureBinding
import app.event.DisplayEvent
import app.event.NavigationType
import app.event.NotifyAction
import app.event.NotifyEvent
import app.event.SettingsChangedEvent
import app.event.SettingsType
import app.scripture.ScriptureView
import app.sync.BibleLoader
import app.sync.HistoryRepository
import app.ui.base.BaseVmPageFragment
import app.util2.AppSettings
import com.cz.bible2.R
import com.cz.bible2.model.entity.BibleInfo
import com.cz.bible2.model.entity.Chapter
import com.cz.bible2.model.entity.History
import com.cz.bible2.model.entity.PlanDetail
import com.cz.bible2.ui.MainActivity
import com.cz.bible2.ui.scripture.ScriptureViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import play.ReadControlPanel
import java.util.Vector

/**
 * 经文阅读区（ScriptureFragment 的主体）：每个显示的译本一页，显示多个译本时再加一页“对照”；
 * 译本栏的按钮打开译本选择，底部是朗读控制面板。换章记入自动历史，SavePosition 时记下滚动位置。
 */
class ReaderFragment : BaseVmPageFragment<ScriptureViewModel, FragmentScriptureBinding>() {
    /**
     * Starts at book 1, chapter 1 until setupViews restores the latest automatic history.
     */
    var bookId = 1
        private set
    var chapterId = 1
        private set
    private var verseId = 1
    /**
     * Index i of pages shows pageBibles[i]. A null entry marks the compare page.
     */
    private val pages = Vector<ScriptureView>()
    private val pageBibles = Vector<BibleInfo?>()
    private var readControlPanel: ReadControlPanel? = null
    private val historyRepo = HistoryRepository()
    private var planDetails: List<PlanDetail> = emptyList()
    /**
     * Kept so setCurrentPage can pass it to whichever page is current.
     */
    private var onPlanFinished: ((PlanDetail) -> Unit)? = null

    override fun setupViews() {
        // 上次阅读的位置是最新的一条自动历史
        HistoryRepository.autoHistories.firstOrNull()?.let {
            bookId = it.bookId
            chapterId = it.chapterId
            verseId = it.verseId
        }
        mBinding.playButton.setOnClickListener { MainActivity.current.showReaderFragment() }
        // The panel lives in the bottom layout and outlives page rebuilds.
        readControlPanel = ReadControlPanel(requireContext()).also {
            mBinding.bottomLayout.addView(it)
            // 读完到下一章
            it.onFinished = { _, _ -> if (it.playTag) goToNextPage() }
        }
        mBinding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            // currentBible must be set first because showChapter loads the page with it.
            override fun onPageSelected(position: Int) {
                currentBible = pageBibles[position]
                showChapter(false)
            }
        })
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager)
        // Builds the pages after the tabs are attached, so the tabs show the adapter's titles.
        setupPagerAdapter()
        updateBibleBarVisibility()
    }

    override fun setupData() {
        mBinding.setScriptureViewModel(viewModel)
    }

    /**
     * Builds one page per shown bible. Called again when the shown bibles change; before the view
     * exists it does nothing, setupViews builds the pages then.
     */
    fun setupPagerAdapter() {
        if (!isAdded || view == null) return
        // 第一次建页时恢复上次的滚动位置
        val first = pages.isEmpty()
        pages.clear()
        pageBibles.clear()
        val titles = Vector<String>()
        for (bible in BibleLoader.bibleInfos) {
            // Hidden bibles and bibles not on the device get no page.
            if (!bible.isShow || !bible.isLocal()) continue
            pageBibles.add(bible)
            titles.add(bible.displayName)
        }
        // If none qualify, the current bible is shown alone. If even that is missing, no pages are
        // built.
        if (pageBibles.isEmpty()) BibleLoader.findCurrentBible()?.let {
            pageBibles.add(it)
            titles.add(it.displayName)
        }
        // For example, two shown bibles A and B give pages A, B and compare, titled [A, B, 对照]. A
        // single bible gets no compare page.
        if (pageBibles.size > 1) {
            pageBibles.add(null)
            titles.add("对照")
        }
        // One view per entry, including the null compare entry.
        for (bible in pageBibles) pages.add(ScriptureView(requireContext()))
        mBinding.viewPager.adapter = ViewListPagerAdapter(pages, titles)
        // The previous selection is kept by matching the name. When no name matches, indexOfFirst
        // returns -1, which becomes 0, so the first page is selected.
        val index = pageBibles.indexOfFirst { it != null && it.name == currentBible?.name }.coerceAtLeast(0)
        currentBible = pageBibles.getOrNull(index)
        mBinding.viewPager.currentItem = index
        showChapter(first)
    }

    private fun currentPage(): ScriptureView? =
        if (pages.isEmpty()) null else pages[mBinding.viewPager.currentItem]

    private fun showChapter(restoreScroll: Boolean) {
        val page = currentPage() ?: return
        // The restore is requested before loading so it applies to the content about to be shown.
        if (restoreScroll) page.requestScrollRestore()
        // the panel gets the chapter once its verses are there (they are filled while the page is built)
        page.loadChapter(currentBible, bookId, chapterId, verseId) {
            // The compare page has a null currentBible, so the panel falls back to the current
            // bible.
            readControlPanel?.loadChapter(currentBible ?: BibleLoader.findCurrentBible(), bookId, chapterId)
        }
        // Posted on every showChapter that finds a page, whether or not the chapter changed.
        EventBus.getDefault().post(DisplayEvent(NavigationType.ChangeChapter, bookId, chapterId, verseId))
    }

    fun displayChapter(bookId: Int, chapterId: Int, verseId: Int, tag: String?) {
        // A change of verse alone records no history.
        val changed = bookId != this.bookId || chapterId != this.chapterId
        this.bookId = bookId
        this.chapterId = chapterId
        this.verseId = verseId
        if (changed) {
            historyRepo.addHistory(History(bookId, chapterId, verseId).also { it.tag = tag }, true)
        }
        showChapter(false)
    }

    fun goToNextPage() {
        // Goes through displayChapter so the move is recorded and shown from verse 1.
        Chapter.getNextChapter(bookId, chapterId).let { displayChapter(it.bookId, it.id, 1, null) }
    }

    fun goToPrevPage() {
        Chapter.getBackChapter(bookId, chapterId).let { displayChapter(it.bookId, it.id, 1, null) }
    }

    fun handleBackPressed(): Boolean {
        // With no pages, false is returned and the back press is left to the caller.
        val page = currentPage() ?: return false
        return page.handleBack()
    }

    /**
     * 计划模式（PlanFragment）：逐个显示当天的读经，读到末尾的一段由 onFinished 记为完成。
     */
    fun showPlan(details: List<PlanDetail>, onSelect: (Int) -> Unit, onFinished: (PlanDetail) -> Unit) {
        // onFinished is stored for later pages, and the first detail is shown at once.
        planDetails = details
        onPlanFinished = onFinished
        setCurrentPage(0)
    }

    fun setCurrentPage(position: Int) {
        // A position outside the details is ignored.
        val detail = planDetails.getOrNull(position) ?: return
        // The page gets its detail before displayChapter loads it, so the finish check applies to
        // this load.
        currentPage()?.setPlanDetail(detail, onPlanFinished)
        displayChapter(detail.bookId, detail.chapterId, 1, null)
    }

    fun hideBibleBar() {
        mBinding.relativeLayout.visibility = View.GONE
    }

    fun updateBibleBarVisibility() {
        mBinding.relativeLayout.visibility = if (AppSettings.ShowBibleBar) View.VISIBLE else View.GONE
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNotifyEvent(event: NotifyEvent) {
        when (event.type) {
            // Maps SavePosition to the current page's requestScrollTop.
            NotifyAction.SavePosition -> currentPage()?.requestScrollTop()
            // Bible visibility changes rebuild every page.
            NotifyAction.RefreshBible -> setupPagerAdapter()
            NotifyAction.RefreshContent -> pages.forEach { it.refreshContent() }
            else -> {}
        }
    }

    override fun onSettingsChanged(event: SettingsChangedEvent) = when (event.type) {
        // 页面的样式（字号、行高、颜色）在每次显示时按设置生成
        SettingsType.FontSizePercent, SettingsType.LineHeightPercent, SettingsType.ColorsChanged -> pages.forEach { it.refreshContent() }
        else -> super.onSettingsChanged(event)
    }

    override fun applyTheme() {
        // Before its view exists (the parent themes it while the add is still pending) there is nothing to theme.
        if (!isAdded) return
        super.applyTheme()
        // Pages are re-themed after the base theme has been applied.
        pages.forEach { it.reapplyTheme() }
    }

    override fun viewModelClass(): Class<ScriptureViewModel> = ScriptureViewModel::class.java

    override fun getLayoutId(): Int = R.layout.fragment_scripture

    /**
     * Lives in the companion, so all instances share one value, and a pager rebuild can reselect
     * the bible shown before it.
     */
    companion object {
        /**
         * The bible of the page on screen; null on the compare page.
         */
        var currentBible: BibleInfo? = null
    }
}
