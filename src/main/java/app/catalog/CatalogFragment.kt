/*
 * Hosts a three-page book, chapter and verse picker for a Bible reader and reports the chosen
 * book, chapter and verse through callbacks. Book taps, number taps and external showBook calls
 * all update the shared bookId, chapterId and item fields. They then either refill the next page
 * or call jumpToSelection, which records the book in a preference-backed recent history.
 * historyItems is the single list behind the book grid; it holds a "recent" header row plus its
 * books, followed by the testament groups. In list mode, created through newInstance(true), the
 * verse page becomes a checkable verse list that reports through verseCallback.
 */
package app.catalog

import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckBox
import android.widget.PopupWindow

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import app.adapter.CatalogAdapter
import app.adapter.NumberAdapter
import app.databinding.CatalogBinding
import app.databinding.ListItemVerseBinding
import app.databinding.ViewCatalogBookBinding
import app.databinding.ViewCatalogChapterBinding
import app.databinding.ViewCatalogVerselistBinding
import app.event.BibleChangedEvent
import app.sync.BibleLoader
import app.ui.base.BaseVmPageFragment
import app.util.AppLog
import app.util.DeviceUtils
import app.util.HtmlUtils
import app.util.PopupUtils
import app.util.SharedPrefsHelper
import app.util.ToastUtils
import app.util2.AppSettings
import app.util2.BookSpacingDecoration
import app.util2.ThemeColors

import com.cz.bible2.R
import com.cz.bible2.model.entity.BibleInfo
import com.cz.bible2.model.entity.Book
import com.cz.bible2.model.entity.Verse
import com.cz.bible2.ui.catalog.CatalogViewModel
import adapters.BindingListAdapter
import adapters.ViewListPagerAdapter

import com.google.android.material.tabs.TabLayout

