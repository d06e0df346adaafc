/*
 * Shows a verse search screen over the current Bible translation. Typed text is debounced, escaped
 * and split into keywords. The keywords are searched on a background thread within a book range,
 * and the results come back through a main-thread handler into the shared searchResults list.
 * Recent keywords are kept in a preference string of newline-terminated lines, rewritten about ten
 * seconds after a search and listed while the box is empty. Verses checked in the result list feed
 * the copy, share and go-to-chapter actions, and a book popup built from bookMarkers jumps to the
 * first result in a chosen book.
 */
package ui.search

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.CatalogAdapter
import app.reader.ReaderFragment
import app.adapter.SelectableListAdapter
import app.databinding.FragmentSearchBinding
import app.databinding.ListItemSearchHistoryBinding
import app.databinding.ListItemVerseBinding
import app.event.BibleChangedEvent
import app.event.NotifyAction
import app.event.NotifyEvent
import app.event.SettingsChangedEvent
import app.event.SettingsType
import app.scripture.ui.ScriptureFragment
import app.sync.BibleLoader
import app.ui.base.BaseVmPageFragment
import app.ui.dialogs.AlertMessageDialog
import app.util.ClipboardUtils
import app.util.DisplayUtils
import app.util.FileUtils
import app.util.HtmlUtils
import app.util.AppLog
import app.util.PopupUtils
import app.util.ShareHelper
import app.util.ThreadUtils
import app.util.ToastUtils
import app.util2.AppSettings
import app.util2.BookSpacingDecoration
import app.util2.ThemeColors
import app.util2.TimeUtils
import app.preference.Preference
import adapters.BindingListAdapter
import com.cz.bible2.R
import com.cz.bible2.model.entity.BibleInfo
import com.cz.bible2.model.entity.Book
import com.cz.bible2.model.entity.Verse
import com.cz.bible2.ui.search.SearchViewModel
import java.util.Date
import java.util.Vector

/**
 * 搜索Fragment - 经句检索视图
 */
class SearchFragment : BaseVmPageFragment<SearchViewModel, FragmentSearchBinding>() {

    // Popup
    private var bookGrid: RecyclerView? = null
    /**
     * Created together with bookGrid on the first showBookPopup call, so it is non-null from then
     * on.
     */
    private var bookAdapter: CatalogAdapter? = null
    /**
     * Built once in showBookPopup and dismissed by a tap on a grid item.
     */
    var bookPopup: PopupWindow? = null
    
    /**
     * The same list instance is handed to bookAdapter, so showBookPopup refills it in place and
     * then notifies the adapter.
     */
    private val bookItems = mutableListOf<CatalogAdapter.CatalogItem>()
    
    override fun getLayoutId(): Int {
        return R.layout.fragment_search
    }

    override fun viewModelClass(): Class<SearchViewModel> {
        return SearchViewModel::class.java
    }

    /**
     * The results and keyword live in the companion, so they outlive a fragment instance, and
     * setupViews restores the text box and result list from them.
     */
    companion object {
        val searchResults: MutableList<Verse> = Vector()

        /**
         * Holds the last searched query in escaped form, with single quotes doubled.
         * startSearchFromInput skips input equal to it, so setting it to "" forces the next search
         * to run even if the text is unchanged.
         */
        var searchKeyword: String = ""
        
        fun newInstance(): SearchFragment = SearchFragment()
    }

    /**
     * Persisted string of newline-terminated keyword lines, written by updateHistoryPreview and
     * read by updateHistoryList.
     */
    var searchHistory: String by Preference("SearchHistory", "")

    /**
     * Used only inside searchVerses, on the background thread.
     */
    private val searchRepository = BibleLoader()
    
    // 搜索触发相关
    // 输入结束后多久触发搜索。此参数只影响搜索的发生，不影响历史记录的管理。
    private val SEARCH_DEBOUNCE_TIME = 500
    // 开始搜索后多久更新历史记录。
    private val HISTORY_DEBOUNCE_TIME = 10000

