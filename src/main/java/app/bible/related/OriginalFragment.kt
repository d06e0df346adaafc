/*
 * Shows the original-language view of one verse on two tab pages. The dictionary page renders the
 * verse from a Strong-tagged bible with clickable numbers that load lexicon entries. The
 * word-analysis page is built from a parsing database, and each of its words links to a row of a
 * list. showVerse is the single redraw path: the verse-number strip, the previous and next
 * buttons, the event handlers, settings changes and the bible popup all go through it, and a
 * request made before the fragment is added is parked in verse and replayed in onViewCreated.
 * bookId, chapterId and verseId hold the current position, and the test bookId <= 39 picks fonts,
 * dictionary, word numbering and alignment throughout. layoutViews switches between a stacked and
 * a side-by-side arrangement, and in the stacked one the scroll view heights are capped after a
 * short delay.
 */
package app.bible.related

import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import com.cz.bible2.App
import com.cz.bible2.R
import com.cz.bible2.model.entity.BibleInfo
import com.cz.bible2.model.entity.Book
import com.cz.bible2.model.entity.Verse
import com.cz.bible2.ui.MainActivity
import com.cz.bible2.ui.original.OriginalViewModel
import com.google.android.material.tabs.TabLayout

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import adapters.BindingListAdapter
import adapters.ViewListPagerAdapter

import app.adapter.NumberAdapter

import app.databinding.FragmentOriginalBinding
import app.databinding.ViewOriginalDictBinding
import app.databinding.ViewOriginalWordsBinding

import app.download.DownloadFragment

import app.event.NotifyAction
import app.event.NotifyEvent
import app.event.SelectAction
import app.event.SelectEvent
import app.event.SettingsChangedEvent
import app.event.SettingsType

import app.util.FileUtils
import app.util.PathUtils

import app.sync.BibleLoader
import app.sync.ParsingDb

import app.ui.base.BaseVmPageFragment

import app.ui.dialogs.AlertMessageDialog
import app.ui.dialogs.InputDialog

import app.util.AppLog
import app.util.ClipboardUtils
import app.util.DeviceUtils
import app.util.DisplayUtils
import app.util.PopupUtils
import app.util.SharedPrefsHelper
import app.util.ThreadUtils
import app.util.ToastUtils

import app.util2.AppSettings
import app.util2.ClickableLink
import app.util2.CustomTypefaceSpan
import app.util2.ErrorLogger
import app.util2.ThemeColors
import app.util2.TimeUtils

import java.util.Date
import java.util.regex.Pattern

import org.greenrobot.eventbus.ThreadMode

class OriginalFragment : BaseVmPageFragment<OriginalViewModel, FragmentOriginalBinding>() {

    companion object {
        /**
         * Creates a bare instance; the verse to show arrives later through showVerse or
         * selectBookChapter, which store it in verse while the fragment is not added.
         */
        fun createFragment() = OriginalFragment()
    }

    /**
     * Popup listing the Strong-tagged bibles; it is created on the first showStrongPopup call and
     * reused afterwards.
     */
    var popupWindow: PopupWindow? = null
    /**
     * Cached Strong-tagged bible. getStrongBible fills it on first use and the popup overwrites it
     * when the user picks another, so while it is non-null the stored preference is not read
     * again.
     */
    var bibleInfo: BibleInfo? = null
    /**
     * Request saved while the fragment is not added; onViewCreated replays it through showVerse,
     * and nothing clears it afterwards.
     */
    var verse: Verse? = null

    /**
     * Current book, chapter and verse as last set by showVerse after clamping; a zero book or
     * chapter means nothing has been shown yet, which refreshCurrentVerse checks.
     */
    var bookId = 0
    var chapterId = 0
    var verseId = 0
    private lateinit var numberAdapter: NumberAdapter

    lateinit var dictBinding: ViewOriginalDictBinding
    lateinit var wordsBinding: ViewOriginalWordsBinding
    /**
     * False while layoutViews rearranges the pages; the height adjusters and the delayed apply
     * methods do nothing until it is true again.
     */
    var layoutDone = false
    /**
     * True when layoutViews chose the side-by-side arrangement; in that mode the scroll views fill
     * their half and no height capping runs.
     */
    var landscape = false
    var strongListView: ListView? = null
    private val scriptureLoader = BibleLoader()
    /*
     * long click event
     */
    private var longClickListener = View.OnLongClickListener { v -> onTextLongClick(v) }
    /*
     * 布局变化时调整ScrollView的高度
     */
    private var layoutChangeListener = View.OnLayoutChangeListener { view, i, i2, i3, i4, i5, i6, i7, i8 ->
        adjustScrollHeight(view, i, i2, i3, i4, i5, i6, i7, i8)
    }

    /**
     * Supplies the per-verse word parsing rows and the lexicon lookups by number; showVerse and
     * loadStrongEntry both query it.
     */
    private val strongLoader = ParsingDb()