import java.util.Date
import java.util.Vector

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CatalogFragment : BaseVmPageFragment<CatalogViewModel, CatalogBinding>() {

    /**
     * The page bindings are inflated in setupViews and must exist before any other method touches
     * them; verseBinding reuses the chapter layout for the verse-number grid.
     */
    lateinit var bookBinding: ViewCatalogBookBinding
    lateinit var chapterBinding: ViewCatalogChapterBinding
    lateinit var verseBinding: ViewCatalogChapterBinding
    lateinit var verseListBinding: ViewCatalogVerselistBinding
    /**
     * Holds a showBook request made before the fragment was added; onViewCreated replays it.
     */
    private var pendingShow: ToShow? = null

    private var bibleInfo: BibleInfo? = null
    private lateinit var bookAdapter: CatalogAdapter
    private var chapterAdapter: NumberAdapter? = null
    /**
     * Stays null in list mode, because the verse page is then verseListBinding; every use is
     * guarded by ?. or a !showList check.
     */
    private var verseAdapter: NumberAdapter? = null
    var popupWindow: PopupWindow? = null

    var jumpCallback: ((bookID: Int, chapterID: Int, verseID: Int, from: String) -> Unit)? = null
    var verseCallback: ((List<Verse>) -> Unit)? = null

    private var showList = false

    private var bookId = 0
    private var chapterId = 0
    /**
     * Selected verse number, 1-based; it is reset to 1 whenever the book or chapter changes.
     */
    private var item = 1

    /**
     * Column count of every grid and also the cap on recent-history entries, so the history fills
     * exactly one row.
     */
    private val spanCount = 5
    /**
     * Backing list of bookAdapter, which receives this same Vector; it is rebuilt in place, never
     * replaced, so the adapter keeps seeing it.
     */
    private val historyItems = Vector<CatalogAdapter.CatalogItem>()
    private val chapterState = BibleLoader()

    /**
     * Shared by the chapter and verse adapters and tells them apart by reference identity. A
     * chapter tap resets the verse to 1 and opens page 2 only when verse selection or list mode is
     * on; otherwise it jumps at once.
     */
    val numberClickListener: (NumberAdapter, Int) -> Unit = { adapter: NumberAdapter, value: Int ->
        if (adapter === chapterAdapter) {
            chapterId = value
            item = 1
            if (SharedPrefsHelper.readBoolean("Catalog", "SelectVerse", false) || showList) {
                mBinding.viewPager.setCurrentItem(2)
                updateVerseView()
            } else {
                jumpToSelection()
            }
        } else if (adapter === verseAdapter) {
            item = value
            jumpToSelection()
        }
    }

    /**
     * The four page layouts are inflated with no parent because the ViewPager adapter attaches
     * them later.
     */
    override fun setupViews() {
        bookBinding = DataBindingUtil.inflate<ViewCatalogBookBinding>(
            LayoutInflater.from(context),
            R.layout.view_catalog_book,
            null,
            false
        )
        chapterBinding = DataBindingUtil.inflate<ViewCatalogChapterBinding>(
            LayoutInflater.from(context),
            R.layout.view_catalog_chapter,
            null,
            false
        )
        verseBinding = DataBindingUtil.inflate<ViewCatalogChapterBinding>(
            LayoutInflater.from(context),
            R.layout.view_catalog_chapter,
            null,
            false
        )
        verseListBinding = DataBindingUtil.inflate<ViewCatalogVerselistBinding>(
            LayoutInflater.from(context),
            R.layout.view_catalog_verselist,
            null,
            false
        )
        // Must run before applyTheme, which reads the lateinit bookAdapter that only
        // setupRecyclerViews assigns.
        setupRecyclerViews()
        addThemedViews(
            chapterBinding.btnDefault,
            verseBinding.btnDefault,
            verseListBinding.btnSelect
        )

        applyTheme()
    }

    override fun applyTheme() {
        // applyTheme can be called while the fragment is detached; resources and bindings may then
        // be unusable, so it exits early.
        if (!this.isAdded) {
            return
        }

        super.applyTheme()

        verseListBinding.root.setBackgroundColor(ThemeColors.backgroundColor)
        verseListBinding.titleView.setTextColor(ThemeColors.verseColor1)

        val grayColor = if (DeviceUtils.isNightMode()) -0x8c8c8c else -0x0a0a24

        bookAdapter.backgroundColor = grayColor
        chapterAdapter?.backgroundColor = grayColor
        verseAdapter?.backgroundColor = grayColor
    }

    override fun getLayoutId() = R.layout.fragment_catalog

    override fun viewModelClass() = CatalogViewModel::class.java

    override fun setupData() {
        mBinding.viewModel = viewModel
    }

    override fun observeViewModel() {
        super.observeViewModel()
    }

    override fun onRightButtonClick() {
        showMoreMenu(mBinding.btnRight)
    }

    /**
     * Returns the highest verseId in the current chapter, or 0 for an empty chapter; fillNumbers
     * then treats this as the count, so numbering is assumed to start at 1.
     */
    private fun getMaxVerseId(): Int {
        val book = Book.getBook(bookId)!!
        var max = 0
        book.getVerses(chapterId).forEach {
            if (max < it.verseId) {
                max = it.verseId
            }
        }

        return max
    }

    /**
     * Rebuilds the whole book grid: recent history first, then either two testament groups or the
     * finer subgroups, chosen by the ShowSecondRange preference.
     */
    private fun refreshBookList() {
        historyItems.clear()

        loadRecentHistory()
        val useRange = SharedPrefsHelper.readBoolean("Catalog", "ShowSecondRange", false)
        if (useRange) {
            // A 0..0 range asks only for book id 0; the ?: continue in addBookGroup drops it when
            // that lookup returns null, so the call acts as a bare header.
            addBookGroup("旧约", 0, 0)
            addBookGroup("旧约;摩西五经", 1, 5)
            addBookGroup("旧约;历史书", 6, 17)
            addBookGroup("旧约;诗歌、智慧书", 18, 22)
            addBookGroup("旧约;大先知书", 23, 27)
            addBookGroup("旧约; 小先知书", 28, 39)
            addBookGroup("新约", 0, 0)
            addBookGroup("新约;四福音", 40, 43)
            addBookGroup("新约;教会历史", 44, 44)
            addBookGroup("新约;保罗书信", 45, 57)
            addBookGroup("新约;其他书信", 58, 65)
            addBookGroup("新约;启示录", 66, 66)
        } else {
            addBookGroup("旧约", 1, 39)
            addBookGroup("新约", 40, 66)
        }
        bookAdapter.filterItems()
        bookAdapter.updateItems()
    }

    /**
     * Fills the chapter grid with 1..chapterCount and marks chapterId. The button label joins the
     * name with chapter and verse, e.g. a name followed by "3:1".
     */
    private fun updateChapterView() {
        val book = Book.getBook(bookId)!!
        chapterAdapter!!.apply {
            fillNumbers(book.chapterCount)
            selectValue(chapterId)
        }

        chapterBinding.recyclerView.scrollToPosition(0)
        chapterBinding.btnDefault.text = String.format("%s%d:%d", Book.getBook(bibleInfo, bookId)!!.name, chapterId, item)
    }

    private fun setupRecyclerViews() {
        val layoutManager = GridLayoutManager(context, spanCount)
        // Group rows span all 5 columns and book cells span one, so each header sits on its own
        // line.
        val callback: GridLayoutManager.SpanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val item: CatalogAdapter.CatalogItem = bookAdapter.getItem(position)!!
                return if (item.isGroup) layoutManager.spanCount else 1
            }
        }
        layoutManager.spanSizeLookup = callback
        bookBinding.recyclerView.setLayoutManager(layoutManager)
        bookAdapter = CatalogAdapter(historyItems)
        bookBinding.recyclerView.setAdapter(bookAdapter)
        bookBinding.recyclerView.addItemDecoration(BookSpacingDecoration(requireContext()))
        // A book tap always starts at chapter 1, verse 1. A one-chapter book jumps straight away
        // unless verse selection or list mode asks for the later pages.
        bookAdapter.onItemClickListener = { _: CatalogAdapter, item: CatalogAdapter.CatalogItem ->
            bookId = item.bookId
            chapterId = 1
            this.item = 1

            if (SharedPrefsHelper.readBoolean(
                    "Catalog",
                    "SelectVerse",
                    false
                ) || Book.getBook(bookId)!!.chapterCount != 1 || showList
            ) {
                highlightBook(bookId)
                mBinding.viewPager.setCurrentItem(1)
                updateChapterView()
                updateVerseView()
            } else {
                updateChapterView()
                jumpToSelection()
            }
        }
        // Long press skips the chapter page and jumps to chapter 1; it is ignored in list mode,
        // where a jump would bypass verse checking.
        bookAdapter.onItemLongClickListener = { _: CatalogAdapter, item: CatalogAdapter.CatalogItem ->
            if (!showList) {
                bookId = item.bookId
                chapterId = 1
                SharedPrefsHelper.writeBoolean("Cagalog", "ShowLongClickInfo", false)
                jumpToSelection()
            }
        }
        refreshBookList()
        chapterBinding.btnDefault.setOnClickListener { v: View? -> onResetClick(this, v) }
        chapterBinding.recyclerView.setLayoutManager(StaggeredGridLayoutManager(spanCount, RecyclerView.VERTICAL))
        chapterAdapter = NumberAdapter(R.layout.recycler_item_catalog_number)
        chapterBinding.recyclerView.setAdapter(chapterAdapter)
        chapterBinding.recyclerView.addItemDecoration(BookSpacingDecoration(requireContext()))
        chapterAdapter!!.onItemClickListener = numberClickListener
        // showList is read only here, so it must be set before setupViews (see newInstance);
        // changing it later does not rebuild the pages.
        if (showList) {
            mBinding.btnRight.visibility = if (showList) View.GONE else View.VISIBLE
            chapterBinding.btnDefault.visibility = if (!showList) View.VISIBLE else View.GONE
            verseListBinding.btnSelect.setOnClickListener { v: View? -> onConfirmVerses(this, v) }
        } else {
            verseBinding.btnDefault.setOnClickListener { v: View? -> onVerseListBackClick(this, v) }
            verseBinding.recyclerView.setLayoutManager(StaggeredGridLayoutManager(spanCount, RecyclerView.VERTICAL))
            verseAdapter = NumberAdapter(R.layout.recycler_item_catalog_number)
            verseBinding.recyclerView.setAdapter(verseAdapter)
            verseBinding.recyclerView.addItemDecoration(BookSpacingDecoration(requireContext()))
            verseAdapter!!.onItemClickListener = numberClickListener
        }
        val titles: MutableList<String> = Vector()
        titles.add("书卷")
        titles.add("章")
        titles.add("节")
        val views: MutableList<View> = Vector()
        views.add(bookBinding.root)
        views.add(chapterBinding.root)
        // The third page is either the checkable verse list or the verse-number grid, never both.
        views.add(if (showList) verseListBinding.root else verseBinding.root)
        val adapter = ViewListPagerAdapter(views, titles)
        mBinding.viewPager.setAdapter(adapter)
        mBinding.tabLayout.setTabMode(TabLayout.MODE_FIXED)
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager)
        // maxCount is set to 3 or 2 from the SelectVerse preference; onOptionChecked changes it
        // again when that option is toggled. List mode leaves it unchanged.
        if (!showList) {
            adapter.maxCount = if (SharedPrefsHelper.readBoolean("Catalog", "SelectVerse", false)) 3 else 2
        }
    }

    private fun updateVerseView() {
        val book = Book.getBook(bookId)!!

        // chapterState is called with the chapter before either view is filled.
        val chapter = book.getChapter(chapterId)
        chapterState.loadDefaultVerses(chapter)

        if (showList) {
            // toMutableList copies the list but keeps the same Verse objects, so isChecked flags
            // set here are the ones onConfirmVerses later reads from book.getVerses.
            val markedVerses = book.getVerses(chapterId).toMutableList()
            val adapter: BindingListAdapter<Verse> = BindingListAdapter<Verse>(markedVerses, R.layout.list_item_verse, 1)
            adapter.onBind = { binding: ViewDataBinding, verse: Verse ->
                if (binding is ListItemVerseBinding) {
                    val id = verse.verseId.toString()
                    val content = verse.getContent(BibleLoader.currentBibleName)!!
                    val html = verse.getHtmlFormat(id, content)
                    binding.tvContent.text = HtmlUtils.toSpanned(html)
                    binding.tvContent.setTextSize(AppSettings.FontSize)
                    // Verses whose rendered text is empty are hidden rather than shown as blank
                    // rows.
                    binding.tvContent.visibility = if (TextUtils.isEmpty(binding.tvContent.text.toString())) View.GONE else View.VISIBLE
                }
            }
            // A tap toggles the verse's checked flag; the whole list is redrawn to show it.
            adapter.onItemClick = { a: BindingListAdapter<Verse>, v: Verse ->
                v.isChecked = !v.isChecked
                a.notifyDataSetChanged()
            }
            verseListBinding.verseList.setAdapter(adapter)
            verseListBinding.titleView.text = String.format("%s %d", book.name, chapterId)
        } else {
            verseAdapter!!.apply {
                fillNumbers(getMaxVerseId())
                selectValue(item)
            }
            verseBinding.recyclerView.scrollToPosition(0)
            verseBinding.btnDefault.text = String.format("%s%d:%d", Book.getBook(bibleInfo, bookId)!!.name, chapterId, item)
        }
    }

    /**
     * Moves the book to the front of the history string, fires jumpCallback, then rebuilds only
     * the recent rows of the grid.
     */
    private fun jumpToSelection() {
        // 把当前书卷移到最近记录的最前面
        var history = SharedPrefsHelper.readString("Catalog", "BookHistroy", "")
        // Books are stored zero-based between angle brackets, e.g. bookId 43 becomes "<42>". The
        // brackets keep replace("<4>") from matching inside "<42>", so only an exact earlier entry
        // is removed before the new one is prepended.
        val oid = String.format("<%d>", bookId - 1)
        history = oid + history.replace(oid, "")
        SharedPrefsHelper.writeString("Catalog", "BookHistroy", history)
        jumpCallback?.invoke(bookId, chapterId, item, "跳转")
        // The recent header and at most 5 books sit at indices 0..5. Scanning down from 5 means a
        // removal never shifts an index still to be checked. Group rows carry other titles and are
        // kept.
        var i = spanCount
        while (i >= 0) {
            if (i < historyItems.size && historyItems[i].title == "最近记录") {
                historyItems.remove(historyItems[i])
            }
            -- i
        }
        // loadRecentHistory inserts at the front, so the refreshed history takes the place of the
        // removed rows.
        loadRecentHistory()
        bookAdapter.notifyDataSetChanged()
    }

    private fun highlightBook(bookId: Int) {
        bookAdapter.selectBook(bookId)
    }

    /**
     * Only valid in list mode, where the third page holds the BindingListAdapter this casts to. Page 2
     * is opened first so the list is filled for this chapter.
     */
    fun checkVerses(bi: BibleInfo?, bookId: Int, chapterId: Int, verseIds: List<Int>) {
        showBook(bi, bookId, chapterId, 2)
        val adapter = verseListBinding.verseList.adapter as BindingListAdapter<Verse>
        // Only sets flags, never clears them; verses left checked earlier stay checked.
        for (i in 0 until adapter.count) {
            val v = adapter.getItem(i)
            if (verseIds.contains(v!!.verseId)) v.isChecked = true
        }
        adapter.notifyDataSetChanged()
    }

    private fun showMoreMenu(v: View) {
        // The popup is built once and reused. Checkbox states are read from preferences only at
        // that first build and afterwards change only through the user's clicks.
        if (popupWindow == null) {
            val popupView = PopupUtils.inflateView(context, R.layout.view_catalog_more)

            popupWindow = PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false)
            popupWindow!!.setBackgroundDrawable(
                BitmapDrawable(
                    resources,
                    BitmapFactory.decodeResource(resources, R.drawable.transparent)
                )
            )
            // A background drawable together with outside-touchable and focusable lets a touch
            // outside or the back key dismiss the popup.
            popupWindow!!.isOutsideTouchable = true
            popupWindow!!.isFocusable = true

            val chkRange = popupView.findViewById<View>(R.id.chkRange) as CheckBox
            val chkSelectVerse = popupView.findViewById<View>(R.id.chkSelectVerse) as CheckBox
            val chkUseNumboard = popupView.findViewById<View>(R.id.chkUseNumboard) as CheckBox

            chkRange.isChecked = SharedPrefsHelper.readBoolean("Catalog", "ShowSecondRange", false)
            chkSelectVerse.isChecked = SharedPrefsHelper.readBoolean("Catalog", "SelectVerse", false)
            chkUseNumboard.isChecked = SharedPrefsHelper.readBoolean("Catalog", "UseNumboard", false)

            val onClickListener = View.OnClickListener { xv: View -> onOptionChecked(chkRange, this, chkSelectVerse, xv) }
            chkRange.setOnClickListener(onClickListener)
            chkSelectVerse.setOnClickListener(onClickListener)
            chkUseNumboard.setOnClickListener(onClickListener)
        }

        popupWindow!!.showAsDropDown(v)
    }

    /**
     * Delivered on the main thread; a new BibleInfo changes book names, so the grid is rebuilt.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBibleChangedEvent(event: BibleChangedEvent) {
        bibleInfo = event.bibleInfo
        refreshBookList()
    }

    /**
     * Captures the arguments of a showBook call made before the view existed.
     */
    data class ToShow(
        val bi: BibleInfo?,
        val bookId: Int,
        val chapterId: Int,
        val item: Int
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 如果之前有待处理的显示请求，现在执行
        pendingShow?.let {
            showBook(it.bi, it.bookId, it.chapterId, it.item)
        }
    }

    /**
     * Appends a header row and then one row per book found in fromBookId..toBookId. Books the
     * current Bible lacks (null lookup) are skipped, so a group may end up empty. Each book row
     * carries the group name as its title.
     */
    private fun addBookGroup(groupName: String, fromBookId: Int, toBookId: Int) {
        var group: CatalogAdapter.CatalogItem = bookAdapter.createItem()
        group.isGroup = true
        group.title = groupName
        historyItems.add(group)

        for (bookId in fromBookId..toBookId) {
            val book = Book.getBook(bibleInfo, bookId, true) ?: continue

            val item: CatalogAdapter.CatalogItem = bookAdapter.createItem()
            item.bookId = bookId
            item.name = book.name
            item.simplified = book.simplified
            item.title = groupName
            historyItems.add(item)
        }
    }

    /**
     * Parses the stored history, e.g. "<42><0>" splits into "", "42", "", "0", "". Empty pieces
     * are skipped and each id is shifted back to one-based, giving books 43 and 1. Rows are
     * inserted from index 1 below the header.
     */
    private fun loadRecentHistory() {
        var history: CatalogAdapter.CatalogItem = bookAdapter.createItem()
        history.isGroup = true
        history.title = "最近记录"
        historyItems.add(0, history)

        val s = SharedPrefsHelper.readString("Catalog", "BookHistroy", "")
        val ids = s.split("[<>]".toRegex()).toTypedArray()
        var index = 1
        for (sid in ids) {
            if (!TextUtils.isEmpty(sid)) {
                val bookId: Int = Integer.parseInt(sid)
                val book = Book.getBook(bibleInfo, bookId + 1, true)
                if (book != null) {
                    var item: CatalogAdapter.CatalogItem = bookAdapter.createItem()
                    item.bookId = bookId + 1
                    item.name = book.name
                    item.simplified = book.simplified
                    item.title = "最近记录"
                    historyItems.add(index++, item)
                    // index is 6 after the fifth book is added, so at most 5 history books are
                    // shown; ids missing from the current Bible do not count.
                    if (index > spanCount) {
                        break
                    }
                }
            }
        }
    }

    /**
     * Collects the checked verses of the current chapter in order and clears their flags as it
     * goes, so the next visit starts unchecked. With none checked it shows a toast and calls
     * nothing.
     */
    private fun onConfirmVerses(f: CatalogFragment, view: View?) {
        val checkedVerses = Vector<Verse>()
        val book = Book.getBook(bookId)!!
        val verses = book.getVerses(chapterId)
        for (i in verses.indices) {
            val v = verses[i]
            if (v.isChecked) {
                checkedVerses.add(v)
                v.isChecked = false
            }
        }

        if (checkedVerses.size == 0) {
            ToastUtils.showLong("请点选经句")
            return
        }

        verseCallback?.invoke(checkedVerses)
        (verseListBinding.verseList.adapter as BaseAdapter).notifyDataSetChanged()
    }

    private fun onVerseListBackClick(f: CatalogFragment, view: View?) {
        item = 1
        jumpToSelection()
    }

    /**
     * Resets to chapter 1, verse 1 of the current book and jumps.
     */
    private fun onResetClick(f: CatalogFragment, view: View?) {
        item = 1
        chapterId = item
        jumpToSelection()
    }

    /**
     * The chosen option is written to preferences first, then its effect is applied. Turning verse
     * selection off while on page 2 moves the pager back to page 0, since that page is then no
     * longer offered. UseNumboard is only stored.
     */
    private fun onOptionChecked(chkRange: CheckBox, f: CatalogFragment, chkSelectVerse: CheckBox, view: View) {
        when (view.id) {
            R.id.chkRange -> {
                SharedPrefsHelper.writeBoolean("Catalog", "ShowSecondRange", chkRange.isChecked)
                refreshBookList()
            }
            R.id.chkSelectVerse -> {
                val checked = chkSelectVerse.isChecked
                SharedPrefsHelper.writeBoolean("Catalog", "SelectVerse", checked)
                val adapter = mBinding.viewPager.adapter as ViewListPagerAdapter
                adapter.maxCount = if (checked) 3 else 2
                if (!checked && mBinding.viewPager.currentItem == 2) {
                    mBinding.viewPager.currentItem = 0
                }
            }
            R.id.chkUseNumboard -> {
                SharedPrefsHelper.writeBoolean("Catalog", "UseNumboard", (view as CheckBox).isChecked)
            }
        }
    }

    companion object {
        /**
         * showList must be set here, before setupViews runs, because the page layout is decided
         * once.
         */
        fun newInstance(showList: Boolean = false) = CatalogFragment().apply {
            this.showList = showList
        }
    }

    /**
     * item is the pager page to show (0 book, 1 chapter, 2 verse), not a verse number; this.item
     * keeps its value.
     */
    fun showBook(bi: BibleInfo?, bookId: Int, chapterId: Int, item: Int) {
        if (!isAdded) {
            pendingShow = ToShow(bi, bookId, chapterId, item)
            return
        }

        // BibleInfo is compared by reference; passing a different instance rebuilds the grid even
        // if it holds the same content.
        if (bibleInfo !== bi) {
            bibleInfo = bi
            refreshBookList()
        }

        // When book and chapter are unchanged, only the selected numbers are re-marked. Otherwise
        // both grids are refilled, e.g. moving from 1:1 to 1:2 refills both.
        val newBook = !(this.bookId == bookId && this.chapterId == chapterId)
        this.bookId = bookId
        this.chapterId = chapterId
        mBinding.viewPager.setCurrentItem(item)
        val time = Date().time
        highlightBook(bookId)
        AppLog.verbose("initBookLayout:" + (Date().time - time))
        if (!newBook) {
            chapterAdapter!!.selectValue(chapterId)
            if (!showList) {
                verseAdapter!!.selectValue(this.item)
            }
        } else {
            updateChapterView()
            updateVerseView()
            AppLog.verbose("catalog show:" + (Date().time - time))
        }
    }
}