    // 上次输入时间
    var lastInputTime: Long = 0L
    // 上次自动搜索的时间，在此时间后，10秒更新一次历史记录
    var lastAutoSearchTime: Long = 0L
    // 搜索中，后面的搜索请求等待
    @Volatile
    private var pendingSearch: Boolean = false
    /**
     * Set and cleared under synchronized(this) in searchVerses, and read without the lock by
     * onDebouncedSearchTimeout.
     */
    @Volatile
    private var searching: Boolean = false

    // 视图相关
    private var firstVisiblePosition: Int = 0
    /**
     * The translation that is searched and rendered. When it is null, startSearchFromInput stops
     * before searching and updateResultCount does nothing.
     */
    private var currentBible: BibleInfo? = null
    /**
     * Assigned in setupViews. The range click handler uses fromAdapter and toAdapter, which are
     * assigned later in the same method but before any click can arrive.
     */
    private lateinit var rangeAdapter: SelectableListAdapter
    private lateinit var fromAdapter: SelectableListAdapter
    private lateinit var toAdapter: SelectableListAdapter
    private var footerText: TextView? = null
    /**
     * Backing list of the history adapter, rebuilt from searchHistory with empty lines dropped.
     */
    private val historyList: MutableList<String> = Vector()
    /**
     * Both values are 1-based book numbers (1..66) passed to searchVerses as bookId1 and bookId2.
     * Picker position i stands for book i + 1.
     */
    private var fromChapter: Int = 1
    private var toChapter: Int = 66
    /**
     * The book of the first visible result, or of the book last tapped in the popup.
     */
    var bookId: Int = 1
    /**
     * Concatenated "<id>" tokens, one per distinct book in the results. For example, results in
     * books 1, 1 and 40 give "<1><40>". The initial ";" holds no token, so the popup would be
     * empty.
     */
    var bookMarkers: String = ";"
    /**
     * Hand-off list from the search thread to the main thread. Both sides lock on the list itself.
     */
    var pendingResults: MutableList<Verse> = Vector()
    /**
     * Invoked by the go-to-chapter action with the first checked verse and the source label "搜索".
     */
    var verseSelectedCallback: ((bookId: Int, chapter: Int, verse: Int, source: String) -> Unit)? = null

    override fun observeViewModel() {
        super.observeViewModel()
    }

    override fun setupData() {
        // Binds the view model to the layout's data-binding variable.
        binding.searchViewModel = viewModel
    }

