/*
 * Shows the verses of one Bible translation whose text contains a keyword, with the matching
 * tagged numbers highlighted in red, inside a chosen range of books. updateSearch stores the
 * keyword, translation and testament, then rebuilds the range pickers and calls startSearch.
 * startSearch runs queryVerses on a worker thread, which fills dbVerses and posts a message to
 * resultHandler. The handler then copies those verses into searchResults on the main thread and
 * refreshes the list. Calls made before the fragment is added only set searchPending, and
 * onViewCreated replays them.
 */
package app.bible.related

import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.BaseAdapter
import androidx.annotation.LayoutRes
import app.adapter.SelectableListAdapter
import app.databinding.FragmentOriginalRelatedBinding
import app.databinding.ListItemSearchRelatedBinding
import app.event.NotifyAction
import app.event.NotifyEvent
import app.event.SettingsChangedEvent
import app.event.SettingsType
import app.sync.BibleLoader
import app.ui.base.BaseVmPageFragment
import app.util.AppLog
import app.util.ToastUtils
import app.util.HtmlUtils
import app.util2.AppSettings
import app.util2.ThemeColors
import adapters.BindingListAdapter
import com.cz.bible2.R
import com.cz.bible2.model.entity.BibleInfo
import com.cz.bible2.model.entity.Book
import com.cz.bible2.model.entity.Verse
import com.cz.bible2.ui.original.OriginalRelatedViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Vector
import java.util.regex.Pattern

class OriginalRelatedFragment : BaseVmPageFragment<OriginalRelatedViewModel, FragmentOriginalRelatedBinding>() {

    /**
     * Called when a result row is tapped, with the verse's book, chapter and verse ids and a fixed
     * hint string.
     */
    var onVerseSelected: ((bookId: Int, chapterId: Int, verseId: Int, hint: String?) -> Unit)? = null