    /**
     * Installed on every number link built by buildStrongSpans. It moves the single highlight to
     * the tapped link, stores the code in angle brackets for the related search (code H430 gives
     * <H430>) and enables that search, then loads the number's lexicon entry. The entry is loaded
     * even when the text is not spannable.
     */
    var spanClickHandler: (ClickableLink, String?, Int) -> Unit = { span, code, num ->
        AppLog.verbose("${num}.")
        if (dictBinding.tvCodedScripture.text is Spannable) {
            val spannable = dictBinding.tvCodedScripture.text as Spannable
            val length = spannable.length
            // Every background span is removed first, so at most one link is highlighted at a
            // time.
            val spans = spannable.getSpans( 0, length, BackgroundColorSpan::class.java)
            for (obj in spans) {
                spannable.removeSpan(obj)
            }
            // The highlight is the original-text colour at alpha 50 of 255, the same tint every
            // highlight in this class uses.
            val c = Color.argb(50, Color.red(ThemeColors.originalColor), Color.green(ThemeColors.originalColor), Color.blue(ThemeColors.originalColor))
            spannable.setSpan(
                BackgroundColorSpan(c),
                spannable.getSpanStart(span),
                spannable.getSpanEnd(span),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Assigning the text back makes the TextView redraw with the changed spans.
            dictBinding.tvCodedScripture.text = spannable

            MainActivity.current
            getStrongBible()
            selectedStrong = "<%s>".format(code)
            dictBinding.btnSearchRelated.isEnabled = true
        }
        loadStrongEntry(num)
    }

    /**
     * Click handler for word links in the word-analysis text. num is the link's index into the
     * orders list that showVerse gives TranslateAdapter, so the same number selects and scrolls to
     * the matching list row.
     */
    var wordClickHandler: (ClickableLink, String?, Int) -> Unit = { span, _, num ->
        AppLog.verbose("${num}.")
        //tvOriginal clear background span
        var spannable: Spannable? = null
        if (wordsBinding.tvOriginal.text is Spannable) {
            val length = wordsBinding.tvOriginal.text.length
            spannable = wordsBinding.tvOriginal.text as Spannable
            val spans = spannable.getSpans( 0, length, BackgroundColorSpan::class.java)
            for (a in spans)
                spannable.removeSpan(a)

            val c = Color.argb(50,
                Color.red(ThemeColors.originalColor),
                Color.green(ThemeColors.originalColor),
                Color.blue(ThemeColors.originalColor))
            spannable.setSpan(
                BackgroundColorSpan(c),
                spannable.getSpanStart(span),
                spannable.getSpanEnd(span),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            wordsBinding.tvOriginal.text = spannable
        }
        (wordsBinding.wordsList.adapter as TranslateAdapter).setSelectedPosition(num)
        wordsBinding.wordsList.setSelection(num)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_original
    }

    override fun setupData() {
        binding.viewModel = viewModel
    }

    override fun viewModelClass(): Class<OriginalViewModel> {
        return OriginalViewModel::class.java
    }

    override fun observeViewModel() {
        super.observeViewModel()
    }

    /**
     * Colours the buttons, split bars and verse-number strip; the strip adapter is fully redrawn
     * so existing items pick up the new background.
     */
    override fun applyTheme() {
        if (!isAdded) return
        super.applyTheme()
        ThemeColors.applyBackgroundColorToAll(binding.layout1, binding.layout2)
        ThemeColors.applyBackgrounds(binding.btnDownload, binding.btnBackVerse, binding.btnNextVerse)
        ThemeColors.applyBackgrounds(dictBinding.btnSearch, dictBinding.btnStrongBible, dictBinding.btnSearchRelated)
        ThemeColors.applyBackgroundColorToAll(dictBinding.dictSplitView, dictBinding.dictSplitView2)
        ThemeColors.applyBackgroundColorToAll(wordsBinding.wordsSplitView, wordsBinding.wordsSplitView2)
        numberAdapter.backgroundColor = ThemeColors.currentBackground
        numberAdapter.notifyDataSetChanged()
    }

    /**
     * The pages are the separately inflated dictionary and words bindings, so setupViews must
     * inflate them before this runs. Tab titles and pages share index order.
     */
    private fun setupTabs() {
        val titles = mutableListOf("原文字典", "字汇分析")
        val pages = mutableListOf(dictBinding.root, wordsBinding.root)
        val viewPagerAdapter = ViewListPagerAdapter(pages, titles)
        binding.viewPager.adapter = viewPagerAdapter

        binding.tabLayout.tabMode = TabLayout.MODE_FIXED
        binding.tabLayout.setupWithViewPager(binding.viewPager)

        // 直接通过监听器获取选中位置
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val position = tab.position
                // Position 1 is the word-analysis page; getParsingDatabasePath is called only for
                // its side effect of offering the download once when the parsing database is
                // missing.
                if (position == 1) {
                    getParsingDatabasePath()
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    /**
     * Order matters: both page bindings are lateinit and must exist before the listeners, the tabs
     * and layoutViews touch them.
     */
    override fun setupViews() {
        dictBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_original_dict, null, false)
        wordsBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_original_words, null, false)

        setupDictListeners()
        setupWordListeners()
        setupTabs()

        binding.btnDownload.setOnClickListener(this::onDownloadClick)
        binding.btnBackVerse.setOnClickListener(this::onPrevVerseClick)
        binding.btnNextVerse.setOnClickListener(this::onNextVerseClick)

        // Each layout change of the two upper scroll views reruns the height cap through
        // adjustScrollHeightLegacy.
        val layoutChangeListener = View.OnLayoutChangeListener { view, i, i2, i3, i4, i5, i6, i7, i8 ->
            adjustScrollHeightLegacy(view, i, i2, i3, i4, i5, i6, i7, i8)
        }

        dictBinding.svCodedScripture.addOnLayoutChangeListener(layoutChangeListener)
        wordsBinding.svTranslate.addOnLayoutChangeListener(layoutChangeListener)

        // 初始化RecyclerView
        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // Horizontal strip of verse numbers for the current chapter; showVerse refills it on every
        // redraw.
        numberAdapter = NumberAdapter(R.layout.recycler_item_number_original)
        binding.recyclerView.adapter = numberAdapter
        numberAdapter.backgroundColor = ThemeColors.currentBackground
        // The listener's position is passed to showVerse as the verse number, and the same
        // selection is posted through EventBus.
        numberAdapter.onItemClickListener = { _, position ->
            showVerse(bookId, chapterId, position)
            EventBus.getDefault().post(SelectEvent(SelectAction.Show, bookId, chapterId, position))
        }

        if (DeviceUtils.isPortrait(requireContext())) {
            layoutViews(DisplayUtils.getWidthPixels().toInt(), DisplayUtils.getHeightPixels().toInt())
        } else {
            layoutViews(DisplayUtils.getWidthPixels().toInt(), DisplayUtils.getHeightPixels().toInt())
        }
    }

    /**
     * Returns the highest verseId in the list, or 0 for an empty list; showVerse passes it to
     * fillNumbers, so a gap in numbering does not lower the result.
     */
    private fun findMaxVerseId(list: List<Verse>): Int {
        var max = 0
        for (v in list) {
            if (max < v.verseId)
                max = v.verseId
        }
        return max
    }

    /**
     * Redraws the stored position with current settings; it does nothing until showVerse has set a
     * book and chapter.
     */
    fun refreshCurrentVerse() {
        if (bookId == 0 || chapterId == 0) return
        showVerse(bookId, chapterId, verseId)
    }

    /**
     * screenWidthDp and screenHeightDp are in dp, so they are converted to pixels before
     * layoutViews compares them with its own pixel margins.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        layoutViews(
            DisplayUtils.dp2px(newConfig.screenWidthDp.toFloat()),
            DisplayUtils.dp2px(newConfig.screenHeightDp.toFloat())
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNotifyEvent(e: NotifyEvent) {
        // A parsing-data change redraws the verse so the database is queried again.
        if (e.type == NotifyAction.RefreshParsing) {
            refreshCurrentVerse()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSettingsChangedEvent(e: SettingsChangedEvent) {
        // Font size, line height and colour are applied while a verse is built, so any of these
        // changes needs a full redraw.
        when (e.type) {
            SettingsType.FontSizePercent,
                SettingsType.LineHeightPercent,
                SettingsType.ColorsChanged -> {
                refreshCurrentVerse()
            }
            else -> {}
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // show the verse requested before the fragment was added
        val verse = this.verse
        // Replays a showVerse call made before the fragment was added.
        if (verse != null) {
            showVerse(verse.bookId, verse.chapterId, verse.verseId)
        }
    }

    fun selectBookChapter(bookId: Int, chapId: Int) {
        // A different book or chapter starts at verse 1; reselecting the same one keeps the
        // current verse.
        val isChanged = this.bookId != bookId || this.chapterId != chapId
        showVerse(bookId, chapId, if (isChanged) 1 else this.verseId)
    }

    fun showVerse(p0: Int, p1: Int, pVerse: Int) {
        // The bindings cannot be used yet, so the request is kept in verse and replayed by
        // onViewCreated.
        if (!isAdded) {
            verse = Verse()
            verse!!.bookId = p0
            verse!!.chapterId = p1
            verse!!.verseId = pVerse
            return
        }
        var bookId = p0
        var chapId = p1
        // The book is clamped to 1..66 and the chapter to 1..chapterCount, so showVerse(70, 0, 5)
        // shows book 66, chapter 1, verse 5. The verse number is not clamped.
        if (bookId <= 0) bookId = 1
        if (bookId >= 67) bookId = 66
        val book = Book.getBook(bookId)!!
        val maxChapterId = book.chapterCount
        if (chapId <= 0) chapId = 1
        if (chapId > maxChapterId) chapId = maxChapterId

        // The fields are set before loading because loadStrongEntry and the click handlers read
        // bookId.
        this.bookId = bookId
        this.chapterId = chapId
        this.verseId = pVerse

        //pre-set height.
        if (!landscape) {
            val params = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
            if (dictBinding.svCodedScripture.layoutParams.height != RelativeLayout.LayoutParams.WRAP_CONTENT)
                dictBinding.svCodedScripture.layoutParams = params
            if (wordsBinding.svTranslate.layoutParams.height != RelativeLayout.LayoutParams.WRAP_CONTENT)
                wordsBinding.svTranslate.layoutParams = params
        }

        var start = TimeUtils.now()

        val chapter = book.getChapter(chapId)
        // The chapter's verses are loaded here before findMaxVerseId reads chapter.verses.
        scriptureLoader.loadDefaultVerses(chapter)

        val maxValue = findMaxVerseId(chapter.verses)
        numberAdapter.fillNumbers(maxValue)
        numberAdapter.selectValue(pVerse)
        // The scroll only happens when pVerse-1 is a valid index below numberAdapter.itemCount.
        if (pVerse-1 >= 0 && pVerse-1 < numberAdapter.itemCount)
            binding.recyclerView.smoothScrollToPosition(pVerse-1)

        AppLog.verbose("addVerseButton:" + (Date().time - start))
        // Without any Strong-tagged bible the method stops here, so both pages keep their previous
        // contents.
        val bibleInfo = getStrongBible() ?: return
        dictBinding.btnStrongBible.text = bibleInfo.displayName

        start = Date().time
        // TextView.append switches the buffer to an editable one, so after the appends below the
        // text is Spannable, which highlightFirstStrong and spanClickHandler depend on.
        dictBinding.tvCodedScripture.text = ""
        val txt = scriptureLoader.getVerseText(bibleInfo, bookId, chapId, pVerse)
        if (txt.isNotEmpty()) {
            if (dictBinding.tvCodedScripture.text.isNotEmpty())
                dictBinding.tvCodedScripture.append("\n")
            val strongSpaned = buildStrongSpans(txt)
            dictBinding.tvCodedScripture.append(strongSpaned)
        }
        AppLog.verbose("load bible:" + (Date().time - start))

        // Selects the first number link, which also loads its lexicon entry and stores its code.
        highlightFirstStrong()

        dictBinding.svCodedScripture.scrollTo(0, 0)
        // LinkMovementMethod is what lets the ClickableLink spans receive taps.
        dictBinding.tvCodedScripture.movementMethod = LinkMovementMethod.getInstance()
        dictBinding.tvCodedScripture.isLongClickable = false
        dictBinding.tvCodedScripture.textSize = AppSettings.FontSize
        dictBinding.tvCodedScripture.setTextColor(ThemeColors.verseColor1)
        binding.layoutContent.setBackgroundColor(ThemeColors.backgroundColor)

        // An empty path means the parsing database is not installed: the word page is left
        // unchanged, and the call may show the download prompt.
        if (TextUtils.isEmpty(getParsingDatabasePath()))
            return

        start = TimeUtils.now()

        var ttf: String
        val orders: MutableList<HashMap<String, String>> = ArrayList()
        // The row with wid 0 carries the whole verse text in word and its meaning in exp. Every
        // other row describes one word and becomes a map in orders, the data for TranslateAdapter.
        val parsingList = strongLoader.parsingFor(bookId, chapId, pVerse)
        ttf = "cobsh.ttf"
        // Books above 39 use the font file COBSGreek.ttf and the others cobsh.ttf, the same split
        // loadStrongEntry uses.
        if (bookId > 39) ttf = "COBSGreek.ttf"
        var content = ""
        try {
            // Typeface.createFromAsset throws when the asset cannot be loaded; the catch below
            // logs it, and the word list is still set from whatever rows were collected.
            val typeface = Typeface.createFromAsset(requireContext().assets, ttf)
            for (parsing in parsingList) {
                if (parsing.wid == 0) {
                    content = parsing.word
                    var strong = parsing.exp
                    wordsBinding.tvOriginal.textSize = AppSettings.FontSize
                    wordsBinding.tvOriginal.setTextColor(ThemeColors.originalColor)
                    wordsBinding.tvOriginal.movementMethod = LinkMovementMethod.getInstance()
                    wordsBinding.tvOriginal.isLongClickable = false
                    wordsBinding.meaningText.text = parsing.exp
                    wordsBinding.meaningText.textSize = AppSettings.FontSize
                    wordsBinding.meaningText.setTextColor(ThemeColors.verseColor1)
                } else {
                    val item = HashMap<String, String>()
                    item["wid"] = "" + parsing.wid
                    item["word"] = parsing.word
                    item["exp"] = parsing.exp
                    item["orig"] = parsing.orig
                    item["wform"] = parsing.wform
                    item["remark"] = parsing.remark
                    item["sn"] = parsing.sn
                    item["ttf"] = ttf
                    item["pro"] = parsing.pro
                    orders.add(item)
                }
            }
            wordsBinding.tvOriginal.text = ""
            var prevIndex = 0
            var nSn = 0
            // For books above 39, each word row is searched for in the verse text from the end of
            // the previous match, so repeated words map to successive occurrences. The gap before
            // a match is appended as plain text, and the word itself gets a link and a typeface
            // span.
            if (bookId > 39) {
                var i = 0
                while (i < orders.size) {
                    val item = orders[i]
                    var trimContent = item["word"] as String
                    val spaceIndex = content.indexOf(trimContent, prevIndex)
                    // A trailing s becomes a double quote, the same substitution loadStrongEntry
                    // makes; the length stays the same, so prevIndex still advances by the matched
                    // length.
                    if (trimContent.endsWith("s")) {
                        trimContent = trimContent.substring(0, trimContent.length - 1) + "\""
                    }
                    var spannableContent: SpannableString
                    // Rows with sn 00000 and word + are not words. They emit a bracketed label
                    // that cycles through three forms by nSn % 3 and are removed from orders, and
                    // i-- cancels the i++ below so the next row is read at the same index. Each
                    // ClickableLink number therefore equals its row's final position in orders.
                    if (item["sn"] == "00000" && trimContent == "+") {
                        val mark = if (nSn%3 == 0) "(韦："
                            else if (nSn%3 == 1) ")(联："
                            else if (nSn%3 == 2) ")"
                            else ""
                        spannableContent = SpannableString(mark)
                        spannableContent.setSpan(
                            ForegroundColorSpan(ThemeColors.verseColor1),
                            0,
                            mark.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        nSn++
                        orders.removeAt(i)
                        i--
                    }
                    else {
                        spannableContent = SpannableString(trimContent)
                        spannableContent.setSpan(
                            ClickableLink(i, null, wordClickHandler),
                            0,
                            trimContent.length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        spannableContent.setSpan(
                            CustomTypefaceSpan("custom", typeface),
                            0,
                            trimContent.length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                    }
                    // Text between the previous match and this one, such as spaces or punctuation,
                    // is copied unchanged.
                    if (spaceIndex > prevIndex) {
                        wordsBinding.tvOriginal.append(content.substring(prevIndex, spaceIndex))
                    }
                    wordsBinding.tvOriginal.append(spannableContent)
                    prevIndex = spaceIndex + trimContent.length
                    i++
                }
                // Any text after the last matched word is appended as plain text.
                if (prevIndex < content.length) {
                    wordsBinding.tvOriginal.append(content.substring(prevIndex, content.length))
                }
                wordsBinding.tvOriginal.gravity = Gravity.START
            }
            else {
                // For the other books, the text is split into lines and each line on spaces or
                // hyphens. Link numbers count from the end of each line and carry on across lines:
                // a three-word first line gets 2, 1, 0 from left to right, and a two-word second
                // line gets 4, 3. The text is then aligned to the end.
                val lines = content.replace("\r\n", "\n").split("\n")
                var index = 0
                for (line in lines) {
                    val words = line.split("[ -]".toRegex())
                    var start = 0
                    val spannableContent = SpannableString(line)
                    for (i in words.indices) {
                        val word = words[i]
                        val end = start + word.length
                        spannableContent.setSpan(
                            ClickableLink(words.size - 1 - i + index, null, wordClickHandler),
                            start,
                            end,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        spannableContent.setSpan(
                            CustomTypefaceSpan("custom", typeface),
                            start,
                            end,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        // A hyphen and a space are both one character, so the offset is right for
                        // either separator. Two separators in a row give an empty word with its
                        // own number: "a  b" yields spans 0..1, 2..2 and 3..4.
                        start = end + 1 /*空格的长度*/
                    }
                    index += words.size
                    // The newline goes only between lines, never before the first.
                    if (!TextUtils.isEmpty(wordsBinding.tvOriginal.text.toString())) {
                        wordsBinding.tvOriginal.append("\n")
                    }
                    wordsBinding.tvOriginal.append(spannableContent)
                }
                wordsBinding.tvOriginal.gravity = Gravity.END
            }

            // Highlights the link numbered 0. That is the first word in the layout for books above
            // 39, and the last word of the first line in the other layout.
            highlightFirstNumber()
        } catch (ex: Exception) {
            ErrorLogger.log(ex, StringBuilder("show:"), AppLog)
        }
        AppLog.verbose("show first num:" + (Date().time - start))
        // The adapter is set even after an exception, so the list shows the rows collected for
        // this verse; the boolean tells it which of the two layouts applies.
        wordsBinding.wordsList.adapter =
            TranslateAdapter(requireActivity(), orders, bookId <= 39)
    }

    /**
     * Takes the first link getSpans returns (buildStrongSpans adds them left to right). A verse
     * with no tags leaves the previous entry, selectedStrong and the related-search button
     * unchanged.
     */
    private fun highlightFirstStrong() {
        val spannable = dictBinding.tvCodedScripture.text as? Spannable ?: return
        val spans = spannable.getSpans( 0, spannable.length, ClickableLink::class.java)
        if (spans.isNotEmpty()) {
            val span = spans[0]
            val c = Color.argb(50, Color.red(ThemeColors.originalColor), Color.green(ThemeColors.originalColor), Color.blue(ThemeColors.originalColor))
            spannable.setSpan(
                BackgroundColorSpan(c),
                spannable.getSpanStart(span),
                spannable.getSpanEnd(span),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            loadStrongEntry(span.num)
            selectedStrong = "<%s>".format(span.code)
            dictBinding.btnSearchRelated.isEnabled = true
        }
    }

    /**
     * Old highlights need no clearing because tvOriginal was rebuilt from empty text just before;
     * the list row selection is left to TranslateAdapter.
     */
    private fun highlightFirstNumber() {
        val spannable = wordsBinding.tvOriginal.text as? Spannable ?: return
        val length = spannable.length
        val spans = spannable.getSpans( 0, length, ClickableLink::class.java)
        for (span in spans) {
            if (span.num == 0) {
                val c = Color.argb(50,
                    Color.red(ThemeColors.originalColor),
                    Color.green(ThemeColors.originalColor),
                    Color.blue(ThemeColors.originalColor))
                spannable.setSpan(
                    BackgroundColorSpan(c),
                    spannable.getSpanStart(span),
                    spannable.getSpanEnd(span),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                break
            }
        }
    }

    private fun showStrongPopup(v: View) {
        // The list of Strong-tagged local bibles is built on the first call only; later calls
        // reuse the cached ListView and popup.
        if (strongListView == null) {
            val strongs: MutableList<BibleInfo> = ArrayList()
            for (bibleInfo in BibleLoader.bibleInfos) {
                if (bibleInfo.isStrong && bibleInfo.isLocal()) {
                    strongs.add(bibleInfo)
                }
            }

            val adapter = BindingListAdapter(strongs, R.layout.list_item_strongbible, 1)
            strongListView = ListView(this.context)
            strongListView!!.setBackgroundColor(Color.WHITE)
            // The chosen bible's name is saved under StrongTrans so getStrongBible finds it later;
            // the verse is redrawn only when the choice differs from the cached bible.
            adapter.onItemClick = { _, item ->
                popupWindow!!.dismiss()
                val bibleInfo = item as BibleInfo
                dictBinding.btnStrongBible.text = bibleInfo.displayName
                SharedPrefsHelper.writeString("Bible", "StrongTrans", bibleInfo.name)
                if (getStrongBible() !== item) {
                    this.bibleInfo = item
                    refreshCurrentVerse()
                }
            }
            strongListView!!.adapter = adapter
            strongListView!!.divider = null
            popupWindow = PopupUtils.createPopupWindow(strongListView!!, 260, ThemeColors.currentBackground)
        }
        if (popupWindow != null) {
            popupWindow!!.showAsDropDown(v)
        }
    }

    /**
     * Holds 66 abbreviations in book order: Gen to Mal fill the first 39 and Matt to Rev the rest,
     * matching the bookId 39 split used in this class.
     */
    private val bookAbbreviations = arrayOf(
        "Gen", "Ex", "Lev", "Num", "Deut", "Josh", "Judg", "Ruth", "1 Sam", "2 Sam",
        "1 Kin", "2 Kin", "1 Chr", "2 Chr", "Ezra", "Neh", "Esth", "Job",
        "Ps", "Prov", "Eccl", "Song", "Is", "Jer", "Lam", "Ezek", "Dan",
        "Hos", "Joel", "Amos", "Obad", "Jon", "Mic", "Nah", "Hab",
        "Zeph", "Hag", "Zech", "Mal", "Matt", "Mark", "Luke", "John",
        "Acts", "Rom", "1 Cor", "2 Cor", "Gal", "Eph", "Phil", "Col",
        "1 Thess", "2 Thess", "1 Tim", "2 Tim", "Titus", "Philem", "Heb",
        "James", "1 Pet", "2 Pet", "1 John", "2 John", "3 John", "Jude", "Rev"
    )

    /**
     * Looks up a lexicon entry by number, and bookId <= 39 chooses which dictionary is searched,
     * so a typed number is read against the current book. Results arrive through the callback. On
     * a miss a toast is shown and the panel keeps its old entry.
     */
    private fun loadStrongEntry(num: Int) {
        val millis = TimeUtils.now()
        strongLoader.searchOriginal(num, bookId <= 39) { bResult, orig, txt ->
            if (!bResult) {
                ToastUtils.showShort("未找到编号$num")
                return@searchOriginal
            }

            //title hint text
            var ttf: String = "COBSGreek.ttf"
            if (bookId <= 39)
                ttf = "cobsh.ttf"
            if (!TextUtils.isEmpty(orig)) {
                val builder = StringBuilder()
                // For books above 39 the original word splits on newlines and spaces, and each
                // part gets the trailing-s swap and a trailing space. Otherwise the lines are
                // taken in reverse, so a, b and c on three lines become "c b a ".
                if (bookId > 39) {
                    val linuxChars = orig.split(Regex("""[\n ]"""))
                    for (oneWord in linuxChars) {
                        var word = oneWord
                        if (bookId > 39 && word.endsWith("s")) {
                            word = word.substring(0, word.length - 1) + "\""
                        }
                        builder.append("$word ")
                    }
                } else {
                    val hebrewChars = orig.split("\n")
                    for (i in hebrewChars.size - 1 downTo 0)
                        builder.append("${hebrewChars[i]} ")
                }
                dictBinding.footerText.text = builder.toString()
            } else {
                dictBinding.footerText.text = ""
            }

            //description
            dictBinding.messageText.text = txt.replace("#", "(").replace("|", ")")

            // [title]
            dictBinding.hintText.text = num.toString()
            // reset position
            dictBinding.contentScroll.scrollTo(0, 0)

            //set font size
            dictBinding.messageText.textSize = AppSettings.FontSize
            dictBinding.messageText.setTextColor(ThemeColors.verseColor1)
            dictBinding.hintText.setTextColor(ThemeColors.originalColor)

            dictBinding.footerText.setTextColor(ThemeColors.originalColor)
            // set Typeface
            dictBinding.footerText.typeface = Typeface.createFromAsset(requireContext().assets, ttf)

        }
        AppLog.verbose("get num:" + (Date().time - millis))
    }

    /**
     * Turns tagged verse text into plain text with clickable numbers. Each tag, made of letters
     * and digits in angle brackets and optionally wrapped in braces, loses its letters:
     * "God<H430>" becomes "God<430>" with a link over "<430>", num 430 and code H430. WTG and WTH
     * tags also get parentheses, so "<WTG5719>" becomes "(5719)".
     */
    private fun buildStrongSpans(txt: String): SpannableString {
        val pairs: MutableList<HashMap<String, Any>> = mutableListOf()
        var text = txt
        val strongPattern = Pattern.compile("[{]*<([a-zA-Z]+)(\\d+)>[}]*")
        var m = strongPattern.matcher(text)
        // The matcher is rebuilt after every replacement because the text has changed. A replaced
        // tag has no letters after its bracket, so it never matches again and the loop ends. The
        // leftmost remaining tag is always replaced next, so later replacements lie to the right
        // and never shift offsets already recorded.
        while (m.find()) {
            val iso = m.group(1)
            var xx = m.group().replace(iso, "")
            if (iso == "WTG" || iso == "WTH") {
                xx = m.group().replace(iso, "").replace("<", "(").replace(">", ")")
            }
            // indexOf finds the first occurrence of the matched text, which is the same occurrence
            // replaceFirst rewrites below.
            val pos = text.indexOf(m.group())
            // The braces are wrapped in character classes so the matched text can be reused as a
            // regex; its brackets, letters and digits need no escaping.
            val xx3 = m.group().replace("{", "[{]").replace("}", "[}]")
            val pattern = Pattern.compile(xx3)
            val m2 = pattern.matcher(text)
            text = m2.replaceFirst(xx)
            val end = pos + xx.length
            val num = m.group(2).toInt()
            val map = HashMap<String, Any>()
            map["code"] = m.group(1) + m.group(2)
            map["num"] = num
            map["start"] = pos
            map["end"] = end
            pairs.add(map)
            m = strongPattern.matcher(text)
        }
        val spanString = SpannableString(text)
        for (info in pairs) {
            val num = info["num"] as Int
            val code = info["code"] as String
            val start = info["start"] as Int
            val end = info["end"] as Int
            spanString.setSpan(ClickableLink(num, code, spanClickHandler), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        return spanString
    }

    private fun goPrevVerse() {
        // Steps back one from the strip's selected value; at verse 1 the result is 0 and nothing
        // happens. Strip positions are the verse number minus one.
        val num = numberAdapter.selectedValue - 1
        if (num == 0) return

        showVerse(bookId, chapterId, num)
        numberAdapter.selectValue(num)
        binding.recyclerView.smoothScrollToPosition(num - 1)
    }

    /**
     * A num above numberAdapter.itemCount is rejected.
     */
    private fun goNextVerse() {
        // Mirrors goPrevVerse, using the same verse-minus-one position for the scroll.
        val num = numberAdapter.selectedValue + 1
        if (num > numberAdapter.itemCount) return

        showVerse(bookId, chapterId, num)
        numberAdapter.selectValue(num)
        binding.recyclerView.smoothScrollToPosition(num - 1)
    }

    /*
     * 获取strongBible
     */
    fun getStrongBible(): BibleInfo? {
        // Returns the cached bible when one is set. Otherwise it picks the Strong-tagged bible
        // named by the StrongTrans preference (default BibleLoader.defaultBibleName), or else the
        // first Strong-tagged one. When none exists the result is null, and the next call searches
        // again.
        if (bibleInfo != null) return bibleInfo
        var result: BibleInfo? = null
        val transName = SharedPrefsHelper.readString("Bible", "StrongTrans", BibleLoader.defaultBibleName)
        for (info in BibleLoader.bibleInfos) {
            if (info.isStrong == false) continue
            if (result == null) result = info
            if (info.name == transName) {
                result = info
                break
            }
        }
        bibleInfo = result
        return result
    }

    private fun setupDictListeners() {
        // The cobsh.ttf typeface is the initial font of footerText; loadStrongEntry swaps it for
        // each book. A long click on either text copies it.
        val typeface = Typeface.createFromAsset(requireContext().assets, "cobsh.ttf")
        dictBinding.svCodedScripture.addOnLayoutChangeListener(layoutChangeListener)
        dictBinding.footerText.typeface = typeface
        dictBinding.footerText.setOnLongClickListener(longClickListener)
        dictBinding.messageText.setOnLongClickListener(longClickListener)

        dictBinding.btnSearch.setOnClickListener(this::onInputNumberClick)
        dictBinding.btnStrongBible.setOnClickListener(this::onStrongBibleClick)
        dictBinding.btnSearchRelated.setOnClickListener(this::onSearchClick)
    }

    private fun setupWordListeners() {
        // Tapping a row highlights the matching word in the text, and a long press copies the row.
        wordsBinding.svTranslate.addOnLayoutChangeListener(layoutChangeListener)
        wordsBinding.meaningText.setOnLongClickListener(longClickListener)
        wordsBinding.wordsList.setOnItemClickListener { parent: AdapterView<*>, view: View, position: Int, id: Long ->
            onWordItemClick(parent, view, position, id)
        }
        wordsBinding.wordsList.setOnItemLongClickListener { parent: AdapterView<*>, view: View, position: Int, id: Long ->
            onWordItemLongClick(parent, view, position, id)
        }
    }

    /**
     * Checks two locations, App.sharePicturePath first and AppSettings.Root second; an empty
     * result means the database is not installed. If it is missing while the word tab is selected,
     * a download dialog appears, at most once per fragment instance because showDownloadPrompt is
     * then cleared.
     */
    private fun getParsingDatabasePath(): String {
        var path = "${App.sharePicturePath}/orig/gb_parsing.db"
        if (PathUtils.exists(path))
            return path

        // 2. android_data_path
        path = "${AppSettings.Root}/orig/gb_parsing.db"
        if (PathUtils.exists(path))
            return path

        //未找到下载提醒
        if (showDownloadPrompt) {
            if (binding.tabLayout.selectedTabPosition == 1) {
                try {
                    AlertMessageDialog.show(
                        requireActivity(), "下载",
                        "您还没有下载字汇分析，是否现在下载？", listOf("下载", "取消")
                    ) { i: Int ->
                        if (i == 0)
                            // Button 0 is the download choice, which opens the download page.
                            MainActivity.current.showPageFragment(DownloadFragment.Page.Original)
                        true
                    }
                    showDownloadPrompt = false
                } catch (e1: Exception) {
                    AppLog.errorWithException("showDownloadDict", e1)
                }
            }
        }
        return ""
    }

    /**
     * Searches the same two locations for cbol.db, with no prompt.
     */
    private fun getOriginalDbPath(): String {
        // 1. unique_data_path
        var path = "${App.sharePicturePath}/orig/cbol.db"
        if (PathUtils.exists(path))
            return path

        // 2. android_data_path
        path = "${AppSettings.Root}/orig/cbol.db"
        if (PathUtils.exists(path))
            return path
        return ""
    }

    /**
     * Cleared after the first download prompt so the missing database is not announced again on
     * every verse.
     */
    private var showDownloadPrompt = true

    /**
     * Code in angle brackets handed to the related search; set by number links and by typed input
     * that has a letter prefix.
     */
    private var selectedStrong = ""

    private fun onSearchClick(v: View?) {
        MainActivity.current.apply {
            // Passes the current Strong bible, the selected code and whether the current book is
            // at most 39.
            showOriginalRelatedFragment(getStrongBible(), selectedStrong, bookId <= 39)
        }
    }

    private fun onInputNumberClick(v: View) {
        // Plain digits load that number from the current book's dictionary and disable the related
        // search, since no prefix is known. Otherwise the first run of letters followed by digits
        // is used: "G26" loads 26 and stores <G26>. Input matching neither shows a toast and
        // returns false.
        InputDialog.FACTORY.createWithInput(requireActivity(),
            "输入编号", "请输入原文编号", "", 1) {
            text ->
            var num = 0
            try {
                num = text.toInt()
                dictBinding.btnSearchRelated.isEnabled = false
            } catch (e: Exception) {
                val matcher = Pattern.compile("([a-zA-Z]+)(\\d+)").matcher(text)
                if (!matcher.find()) {
                    ToastUtils.showShort("请输入正确的原文编号")
                    return@createWithInput false
                }
                val code = matcher.group(2)
                num = code.toInt()
                selectedStrong = "<%s>".format(matcher.group())
                dictBinding.btnSearchRelated.isEnabled = true
            }

            loadStrongEntry(num)
            true
        }
    }

    private fun onStrongBibleClick(v: View) {
        showStrongPopup(v)
    }

    /**
     * Copies the TextView's whole text; returning false leaves the long click unconsumed.
     */
    private fun onTextLongClick(v: View): Boolean {
        if (v is TextView) {
            val text = (v as TextView).text.toString()
            ClipboardUtils.copyText(requireContext(), text)
            ToastUtils.showShort("已复制")
        }
        return false
    }

    private fun onDownloadClick(v: View?) {
        MainActivity.current.showPageFragment(DownloadFragment.Page.Original)
    }

    private fun onPrevVerseClick(v: View?) {
        goPrevVerse()
        // The event is posted even when goPrevVerse did nothing at verse 1, and then carries the
        // unchanged verseId.
        EventBus.getDefault().post(SelectEvent(SelectAction.Show, bookId, chapterId, verseId))
    }

    private fun onNextVerseClick(v: View?) {
        goNextVerse()
        EventBus.getDefault().post(SelectEvent(SelectAction.Show, bookId, chapterId, verseId))
    }

    /**
     * w_id is the list position, which equals the ClickableLink number of the word. If no link has
     * that number, the method returns before selecting the row. Only the first matching link is
     * highlighted.
     */
    private fun onWordItemClick(parent: AdapterView<*>, view: View?, w_id: Int, id: Long) {
        if (parent.adapter == null) return

        //tvOriginal clear background span
        var spanMore = false
        if (wordsBinding.tvOriginal.text is Spannable) {
            val length = wordsBinding.tvOriginal.text.length
            val spannable = wordsBinding.tvOriginal.text as Spannable
            val spans = spannable.getSpans( 0, length, ClickableLink::class.java)
            var hasSpan = false
            for (a in spans) {
                if (a.num == w_id) {
                    hasSpan = true
                    break
                }
            }
            if (!hasSpan) return

            //clear old span
            val spansOld = spannable.getSpans( 0, length, BackgroundColorSpan::class.java)
            for (a in spansOld) {
                spannable.removeSpan(a)
            }

            val c = Color.argb(50,
                Color.red(ThemeColors.originalColor),
                Color.green(ThemeColors.originalColor),
                Color.blue(ThemeColors.originalColor))
            spanMore = true
            for (a in spans) {
                if (a.num == w_id) {
                    spannable.setSpan(
                        BackgroundColorSpan(c),
                        spannable.getSpanStart(a),
                        spannable.getSpanEnd(a),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    break
                }
            }
            if (spanMore)
                wordsBinding.tvOriginal.text = spannable
        }
        (parent.adapter as TranslateAdapter).setSelectedPosition(w_id)
    }

    private fun onWordItemLongClick(parent: AdapterView<*>?, view: View, w_id: Int, id: Long): Boolean {
        // The row view's tag is expected to be a TranslateAdapter.ViewHolder; returning true
        // consumes the long press.
        val holder = view.tag as TranslateAdapter.ViewHolder
        ClipboardUtils.copyText(requireContext(), holder.collectText())
        ToastUtils.showShort("已复制")
        return true
    }

    /**
     * Caps heights in the stacked arrangement once layout has settled. The limit is half the
     * content area after 60 dp: 1600 px tall at 3 px per dp gives (1600 − 180) / 2 = 710. The
     * dictionary scroll gets the text height plus 30 dp, capped at that limit; the word scroll is
     * only shrunk when it is taller than the limit.
     */
    private fun adjustScrollHeight(
        view: View,
        i: Int,
        i2: Int,
        i3: Int,
        i4: Int,
        i5: Int,
        i6: Int,
        i7: Int,
        i8: Int
    ) {
        if (landscape || !layoutDone) return

        val max = (binding.layoutContent.height - DisplayUtils.dp2px(60f)) / 2

        if (view === dictBinding.svCodedScripture) {
            var height = dictBinding.tvCodedScripture.height
            height += DisplayUtils.dp2px(30f)
            if (height > max)
                height = max
            val params = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                height
            )
            if ((view as ScrollView).layoutParams.height != params.height) {
                // Applied 10 ms later rather than inside this layout callback; the apply method
                // rechecks the flags because the arrangement may have changed in the meantime.
                ThreadUtils.postDelayed(10, {
                    applyDictScrollParams(view, params)
                })
                AppLog.verbose("svCodedScripture reset height")
            }
        } else if (view === wordsBinding.svTranslate) {
            val svTranslate = view as ScrollView
            if (svTranslate.height > max) {
                val params = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    max
                )
                if (svTranslate.layoutParams.height != params.height) {
                    ThreadUtils.postDelayed(10, {
                        applyWordsScrollParams(view, params)
                    })
                    AppLog.verbose("svTranslate reset height")
                }
            }
        }
    }

    /**
     * Same calculation as adjustScrollHeight, but the delayed change is posted through a Handler
     * instead of ThreadUtils.
     */
    private fun adjustScrollHeightLegacy(
        view: View,
        i: Int,
        i2: Int,
        i3: Int,
        i4: Int,
        i5: Int,
        i6: Int,
        i7: Int,
        i8: Int
    ) {
        if (landscape || !layoutDone) return

        val max = (binding.layoutContent.height - DisplayUtils.dp2px(60f)) / 2

        if (view === dictBinding.svCodedScripture) {
            var height = dictBinding.tvCodedScripture.height
            height += DisplayUtils.dp2px(30f)
            if (height > max)
                height = max
            val params = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                height
            )
            if ((view as ScrollView).layoutParams.height != params.height) {
                Handler().postDelayed({
                    applyDictScrollParamsLegacy(view, params)
                }, 10)
                AppLog.verbose("svCodedScripture reset height")
            }
        } else if (view === wordsBinding.svTranslate) {
            val svTranslate = view as ScrollView
            if (svTranslate.height > max) {
                val params = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    max
                )
                if (svTranslate.layoutParams.height != params.height) {
                    Handler(Looper.getMainLooper()).postDelayed({
                        applyWordsScrollParamsLegacy(view, params)
                    }, 10)
                    AppLog.verbose("svTranslate reset height")
                }
            }
        }
    }

    /**
     * Like the other three apply methods, it re-tests landscape and layoutDone when it runs, since
     * the delayed post may land after a switch to side-by-side or during a rearrangement.
     */
    private fun applyDictScrollParams(
        view: View,
        params: RelativeLayout.LayoutParams
    ) {
        if (landscape || !layoutDone) return
        (view as ScrollView).layoutParams = params
    }

    private fun applyDictScrollParamsLegacy(
        view: View,
        params: RelativeLayout.LayoutParams
    ) {
        if (landscape || !layoutDone) return
        (view as ScrollView).layoutParams = params
    }

    private fun applyWordsScrollParams(
        view: View,
        params: RelativeLayout.LayoutParams
    ) {
        if (landscape || !layoutDone) return
        (view as ScrollView).layoutParams = params
    }

    private fun applyWordsScrollParamsLegacy(
        view: View,
        params: RelativeLayout.LayoutParams
    ) {
        if (landscape || !layoutDone) return
        (view as ScrollView).layoutParams = params
    }

    /**
     * Uses side-by-side when the width exceeds the height minus 60 dp and the width is over 500
     * dp. At 3 px per dp, 2400 by 1080 px gives 2400 > 900 and 800 dp > 500, so side-by-side,
     * while 1080 by 2400 stays stacked. An unchanged result returns early, so because landscape
     * starts false, a first stacked layout keeps the layout file's params.
     */
    private fun layoutViews(w: Int, h: Int) {
        layoutDone = false
        var isLandscape = w > h - DisplayUtils.dp2px(60f)
        isLandscape = isLandscape && DisplayUtils.pxToDp(w.toFloat()) > 500
        AppLog.verbose("layoutViews width:%d height:%d".format(w, h))
        if (isLandscape == landscape) {
            layoutDone = true
            return
        }
        landscape = isLandscape
        AppLog.verbose("layoutViews change to %s".format(if (isLandscape) "h" else "v"))
        // Side-by-side: the vertical split views are shown, with scripture and translation text on
        // the left and the entry or word list on the right.
        if (isLandscape) {
            dictBinding.dictSplitView2.visibility = View.VISIBLE
            wordsBinding.wordsSplitView2.visibility = View.VISIBLE
            dictBinding.dictSplitView.visibility = View.GONE
            wordsBinding.wordsSplitView.visibility = View.GONE
            var lp = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
            )
            lp.addRule(RelativeLayout.LEFT_OF, R.id.dictSplitView2)
            dictBinding.svCodedScripture.layoutParams = lp
            lp = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
            )
            lp.addRule(RelativeLayout.RIGHT_OF, R.id.dictSplitView2)
            dictBinding.contentScroll.layoutParams = lp

            lp = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
            )
            lp.addRule(RelativeLayout.LEFT_OF, R.id.wordsSplitView2)
            wordsBinding.svTranslate.layoutParams = lp
            lp = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
            )
            lp.addRule(RelativeLayout.RIGHT_OF, R.id.wordsSplitView2)
            wordsBinding.wordsList.layoutParams = lp
        } else {
            // Stacked: the horizontal split views are shown, the scroll views wrap their content
            // so the adjusters can cap them, and the lower panes sit below the split.
            dictBinding.dictSplitView.visibility = View.VISIBLE
            wordsBinding.wordsSplitView.visibility = View.VISIBLE
            dictBinding.dictSplitView2.visibility = View.GONE
            wordsBinding.wordsSplitView2.visibility = View.GONE

            var lp = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
            dictBinding.svCodedScripture.layoutParams = lp
            wordsBinding.svTranslate.layoutParams = lp
            lp = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
            )
            lp.addRule(RelativeLayout.BELOW, R.id.dictSplitView)
            dictBinding.contentScroll.layoutParams = lp

            lp = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
            )
            lp.addRule(RelativeLayout.BELOW, R.id.wordsSplitView)
            wordsBinding.wordsList.layoutParams = lp
        }
        // Re-enables the height adjusters and their delayed apply methods.
        layoutDone = true
    }

}