    /**
     * Wires the views in order: the result and history adapters, then state restored from the
     * companion, then the range pickers and their defaults, then the translation.
     */
    override fun setupViews() {
        // 初始化结果列表
        binding.lvResult.adapter = BindingListAdapter(searchResults, R.layout.list_item_verse, 1).apply {
            // Tapping a result toggles its check state. The flag is stored on the Verse itself,
            // and checkedVerses, copy, share and go-to-chapter all read it.
            onItemClick = { adapter, item ->
                item.isChecked = !item.isChecked
                adapter.notifyDataSetChanged()
            }
            onBind = { binding, item ->
                if (binding is ListItemVerseBinding) {
                    val bible = currentBible
                    // With a translation set, the content is looked up by that translation's name
                    // and is asserted non-null.
                    val content = if (bible == null) item.getContent() else item.getContent(bible.name)!!
                    val html = item.getHtmlFormat(currentBible, content)
                    binding.tvContent.text = HtmlUtils.toSpanned(html)
                    binding.tvContent.textSize = AppSettings.FontSize
                }
            }
        }
        
        // 滚动监听
        binding.lvResult.setOnScrollListener(object : android.widget.AbsListView.OnScrollListener {
            // Keeps the book button in step with the top visible row. If row 10 is at the top and
            // belongs to book 40, bookId becomes 40 and the button shows that book's simplified
            // name. With no row at that position the button is disabled.
            override fun onScroll(view: android.widget.AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
                firstVisiblePosition = binding.lvResult.firstVisiblePosition
                if (searchResults.size > firstVisiblePosition) {
                    bookId = searchResults[firstVisiblePosition].bookId
                    binding.btnBook.isEnabled = true
                    binding.btnBook.setText(Book.getBook(currentBible, bookId)!!.simplified)
                } else {
                    binding.btnBook.isEnabled = false
                }
            }
            override fun onScrollStateChanged(view: android.widget.AbsListView, scrollState: Int) {}
        })

        // 搜索框清除
        binding.edtSearch.onClear = {
            binding.edtSearch.setText("")
            Verse.keyWords = null
            searchKeyword = ""
            searchResults.clear()
            updateHistoryList()
            org.greenrobot.eventbus.EventBus.getDefault().post(NotifyEvent(NotifyAction.RefreshSearchKey))
            PopupUtils.hideKeyboard(requireActivity())
        }

        // 按钮点击事件
        binding.btnRange.setOnClickListener { onRangeButtonClicked(it) }
        // Hides the range panel and runs a search on the current text.
        binding.btnClose.setOnClickListener { onSearchClicked(it) }
        binding.btnBook.setOnClickListener { onBookButtonClicked(it) }
        binding.btnGotoChapter.setOnClickListener { onGotoChapterClicked(it) }
        binding.btnCopy.setOnClickListener { onCopyClicked(it) }
        binding.btnShare.setOnClickListener { onShareClicked(it) }
        
        // 搜索框事件
        binding.edtSearch.setOnKeyListener { v, keyCode, event -> onEnterKey(v, keyCode, event) }
        binding.edtSearch.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Every edit posts another debounced search. Emptying the box also brings the history
            // list back.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                scheduleDebouncedSearch()
                if (s.toString().trim().isEmpty()) {
                    updateHistoryList()
                }
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        // 历史列表
        binding.lvHistory.adapter = BindingListAdapter(historyList, R.layout.list_item_search_history, 1).apply {
            // A history tap fills the box, moves the cursor to the end and searches at once. The
            // debounced callback posted by setText then finds the same escaped keyword and returns
            // early.
            onItemClick = { _, item ->
                binding.edtSearch.setText(item)
                binding.edtSearch.setSelection(item.length)
                startSearchFromInput()
                PopupUtils.hideKeyboard(requireActivity())
            }
            onBind = { binding, item ->
                if (binding is ListItemSearchHistoryBinding) {
                    binding.textView.text = item
                    binding.textView.setTextColor(ThemeColors.verseColor1)
                }
            }
        }

        // Footer for history
        val footer = PopupUtils.inflateView(context, R.layout.view_search_footer)
        // The footer turns into the "clear history" action. Adding it makes ListView wrap the
        // adapter in a HeaderViewListAdapter, which is why updateHistoryList unwraps it.
        footerText = footer.findViewById(R.id.textView)
        binding.lvHistory.addFooterView(footer)
        footer.setOnClickListener { onClearClicked(it) }

        // 初始化显示
        if (searchKeyword.isNotEmpty()) {
            // This triggers the TextWatcher. Because the text escapes back to searchKeyword, the
            // debounced search returns early.
            binding.edtSearch.setText(searchKeyword.replace("''", "'"))
        } else {
            updateHistoryList()
        }

        // When results survive from an earlier instance, the count and markers are refreshed and
        // the list scrolls to firstVisiblePosition.
        if (searchResults.size > 0) {
            updateResultCount()
            binding.lvResult.setSelection(firstVisiblePosition)
        }

        // 主题颜色
        binding.rootLayout.setBackgroundColor(ThemeColors.backgroundColor)
        binding.edtSearch.setTextColor(ThemeColors.verseColor1)
        binding.textView.setTextColor(ThemeColors.verseColor1)
        footerText?.setTextColor(ThemeColors.verseColor1)

        // 初始化范围选择器
        val booksName: MutableList<String> = Vector()
        // The picker position of each name equals its index in Book.all, and the range handlers
        // map position i to book i + 1.
        for (b in Book.all) {
            booksName.add(b.name)
        }

        // Thirteen preset ranges. Their order must match the index cases in the click handler
        // below.
        rangeAdapter = SelectableListAdapter(
            mutableListOf("全书", "旧约", "新约", "摩西五经", "历史书", "诗歌智慧",
                "大先知书", "小先知书", "四福音", "教会历史", "保罗书信", "其他书信", "启示录"),
            R.layout.list_item_range
        )

        binding.lvRange.adapter = rangeAdapter
        // Maps a preset to a book span, for example index 2 gives 40..66 and index 9 gives 44..44.
        // It selects and scrolls both pickers to the zero-based positions and clears
        // searchKeyword, so the next search reruns under the new range. It does not start a search
        // itself.
        rangeAdapter.onPositionClick = { i ->
            rangeAdapter.selectPosition(i)
            
            when (i) {
                0 -> { fromChapter = 1; toChapter = 66 }
                1 -> { fromChapter = 1; toChapter = 39 }
                2 -> { fromChapter = 40; toChapter = 66 }
                3 -> { fromChapter = 1; toChapter = 5 }
                4 -> { fromChapter = 6; toChapter = 17 }
                5 -> { fromChapter = 18; toChapter = 22 }
                6 -> { fromChapter = 23; toChapter = 27 }
                7 -> { fromChapter = 28; toChapter = 39 }
                8 -> { fromChapter = 40; toChapter = 43 }
                9 -> { fromChapter = 44; toChapter = 44 }
                10 -> { fromChapter = 45; toChapter = 57 }
                11 -> { fromChapter = 58; toChapter = 65 }
                12 -> { fromChapter = 66; toChapter = 66 }
            }
            
            fromAdapter.selectPosition(fromChapter - 1)
            binding.lvFrom.setSelection(fromChapter - 1)
            toAdapter.selectPosition(toChapter - 1)
            binding.lvTo.setSelection(toChapter - 1)
            binding.btnRange.text = rangeAdapter.getItem(i) as CharSequence
            searchKeyword = ""
        }

        fromAdapter = SelectableListAdapter(booksName, R.layout.list_item_range)
        binding.lvFrom.adapter = fromAdapter
        // Choosing a start book collapses the range to that single book. Tapping position 4, for
        // example, gives 5..5 and moves the end picker to match.
        fromAdapter.onPositionClick = { i ->
            fromAdapter.selectPosition(i)
            fromChapter = i + 1
            toChapter = fromChapter
            toAdapter.selectPosition(toChapter - 1)
            binding.lvTo.setSelection(toChapter - 1)
            val b = Book.getBook(fromChapter)
            if (b != null) binding.btnRange.text = b.name
            searchKeyword = ""
        }

        toAdapter = SelectableListAdapter(booksName, R.layout.list_item_range)
        binding.lvTo.adapter = toAdapter
        // Sets only the end book and labels the button "from->to" with simplified names, leaving
        // fromChapter as it was.
        toAdapter.onPositionClick = { i ->
            toAdapter.selectPosition(i)
            toChapter = i + 1
            val f = Book.getBook(fromChapter)
            if (f != null) {
                val t = Book.getBook(toChapter)
                if (t != null) {
                    binding.btnRange.text = String.format("%s->%s", f.simplified, t.simplified)
                }
            }
            searchKeyword = ""
        }

        // 默认值
        rangeAdapter.selectPosition(0)
        // Defaults cover the whole range. Position 65 is book 66.
        fromAdapter.selectPosition(0)
        toAdapter.selectPosition(65)
        binding.lvTo.setSelection(65)

        // Falls back to the first shown translation when the reader has none.
        setCurrentBible(ReaderFragment.currentBible)

        addStyledViews(*arrayOf(binding.btnRange, binding.btnClose, binding.btnGotoChapter, binding.btnCopy, binding.btnShare, binding.btnBook))
        addThemedViews(*arrayOf(binding.rangeHeader, binding.actionMenu))
    }