    private var bible: BibleInfo? = null
    /**
     * Backs the result list adapter and is changed only on the main thread; dbVerses is the list
     * the worker thread fills.
     */
    val searchResults: MutableList<Verse> = Vector()
    private var keyword = ""
    private var isOldTestament = true
    /**
     * Book ids run from 1 to 66, with 1..39 in one testament and 40..66 in the other; queryVerses
     * only filters on a bound that differs from 1 or 66.
     */
    private var fromBookId = 1
    private var toBookId = 66
    private var rangeAdapter: SelectableListAdapter? = null
    private var fromBookAdapter: SelectableListAdapter? = null
    private var toBookAdapter: SelectableListAdapter? = null
    /**
     * Filled by queryVerses on the worker thread and read by resultHandler after the -999 message
     * arrives.
     */
    var dbVerses: MutableList<Verse> = Vector()
    /**
     * Set when a search is asked for before the fragment is added, so that onViewCreated can run
     * it later.
     */
    private var searchPending = false
    /**
     * Set when a search is asked for while one is still running; the handler starts one more
     * search when the current one finishes.
     */
    private var researchPending = false
    private var isSearching = false
    /**
     * Bound to the main looper, so the copy into searchResults and the UI refresh happen on the UI
     * thread, not on the query thread.
     */
    private val resultHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            try {
                // Only the -999 code that queryVerses sends is handled; any other message is
                // ignored.
                if (msg.what == -999) {
                    // isSearching is cleared before the pending re-search check, so the
                    // startSearch call below is not turned back into another pending flag.
                    isSearching = false
                    searchResults.clear()

                    for (verse in dbVerses) {
                        searchResults.add(verse)
                    }

                    refreshResultCount()
                    if (researchPending) {
                        researchPending = false
                        AppLog.verbose("begin research")
                        startSearch()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun setBibleInfo(info: BibleInfo?) {
        bible = info
    }

    override fun setupViews() {
        val adapter = BindingListAdapter<Verse>(searchResults, R.layout.list_item_search_related, 1)
        binding.listView4.adapter = adapter
        adapter.onItemClick = { _, item ->
            onVerseSelected?.invoke(item.bookId, item.chapterId, item.verseId, "原文相关经文")
        }

        // Each row shows the verse header in bold, in the chapter colour, then a line break, then
        // the verse text with its tags rewritten by highlightKeyword.
        adapter.onBind = { itemBinding, item ->
            itemBinding.run {
                if (this is ListItemSearchRelatedBinding) {
                    val html = if (bible == null) {
                        item.getContent()
                    } else {
                        item.getContent(bible!!.name)!!
                    }
                    val htmlTxt = highlightKeyword(html)
                    val txt = "<font color='#${HtmlUtils.rgbHex(ThemeColors.chapterColor)}'><b>" +
                            "${item.getHeader(BibleLoader.findBibleByName(bible!!.name))}</b></font><br>" +
                            htmlTxt

                    textView.text = HtmlUtils.toSpanned(txt)
                    textView.textSize = AppSettings.FontSize
                    textView.setTextColor(ThemeColors.verseColor1)
                }
            }
        }

        // Closing the bottom range panel applies the newly chosen range by searching again.
        binding.btnClose.setOnClickListener {
            binding.layoutBottom.visibility = View.GONE
            startSearch()
        }

        binding.root.run {
            setBackgroundColor(ThemeColors.backgroundColor)
        }

        binding.titleView.setTextColor(ThemeColors.verseColor1)

        setupBookRange(isOldTestament)

        addStyledViews(*arrayOf(
            binding.btnClose))

        addThemedViews(*arrayOf(
            binding.rangeHeader
        ))
    }

    override fun setupData() {
        binding.viewModel = viewModel
    }

    override fun observeViewModel() {
        super.observeViewModel()
    }

    /**
     * Rebuilds the three pickers (preset ranges, first book, last book) for one testament and
     * resets the range to the whole testament. List positions map to book ids with an offset of 1
     * for the first testament and 40 for the second, so id = position + offset.
     */
    fun setupBookRange(isOt: Boolean) {
        setRightButtonText(if (isOt) "旧约" else "新约")

        rangeAdapter = SelectableListAdapter(if (isOt)
            mutableListOf( "旧约", "摩西五经", "历史书", "诗歌智慧", "大先知书","小先知书")
        else
            mutableListOf( "新约", "四福音", "教会历史", "保罗书信", "其他书信","启示录"),
            R.layout.list_item_range)

        // Choosing a preset sets both bounds, then selects and scrolls both book lists to them.
        // For example, position 2 in the second testament sets 44..44, which selects and scrolls
        // to position 4 in both lists.
        rangeAdapter!!.onPositionClick = { position ->
            rangeAdapter!!.selectPosition(position)
            if (isOt) {
                // 旧约
                when (position) {
                    0 -> {
                        // 旧约
                        fromBookId = 1
                        toBookId = 39
                    }

                    1 -> {
                        // 摩西五经
                        fromBookId = 1
                        toBookId = 5
                    }

                    2 -> {
                        // 历史书
                        fromBookId = 6
                        toBookId = 17
                    }

                    3 -> {
                        // 诗歌智慧
                        fromBookId = 18
                        toBookId = 22
                    }

                    4 -> {
                        // 大先知书
                        fromBookId = 23
                        toBookId = 27
                    }

                    5 -> {
                        // 小先知书
                        fromBookId = 28
                        toBookId = 39
                    }
                }

                fromBookAdapter!!.selectPosition(fromBookId - 1)
                binding.listView.setSelection(fromBookId - 1)

                toBookAdapter!!.selectPosition(toBookId - 1)
                binding.listView3.setSelection(toBookId - 1)
            } else {
                // 新约
                when (position) {
                    0 -> {
                        // 新约
                        fromBookId = 40
                        toBookId = 66
                    }

                    1 -> {
                        // 四福音
                        fromBookId = 40
                        toBookId = 43
                    }

                    2 -> {
                        // 教会历史
                        fromBookId = 44
                        toBookId = 44
                    }

                    3 -> {
                        // 保罗书信
                        fromBookId = 45
                        toBookId = 57
                    }

                    4 -> {
                        // 其他书信
                        fromBookId = 58
                        toBookId = 65
                    }

                    5 -> {
                        // 启示录
                        fromBookId = 66
                        toBookId = 66
                    }
                }

                fromBookAdapter!!.selectPosition(fromBookId - 40)
                binding.listView.setSelection(fromBookId - 40)

                toBookAdapter!!.selectPosition(toBookId - 40)
                binding.listView3.setSelection(toBookId - 40)
            }

            setRightButtonText(rangeAdapter!!.getItem(position) as String)
        }

        binding.listView2.adapter = rangeAdapter

        val adapterBooks: MutableList<String> = Vector()
        // Only the testament's books are listed, so the list position plus the offset gives back
        // the book id.
        for (book in Book.all) {
            if ((isOt && book.id < 40) || (!isOt && book.id >= 40)) {
                adapterBooks.add(book.name)
            }
        }

        fromBookAdapter = SelectableListAdapter(adapterBooks, R.layout.list_item_range)
        binding.listView.adapter = fromBookAdapter
        // Choosing a first book also sets the last book to it, so the range is always one book
        // until a last book is chosen.
        fromBookAdapter!!.onPositionClick = { position ->
            fromBookAdapter!!.selectPosition(position)
            fromBookId = if (isOt) {
                position + 1
            } else {
                position + 40
            }
            toBookId = fromBookId
            toBookAdapter!!.selectPosition(toBookId - if (isOt) 1 else 40)
            binding.listView3.setSelection(toBookId - if (isOt) 1 else 40)
            val fromBook = Book.getBook(fromBookId)
            setRightButtonText(fromBook!!.name)
        }

        toBookAdapter = SelectableListAdapter(adapterBooks, R.layout.list_item_range)
        binding.listView3.adapter = toBookAdapter
        // The last book is not checked against the first book, so the two bounds can be chosen in
        // either order.
        toBookAdapter!!.onPositionClick = { position ->
            toBookAdapter!!.selectPosition(position)
            toBookId = if (isOt) {
                position + 1
            } else {
                position + 40
            }
            val txt = String.format("%s->%s", Book.getBook(fromBookId)!!.simplified, Book.getBook(toBookId)!!.simplified)
            setRightButtonText(txt)
        }

        // Selects the whole-testament preset: position 38 is book 39 and position 26 is book 66,
        // the last book of each testament.
        rangeAdapter!!.selectPosition(0)
        fromBookAdapter!!.selectPosition(0)
        toBookAdapter!!.selectPosition(if (isOt) 38 else 26)
        binding.listView3.setSelection(if (isOt) 38 else 26)

        if (isOt) {
            fromBookId = 1
            toBookId = 39
        } else {
            fromBookId = 40
            toBookId = 66
        }
    }

    /**
     * Always clears the current results first, so an empty keyword leaves an empty list. The
     * search is then skipped with no bible, and skipped with a toast when the translation has no
     * database name.
     */
    fun startSearch() {
        if (!isAdded) {
            searchPending = true
            return
        }

        searchResults.clear()
        (binding.listView4.adapter as BaseAdapter).notifyDataSetChanged()
        if (TextUtils.isEmpty(keyword)) {
            return
        }

        binding.listView4.visibility = View.VISIBLE
        binding.layoutBottom.visibility = View.GONE
        if (bible == null) {
            return
        }

        if (TextUtils.isEmpty(bible!!.dbName)) {
            ToastUtils.showLong("该译本有问题无法打开，请删除后重新下载。")
            return
        }

        // Only one query thread runs at a time; a request made during a search is remembered and
        // run by resultHandler.
        if (isSearching) {
            researchPending = true
            return
        }
        isSearching = true
        object : Thread() {
            override fun run() {
                queryVerses(bible!!, keyword, fromBookId, toBookId)
            }
        }.start()
    }

    /**
     * The arguments are stored before the isAdded check, so a search replayed by onViewCreated
     * uses the latest keyword and translation.
     */
    fun updateSearch(bible: BibleInfo?, keyword: String, isOldTestament: Boolean) {
        this.keyword = keyword
        this.isOldTestament = isOldTestament
        this.bible = bible
        if (!isAdded) {
            searchPending = true
            return
        }

        setupBookRange(isOldTestament)
        startSearch()
    }

    /**
     * The title shows the keyword, the text of binding.button and the result count; it is blanked
     * when the keyword is empty.
     */
    fun refreshResultCount() {
        if (bible == null) {
            return
        }

        binding.titleView.text = String.format("%s在 %s 中共出现%d次",
            keyword,
            binding.button.text,
            searchResults.size)

        if (TextUtils.isEmpty(keyword)) {
            binding.titleView.text = ""
        }

        (binding.listView4.adapter as BaseAdapter).notifyDataSetChanged()
    }

    @Suppress("DEPRECATION")
    private fun queryVerses(bibleInfo: BibleInfo, keyword: String, fromBookId: Int, toBookId: Int) {
        var rangeBookSql = ""
        // the keyword pattern is bound as a query argument
        val keySql = "Scripture like ? and "
        // Examples: 1..66 gives no range clause, 40..66 gives "Book >= 40", 1..39 gives "Book <=
        // 39", and 6..17 gives "Book >= 6 and Book <= 17".
        if (fromBookId > 1) {
            rangeBookSql = "Book >= $fromBookId"
        }

        if (toBookId < 66) {
            rangeBookSql = if (TextUtils.isEmpty(rangeBookSql)) {
                "${rangeBookSql}Book <= $toBookId"
            } else {
                "$rangeBookSql and Book <= $toBookId"
            }
        }

        val conditionSql = if (TextUtils.isEmpty(rangeBookSql)) {
            // With no range clause, the last 4 characters "and " are dropped, which leaves
            // "Scripture like ? ".
            keySql.substring(0, keySql.length - 4)
        } else {
            keySql + rangeBookSql
        }

        val sql = String.format("SELECT * FROM Bible where %s order by Book,Chapter,Verse", conditionSql)
        dbVerses.clear()
        val p: String = bibleInfo.dbName!!
        var count = 0
        // The database is opened read-only for this one query and closed in the finally block,
        // even if the query throws.
        val tmpDb = SQLiteDatabase.openDatabase(p, null,
            SQLiteDatabase.OPEN_READONLY or SQLiteDatabase.NO_LOCALIZED_COLLATORS)
        try {
            // The keyword is wrapped in % for a substring match; under SQL LIKE rules, any % or _
            // inside the keyword also acts as a wildcard.
            val c = tmpDb.rawQuery(sql, arrayOf("%$keyword%"))
            c.use {
                while (c.moveToNext()) {
                    val bookId = c.getInt(c.getColumnIndex("Book"))
                    val chapter = c.getInt(c.getColumnIndex("Chapter"))
                    val verse = c.getInt(c.getColumnIndex("Verse"))
                    val content = c.getString(c.getColumnIndex("Scripture"))
                    val tmpVerse = Verse()
                    tmpVerse.bookId = bookId
                    tmpVerse.chapterId = chapter
                    tmpVerse.verseId = verse
                    tmpVerse.setContent(bibleInfo.name, content)
                    // The book's short name is looked up from its id for every row; a book id that
                    // Book.getBook cannot find throws here.
                    tmpVerse.simplified = Book.getBook(bookId)!!.simplified
                    dbVerses.add(tmpVerse)

                    count++
                }
            }
        } finally {
            tmpDb.close()
        }
        val msg = Message()
        msg.what = -999
        msg.data.putInt("count", count)
        // dbVerses is complete by the time this message is sent, so the handler copies a finished
        // list.
        resultHandler.sendMessage(msg)
        EventBus.getDefault().post(NotifyEvent(NotifyAction.RefreshSearchKey))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSettingsChangedEvent(event: SettingsChangedEvent) {
        when(event.type) {
            SettingsType.ColorsChanged -> {
                binding.root.run {
                    setBackgroundColor(ThemeColors.backgroundColor)
                }

                binding.titleView.setTextColor(ThemeColors.verseColor1)
            }

            else -> {}
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Replays a search that was asked for before the view existed.
        if (searchPending) {
            startSearch()
        }
    }

    /**
     * Rewrites each tag like <H1234>, with or without surrounding braces, into escaped visible
     * text such as &lt;1234&gt;. Tags named WTG or WTH get parentheses instead, so <WTG5719>
     * becomes (5719). A tag whose letters and digits equal the keyword, ignoring case, is wrapped
     * in red.
     */
    private fun highlightKeyword(txt: String): String {
        val pattern = Pattern.compile("[{]*<([a-zA-Z]+)(\\d+)>[}]*")
        var str = txt
        var matcher = pattern.matcher(txt)
        while (matcher.find()) {
            val tag = matcher.group(1)
            // Removes the tag letters, so "{<H1234>}" becomes "{<1234>}"; the braces are kept.
            var strong = matcher.group().replace(tag, "")
            if (tag == "WTG" || tag == "WTH") {
                strong = matcher.group().replace(tag, "").replace("<", "(")
                    .replace(">", ")")
            }
            strong = strong.replace("<", "&lt;")
                .replace(">", "&gt;")
            if (keyword.compareTo(
                    String.format(
                        "<%s>",
                        matcher.group(1) + matcher.group(2)
                    ), ignoreCase = true
                ) == 0
            ) {
                strong = String.format("<font color='#ff0000'>%s</font>", strong)
            }
            // Braces are turned into character classes so the matched text can be used as a regex.
            // Only the first occurrence is replaced, and matching restarts on the new string; the
            // replaced tag no longer matches the pattern, so the loop moves on.
            str = str.replaceFirst(matcher.group().replace("{", "[{]")
                .replace("}", "[}]").toRegex(), strong)
            matcher = pattern.matcher(str)
        }

        return str
    }

    @LayoutRes
    override fun getLayoutId(): Int = R.layout.fragment_original_related

    @Suppress("UNCHECKED_CAST")
    override fun viewModelClass(): Class<OriginalRelatedViewModel> {
        return OriginalRelatedViewModel::class.java
    }

    /**
     * Opens the bottom range panel; the search runs again only when btnClose hides it.
     */
    override fun onRightButtonClick() {
        binding.layoutBottom.visibility = View.VISIBLE
    }

    companion object {
        fun create(): OriginalRelatedFragment {
            return OriginalRelatedFragment()
        }
    }
}