    /**
     * Translation switcher. It needs at least two shown translations, and a pick clears
     * searchKeyword so the same text is searched again in the new translation.
     */
    override fun onRightButtonClick() {
        val bibles = shownBibles
        if (bibles.isEmpty()) {
            ToastUtils.showLong("没有选择任何译本")
            return
        }
        if (bibles.size == 1) {
            ToastUtils.showLong("当前对照模式下只有这个译本")
            return
        }
        val items: MutableList<String> = Vector()
        for (bib in bibles) {
            items.add(bib.abbreviation)
        }

        PopupUtils.showListPopup(binding.btnRight, items, 120) { parent, view, position, id ->
            if (position >= bibles.size) return@showListPopup
            val bib = bibles[position]
            currentBible = bib
            setRightButtonText(bib.abbreviation)
            searchKeyword = ""
            startSearchFromInput()
        }
    }

    /**
     * Rebuilt on every read from BibleLoader.bibleInfos, keeping their order and only the entries
     * with isShow set.
     */
    val shownBibles: MutableList<BibleInfo>
        get() {
            val bibles: MutableList<BibleInfo> = Vector()
            for (bib in BibleLoader.bibleInfos) {
                if (bib.isShow) bibles.add(bib)
            }
            return bibles
        }

    /**
     * A fresh list of the checked results, in result order.
     */
    val checkedVerses: List<Verse>
        get() {
            val checkedVerses: MutableList<Verse> = Vector()
            for (v in searchResults) {
                if (v.isChecked) checkedVerses.add(v)
            }
            return checkedVerses
        }
    
    /**
     * 在x秒后更新搜索历史列表。
     */
    fun scheduleHistoryUpdate() {
        // Records the search time. updateHistoryPreview returns early unless HISTORY_DEBOUNCE_TIME
        // has passed since the latest call, so for searches 4 s apart only the later callback
        // writes history.
        lastAutoSearchTime = TimeUtils.now()
        Handler(Looper.getMainLooper()).postDelayed({ updateHistoryPreview() }, HISTORY_DEBOUNCE_TIME.toLong())
    }

    /**
     * 开始搜索查询词。
     */
    private fun startSearchFromInput() {
        // Trims characters up to space and doubles single quotes, so "God's" becomes "God''s".
        // Equal input is skipped.
        var queryText = binding.edtSearch.text.toString().trim { it <= ' ' }.replace("'", "''")
        if (queryText == searchKeyword) return
        
        // Empty input only clears the keywords. The TextWatcher handles showing the history.
        if (TextUtils.isEmpty(queryText)) {
            Verse.keyWords = null
            return
        }
        
        // Switches to the results view before the remaining checks, so an input that stops below
        // still leaves the history hidden.
        binding.lvHistory.visibility = View.GONE
        binding.lvResult.visibility = View.VISIBLE
        binding.rangeLayout.visibility = View.GONE

        // 当只有‘/’时将不会执行查询
        val query = queryText.replace("/", "").trim { it <= ' ' }
        // Input made only of "/" and spaces, such as "//", runs no query.
        if (TextUtils.isEmpty(query)) {
            return
        }
        
        // A space gives isOr = false and a slash alone gives isOr = true; both split on spaces and
        // slashes. "a b" gives [a, b] with false, "a/b" gives [a, b] with true, and "a b/c" gives
        // [a, b, c] with false plus a toast.
        var isOr = true
        
        if (queryText.contains(" ")) {
            isOr = false
            Verse.keyWords = queryText.split(Regex("[ /]"), 0).toTypedArray()
            if (queryText.contains("/")) {
                ToastUtils.showLong("包含空格和“/”时“/”无效")
            }
        } else {
            isOr = true
            Verse.keyWords = queryText.split(Regex("[ /]"), 0).toTypedArray()
        }
        
        // The keyword is recorded and history scheduled before the translation checks below.
        searchKeyword = queryText
        scheduleHistoryUpdate()
        
        val b = currentBible
        if (b == null) return
        
        if (TextUtils.isEmpty(b.dbName)) {
            ToastUtils.showLong("该译本有问题无法打开，请删除后重新下载。")
            return
        }
        
        // The handler hides the bar again when message -999 arrives.
        binding.progressBar.visibility = View.VISIBLE
        ThreadUtils.executeInBackground(Runnable {
            // Verse.keyWords and the range fields are read when the task runs, not when it is
            // queued.
            val kw = Verse.keyWords
            if (kw != null) {
                searchVerses(currentBible!!, kw, isOr, fromChapter, toChapter)
            }
        })
    }
    
    /**
     * Runs on a background thread. When a search is already running, the call marks the search
     * pending and returns. Results go through pendingResults and message -999, so the main thread alone touches
     * searchResults.
     */
    fun searchVerses(bib: BibleInfo, words: Array<String>, isOr: Boolean, bookId1: Int, bookId2: Int) {
        // The check and the set happen under one lock. A second caller only flags pendingSearch
        // and drops its own arguments, and the handler later reruns from the current input text.
        synchronized(this) {
            if (searching) {
                pendingSearch = true
                return
            }
            searching = true
        }
        // The query runs outside the lock, so it can take long without blocking other callers.
        val verses = searchRepository.searchVerses(bib, words, isOr, bookId1, bookId2)
        synchronized(pendingResults) {
            pendingResults.clear()
            pendingResults.addAll(verses)
        }
        // The message carries the result count in its data bundle, though the handler reads only
        // the what code.
        val m = Message()
        m.what = -999
        val b = m.data
        b.putInt("count", verses.size)
        // searching is cleared and the message sent under the same lock. A pendingSearch set by
        // another caller before this point is therefore visible when the main thread handles -999.
        synchronized(this) {
            searching = false
            uiHandler.sendMessage(m)
        }
        org.greenrobot.eventbus.EventBus.getDefault().post(NotifyEvent(NotifyAction.RefreshSearchKey))
    }

    /**
     * Main-looper handler. Message -999 copies pendingResults into searchResults and may rerun a
     * queued search. Message -1 offers to delete the translation's database file.
     */
    private val uiHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            try {
                if (msg.what == -999) {
                    binding.progressBar.visibility = View.GONE
                    // The list is cleared and the adapter notified before the copy, and
                    // updateResultCount notifies again after it.
                    searchResults.clear()
                    (binding.lvResult.adapter as android.widget.BaseAdapter).notifyDataSetChanged()
                    synchronized(pendingResults) { for (verse in pendingResults) searchResults.add(verse) }
                    updateResultCount()
                    // Clearing searchKeyword makes the rerun search the current text even if it
                    // matches the search that just ended.
                    if (pendingSearch) {
                        pendingSearch = false
                        searchKeyword = ""
                        AppLog.verbose("begin research")
                        startSearchFromInput()
                    }
                } else if (msg.what == -1) {
                    AlertMessageDialog.show(requireActivity(), "出错了",
                        "可能译本数据出现问题，如多次尝试失败，请删除译本重新下载。",
                        mutableListOf("删除译本", "关闭")) { i ->
                        if (i == 0) FileUtils.deleteFilePath(currentBible!!.dbName!!)
                        true
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    
    /**
     * 经过一段时间后再搜索（防抖动）
     */
    private fun scheduleDebouncedSearch() {
        // Each keystroke posts its own delayed callback and none is cancelled. With keys at 0 ms
        // and 300 ms, the 500 ms callback sees 200 ms of quiet and returns, and the 800 ms one
        // sees 500 ms and searches.
        lastInputTime = TimeUtils.now()
        Handler(Looper.getMainLooper()).postDelayed({ onDebouncedSearchTimeout(SEARCH_DEBOUNCE_TIME) }, SEARCH_DEBOUNCE_TIME.toLong())
    }

    private fun onDebouncedSearchTimeout(delay: Int) {
        if ((Date().time - lastInputTime) < delay) return
        // While a search runs, the request is only flagged, and the -999 handler starts it
        // afterwards.
        if (searching) {
            pendingSearch = true
            return
        }
        startSearchFromInput()
    }

    // 书卷弹窗
    fun showBookPopup(anchor: View) {
        // The grid, adapter and popup are built once and reused on later calls.
        if (bookGrid == null) {
            bookGrid = androidx.recyclerview.widget.RecyclerView(requireContext())
            bookGrid!!.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DisplayUtils.dp2px(400f)
            )
            bookGrid!!.setBackgroundColor(androidx.core.content.ContextCompat.getColor(requireContext(), R.color.background))
            bookGrid!!.layoutManager = GridLayoutManager(context, 5)
            bookAdapter = CatalogAdapter(bookItems)
            bookGrid!!.adapter = bookAdapter
            bookGrid!!.addItemDecoration(BookSpacingDecoration(requireContext()))

            // Scrolls to the first result of the tapped book by a linear scan. If no result
            // matches, the position is left unchanged.
            bookAdapter!!.onItemClickListener = { _, item ->
                // 跳转到该卷书的第一条搜索结果
                bookId = item.bookId
                for (i in searchResults.indices) {
                    if (searchResults[i].bookId == bookId) {
                        binding.lvResult.setSelection(i)
                        break
                    }
                }
                bookPopup!!.dismiss()
            }

            bookPopup = PopupUtils.createSimplePopup(bookGrid!!, 300)
        }

        // Items are rebuilt in Book.all order for each book whose "<id>" token appears in
        // bookMarkers. The angle brackets stop "<1>" from matching inside "<14>". Names are
        // replaced by the current translation's names when it has that book.
        bookItems.clear()
        for (b in Book.all) {
            val bid = String.format("<%d>", b.id)
            if (bookMarkers.contains(bid)) {
                val bk = bookAdapter!!.CatalogItem()
                bk.bookId = b.id
                bk.name = b.name
                bk.simplified = b.simplified
                val b2 = Book.getBook(currentBible, b.id)
                if (b2 != null) {
                    bk.name = b2.name
                    bk.simplified = b2.simplified
                }
                bookItems.add(bk)
            }
        }
        bookAdapter!!.notifyDataSetChanged()

        bookPopup?.showAtLocation(anchor, Gravity.END or Gravity.BOTTOM, 0, 0)
    }

    /**
     * Unchecks every result and redraws the list. Copy, share and go-to-chapter call this after
     * acting.
     */
    fun clearCheckedVerses() {
        for (v in searchResults) {
            if (v.isChecked) v.isChecked = false
        }
        (binding.lvResult.adapter as android.widget.BaseAdapter).notifyDataSetChanged()
    }

    /**
     * 更新历史列表
     */
    private fun updateHistoryPreview() {
        // The stored history is rebuilt with the current keyword first, followed by up to 5 older
        // non-empty lines, each newline-terminated. Older lines equal to the keyword are dropped
        // first. Example: keyword "x" and history "a\nx\nb\n" give "x\na\nb\n".
        if ((Date().time - lastAutoSearchTime) < HISTORY_DEBOUNCE_TIME) return
        val sb = StringBuilder()
        // The keyword is stored in escaped form, with quotes doubled. An empty keyword writes an
        // empty first line, which updateHistoryList skips.
        sb.append(searchKeyword + "\n")
        // Lines are compared after trimming, so older copies of the keyword with surrounding
        // spaces are dropped as well.
        val histories = searchHistory.split("\n").filter { it.trim() != searchKeyword }
        var j = 0
        for (i in histories.indices) {
            val history = histories[i].trim()
            if (!history.isEmpty()) {
                sb.append(history.trim() + "\n")
                j++
            }
            if (j >= 5) break
        }
        searchHistory = sb.toString()
    }

    /**
     * Searches only on Enter key-down and returns false, so the event still reaches the default
     * handling.
     */
    private fun onEnterKey(view: View, keyCode: Int, event: KeyEvent): Boolean {
        if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.action == KeyEvent.ACTION_DOWN)) {
            startSearchFromInput()
            PopupUtils.hideKeyboard(context as Activity)
        }
        return false
    }

    private fun onSearchClicked(view: View) {
        binding.rangeLayout.visibility = View.GONE
        startSearchFromInput()
    }

    /**
     * Clears the stored history. updateHistoryList returns early on an empty history, so the list
     * stays hidden until a new keyword is saved.
     */
    private fun onClearClicked(view: View) {
        searchHistory = ""
        binding.lvHistory.visibility = View.GONE
    }

    /**
     * Only the first checked result is used. Checks are cleared after the callback, and with none
     * checked a toast is shown.
     */
    private fun onGotoChapterClicked(view: View) {
        for (v in searchResults) {
            if (v.isChecked) {
                verseSelectedCallback?.invoke(v.bookId, v.chapterId, v.verseId, "搜索")
                clearCheckedVerses()
                return
            }
        }
        ToastUtils.showShort("请先选择经句")
    }

    private fun onCopyClicked(view: View) {
        // getShareText is given the checked verses. An empty result means nothing usable was
        // checked, and then the clipboard is left alone.
        val text = Verse.getShareText(currentBible, checkedVerses)
        if (TextUtils.isEmpty(text)) {
            ToastUtils.showShort("请选择要分享的经句")
            return
        }
        ClipboardUtils.copyText(requireContext(), text)
        clearCheckedVerses()
    }

    private fun onShareClicked(view: View) {
        // Same check as copy, but the text goes to a share dialog instead.
        val text = Verse.getShareText(currentBible, checkedVerses)
        if (TextUtils.isEmpty(text)) {
            ToastUtils.showShort("请选择要分享的经句")
            return
        }
        ShareHelper.showShareDialog(requireContext(), text)
        clearCheckedVerses()
    }

    private fun onBookButtonClicked(view: View) {
        showBookPopup(view)
    }

    private fun onRangeButtonClicked(view: View) {
        binding.rangeLayout.visibility = View.VISIBLE
    }

    /**
     * 刷新搜索历史
     */
    private fun updateHistoryList(): Boolean {
        // An empty history returns false without touching any visibility.
        if (searchHistory.isEmpty()) return false
        historyList.clear()
        val arr = searchHistory.split("\n")
        for (s in arr) {
            if (s.isNotEmpty()) historyList.add(s)
        }

        // The footer wrap means the BindingListAdapter must be unwrapped to be notified.
        val adapter = binding.lvHistory.adapter
        if (adapter is android.widget.HeaderViewListAdapter) {
            val wrappedAdapter = adapter.wrappedAdapter
            (wrappedAdapter as android.widget.BaseAdapter).notifyDataSetChanged()
        } else if (adapter is android.widget.BaseAdapter) {
            adapter.notifyDataSetChanged()
        }

        // History stays hidden when every stored line is empty.
        binding.lvHistory.visibility = if (historyList.size == 0) View.GONE else View.VISIBLE
        binding.lvResult.visibility = if (arr.isEmpty()) View.VISIBLE else View.GONE
        binding.textView.text = ""

        return historyList.isNotEmpty()
    }

    /**
     * 刷新结果集
     */
    fun updateResultCount() {
        if (currentBible == null) return
        // The count text is blanked when there is no keyword.
        binding.textView.text = String.format("共搜索到匹配的结果%d条", searchResults.size)
        if (searchKeyword.trim { it <= ' ' }.isEmpty()) binding.textView.text = ""
        (binding.lvResult.adapter as android.widget.BaseAdapter).notifyDataSetChanged()
        // Rebuilds the book markers from the results; see bookMarkers for the format.
        bookMarkers = ""
        for (v in searchResults) {
            val vs = String.format("<%d>", v.bookId)
            if (!bookMarkers.contains(vs)) bookMarkers += vs
        }
        // The book button appears only when there are results.
        binding.btnBook.visibility = if (searchResults.isEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * A null argument falls back to the first shown translation, or to none. The search is not
     * rerun.
     */
    fun setCurrentBible(b: BibleInfo?) {
        if (b == null) {
            val bibles = shownBibles
            if (bibles.isNotEmpty()) {
                val bible = bibles[0]
                currentBible = bible
                setRightButtonText(bible.abbreviation)
            } else {
                currentBible = null
                setRightButtonText("没有译本")
            }
        } else {
            currentBible = b
            setRightButtonText(b.abbreviation)
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    fun onBibleChangedEvent(event: BibleChangedEvent) {
        // Switching translation through this event changes only currentBible and the label. The
        // current results stay until the next search.
        setCurrentBible(event.bibleInfo)
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    fun onSettingsChangedEvent(event: SettingsChangedEvent) {
        // Only ColorsChanged is handled. It reapplies the theme colors and redraws the results,
        // and other settings types are ignored.
        when (event.type) {
            SettingsType.ColorsChanged -> {
                binding.rootLayout.setBackgroundColor(ThemeColors.backgroundColor)
                binding.edtSearch.setTextColor(ThemeColors.verseColor1)
                binding.textView.setTextColor(ThemeColors.verseColor1)
                footerText?.setTextColor(ThemeColors.verseColor1)
                (binding.lvResult.adapter as android.widget.BaseAdapter).notifyDataSetChanged()
            }
            else -> {}
        }
    }
}
