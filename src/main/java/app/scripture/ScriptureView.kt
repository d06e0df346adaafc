/*
 * Shows one chapter as HTML in an HtmlViewer web view and connects that page's JavaScript to the
 * rest of the app. loadChapter records the book, chapter and verse and picks up the verse list.
 * refreshContent then builds the HTML on a background thread, optionally passing it through
 * sortReferences to insert cross-reference marks, and loads it on the main thread.
 * handlePageFinished then scrolls, restores a saved scroll offset, and paints goldenwords
 * highlights and note marks through JavaScript calls. The page reports back as JSON messages to
 * handleScriptNotify, while EventBus subscribers keep highlights, note marks and selection in
 * step; selection itself is each Verse's isChecked flag.
 */
package app.scripture

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import app.databinding.ListItemNoteBinding
import app.databinding.ViewScriptureBinding
import app.event.DisplayEvent
import app.event.GoldenwordsChangedEvent
import app.event.GoldenwordsTarget
import app.event.NavigationType
import app.event.NoteAction
import app.event.NoteEvent
import app.event.NotifyAction
import app.event.NotifyEvent
import app.event.SelectAction
import app.event.SelectEvent
import app.event.TabSwitchEvent
import app.event.TabType
import app.sync.BibleLoader
import app.sync.CrossReferenceLoader
import app.sync.GoldenwordsManager
import app.sync.HistoryRepository
import app.sync.NoteRepository
import app.ui.base.BaseBindingLayout
import app.ui.dialogs.ListPickerDialog
import app.util.AppLog
import app.util.ClipboardUtils
import app.util.DateUtils
import app.util.DisplayUtils
import app.util.HtmlUtils
import app.util.ShareHelper
import app.util.SharedPrefsHelper
import app.util.ThreadUtils
import app.util.ToastUtils
import app.util2.AppSettings
import app.util2.ReaderTheme
import app.util2.ThemeColors
import app.util2.TimeUtils
import adapters.BindingListAdapter
import com.cz.bible2.R
import com.cz.bible2.model.entity.BibleInfo
import com.cz.bible2.model.entity.Book
import com.cz.bible2.model.entity.Chapter
import com.cz.bible2.model.entity.CrossReference
import com.cz.bible2.model.entity.CrossReference.ReferenceItem
import com.cz.bible2.model.entity.History
import com.cz.bible2.model.entity.Note
import com.cz.bible2.model.entity.PlanDetail
import com.cz.bible2.model.entity.Verse
import com.cz.bible2.ui.MainActivity
import com.cz.controls.HtmlViewer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import java.util.Date
import java.util.HashMap
import java.util.Vector
import java.util.regex.Pattern

class ScriptureView(context: Context): BaseBindingLayout<ViewScriptureBinding>(context) {
    var onReadFinished: ((Int, Int) -> Unit)? = null
    /**
     * Set by setPlanDetail. When non-null, handleScroll tracks scrolling, and notifyPlanChanged
     * invokes it with planDetail.
     */
    private var onPlanFinished: ((PlanDetail)->Unit)? = null
    /**
     * Zero means no debounce thread is running. handleScroll stamps it on each scroll while a
     * worker thread polls it, so it is read and written on different threads.
     */
    @Volatile
    private var lastScrollTime = 0L
    /**
     * Cleared by waitAndLoadChapter and set when the page answers with a FirstVisibleVerse
     * message; the retry loop there waits on it.
     */
    private var firstVisibleReady: Boolean = false

    private val goldenwordsRepo = GoldenwordsManager()
    private val noteRepo = NoteRepository()
    private val historyRepo = HistoryRepository()
    private val crossRefRepo = CrossReferenceLoader()

    /**
     * Stays -1 until a chapter is set. clearChapter sets it to 0, which handlePageFinished treats
     * as "nothing shown"; loadChapter turns any value of 0 or less into 1.
     */
    var bookId: Int = -1
        private set
    var chapterId: Int = 1
        private set
    /**
     * Verse to scroll to after a load. It is updated by loadChapter, setCurrentVerse and
     * FirstVisibleVerse reports from the page.
     */
    private var verseId: Int = 1
    private var chapter: Chapter? = null
    /**
     * Verses of the loaded chapter; a verse counts as selected while its isChecked is true. Most
     * handlers dereference this with !!, so they require a chapter to have been loaded.
     */
    var verses: List<Verse>? = null
    /**
     * Null makes refreshContent build the comparison content instead of a single bible's text.
     */
    var currentBible: BibleInfo? = null
    /**
     * Non-null in reading-plan mode. It switches navigation to PlanOriginal and tab switches to
     * TabType.Plan, and its verse range sets the end point in LastVisibleVerse handling.
     */
    private var planDetail:PlanDetail? = null
    private var isChapterChanged: Boolean = true
    /**
     * One-shot flag set by requestScrollRestore and consumed by the next handlePageFinished.
     */
    private var scroll_restore: Boolean = false
    // Replaced whole by sortReferences on its worker thread, so a reader sees one complete map.
    @Volatile
    private var crossReferences: Map<String, MutableList<ReferenceItem>> = HashMap()

    /**
     * Set true just before each page load. handlePageFinished acts only while it is true and then
     * clears it, so the scroll and highlight work runs once per load; while it is true,
     * scrollToVerse ignores verse 1.
     */
    private var pageLoaded:Boolean = false

    init {
        // Wires the web view's scroll, notify and page-finished callbacks and each button, then
        // adds one color swatch per goldenwords color.
        applyThemeToViews(arrayOf(mBinding.prevButton, mBinding.nextButton, mBinding.copyButton, mBinding.shareButton, mBinding.settingsButton, mBinding.favoriteButton, mBinding.noteButton))
        mBinding.htmlViewer.onScroll = { _, _ ->
            handleScroll()
        }
        mBinding.htmlViewer.onNotify = { handleScriptNotify(it) }
        mBinding.htmlViewer.onPageFinished = { handlePageFinished(it) }
        // Saves the selected verses to history as bookmarks, then drops the selection.
        mBinding.prevButton.setOnClickListener {
            bookmarkSelected()
            clearSelection()
        }
        // With ShowGoldenwordsColor on, opens the color palette. Otherwise it adds or removes
        // goldenwords in one step with toggleGoldenwords.
        mBinding.nextButton.setOnClickListener {
            mBinding.contentLayout.visibility = View.GONE
            if (AppSettings.ShowGoldenwordsColor) {
                showGoldenwordsMenu()
            }
            else{
                toggleGoldenwords()
            }
        }
        mBinding.copyButton.setOnClickListener {
            onNoteMenu()
        }

        // Copies the share text of the selected verses to the clipboard.
        mBinding.shareButton.setOnClickListener{
            ClipboardUtils.copyText(context, Verse.getShareText(currentBible, getSelectedVerses()))
            clearSelection()
            ToastUtils.showShort("已复制")
        }
        mBinding.settingsButton.setOnClickListener {
            ShareHelper.showShareDialog(context, Verse.getShareText(currentBible, getSelectedVerses()))
            clearSelection()
        }
        // The loop keeps the last checked verse, so with several selected the navigation targets
        // the highest one; with none it falls back to verse 1.
        mBinding.favoriteButton.setOnClickListener {
            var verseId = 1
            for (v in verses!!){
                if (v.isChecked) verseId = v.verseId
            }
            val type = if(planDetail == null) NavigationType.MainOriginal else NavigationType.PlanOriginal
            EventBus.getDefault().post(DisplayEvent(type, bookId, chapterId, verseId))
            clearSelection()
        }
        mBinding.noteButton.setOnClickListener { }

        // addAllGoldenwords deletes the selected verses from goldenwords and clears their
        // highlights.
        mBinding.btnRemoveGoldenwords.setOnClickListener {
            addAllGoldenwords()
            mBinding.bottomLayout.visibility = View.GONE
        }
        ThemeColors.applyBackground(mBinding.btnRemoveGoldenwords)

        // Each swatch is a 40dp square with a 2dp margin on every side.
        val size = DisplayUtils.dp2px(40f)
        val spaceSize = DisplayUtils.dp2px(2f)
        val goldenwordsColors = ThemeColors.goldenwordsColors
        for (i in goldenwordsColors.indices){
            val colorMark = View(context)
            colorMark.setBackgroundColor(goldenwordsColors[i])
            val layoutParams = LinearLayout.LayoutParams(size, size)
            layoutParams.setMargins(spaceSize, spaceSize, spaceSize, spaceSize)
            colorMark.layoutParams = layoutParams
            // The tag holds the color index, which is passed to addGoldenwords as the group.
            colorMark.tag = i
            colorMark.setOnClickListener {
                mBinding.bottomLayout.visibility = View.GONE
                addGoldenwords(colorMark.tag.toString().toInt())
            }
            mBinding.toolsLayout.addView(colorMark)
        }
        pageLoaded = true
    }

    /**
     * Returns the checked verses in chapter order. It throws if no chapter is loaded.
     */
    private fun getSelectedVerses(): MutableList<Verse> {
        val res = Vector<Verse>()
        for (v in verses!!){
            if (v.isChecked) res.add(v)
        }
        return res
    }

    fun setPlanDetail(detail: PlanDetail?, onPlanFinished: ((PlanDetail) -> Unit)?) {
        planDetail = detail
        this.onPlanFinished = onPlanFinished
    }



    /**
     * The remove button appears if any selected verse is already goldenwords. Swatches are
     * recolored by child index, which relies on toolsLayout holding exactly the swatches built in
     * init, one per color.
     */
    fun showGoldenwordsMenu() {
        var isExist = false
        val res = Vector<Verse>()
        for (v in verses!!){
            if (v.isChecked) {
                res.add(v)
                if (goldenwordsRepo.containsVerse(v)) isExist = true
            }
        }
        if(res.size == 0){
            ToastUtils.showShort("请选择要收藏的经句")
            return
        }
        mBinding.btnRemoveGoldenwords.visibility = if(isExist) View.VISIBLE else View.GONE

        mBinding.bottomLayout.visibility = View.VISIBLE
        val goldenwordsColors = ThemeColors.goldenwordsColors
        for (i in 0 until mBinding.toolsLayout.childCount){
            mBinding.toolsLayout.getChildAt(i).setBackgroundColor(goldenwordsColors[i])
        }
    }

    /**
     * With exactly one note on the verse, the editor opens on it directly. With more, a picker
     * lists them and opens the tapped note. With none, nothing happens.
     */
    fun showNotesForVerse(book:Int, chapter:Int, verse:Int){
        val notes = noteRepo.getVerseNotes(book, chapter, verse)
        if (notes.size == 1) {
            MainActivity.current.showNoteEdit(notes[0], false)
        }
        else if (notes.size > 1) {
            val adapter = BindingListAdapter<Note>(notes.toMutableList(), R.layout.list_item_note, 1).apply {
                onBind = { b, item ->
                    val bind = b as ListItemNoteBinding
                    bind.firstText.text = item.plainText
                    bind.fourthText.text  = item.title
                    bind.thirdText.text = item.shortVerses
                    bind.thirdText.visibility = if(item.shortVerses.isNullOrEmpty()) View.GONE else View.VISIBLE
                    bind.secondText.text = DateUtils.formatDate(item.modifyTime!!, "yyyy-MM-dd")
                }
            }
            val dlg = ListPickerDialog.createWithAdapter(MainActivity.current, "相关笔记", adapter)
            // The click handler is attached after the dialog exists so it can dismiss it.
            adapter.onItemClick = { _, item->
                MainActivity.current.showNoteEdit(item, false)
                dlg.dismiss()
            }
        }
    }

    /**
     * Builds HTML from the map last published by sortReferences, keeping only items whose end
     * verse matches the tapped verse. When there is more than one source, each source gets an h2
     * header, even if none of its items match. Each reference string is split on ';', and every
     * part becomes a link followed by the parsed verses' text. The title reads book name plus
     * "chapter:verse", for example "...3:16".
     */
    fun showCrossReferences(book:Int, chapter:Int, verse:Int) {
        // Takes one snapshot, so a concurrent replacement by sortReferences cannot change the map
        // during the loop.
        val refs = crossReferences
        val isMultiple = refs.size > 1
        var content = ""
        for (k in refs.keys) {
            var note = if(isMultiple) {
                String.format("<h2>%s</h2>", k)
            }
            else{
                ""
            }
            val list = refs[k]!!
            for (it in list){
                if(it.bookId == book && it.chapterId == chapter && it.endVerseId == verse) {
                    note += String.format("<h3>%s</h3>", it.text)
                    val rs = it.reference.split(";").toTypedArray()
                    for (r in rs) {
                        val titles = Verse.parseHref(r, currentBible)
                        var t = String.format("<b><a href='#b' title='%s'>%s</a></b> ", r, r)
                        for (title in titles) {
                            t += title.getContent(currentBible?.name ?: BibleLoader.currentBibleName)
                        }
                        note = note + t + "<br>"
                    }
                }
            }
            content += note
        }

        MainActivity.current.showHtmlFragment(
            String.format("%s%d:%d", Book.getBook(currentBible, book)!!.name, chapter, verse),
            HtmlUtils.injectHeadResources(content, ReaderTheme.themeFile, ReaderTheme.buildCss()),
            false
        )
    }

    /**
     * Collects each distinct fromVerseId of the chapter's notes into a comma list and passes it to
     * the page's addNote.
     */
    fun refreshNotesMarks() {
        var verseIds = ","
        val noteRelations = noteRepo.getNoteRelations(bookId, chapterId)
        for (n in noteRelations){
            // The leading comma lets ",3," match whole ids only, so 3 is not mistaken for 13. For
            // example, ids 3, 5, 3 build ",3,5," and leave "3,5," after the substring; no notes
            // give "".
            if (verseIds.contains(",${n.fromVerseId},")) continue
            verseIds += "${n.fromVerseId},"
        }
        verseIds = verseIds.substring(1)

        // For an opaque ARGB color the hex has eight digits, and substring(2) drops the alpha. For
        // example, 0xFFCC3300 gives "ffcc3300" and then "cc3300".
        val color = String.format("%06x", ThemeColors.goldenwordsColors[0]).substring(2)
        val js = String.format("javascript:addNote(%d, %d, '%s', '#%s')", bookId, chapterId, verseIds, color)
        mBinding.htmlViewer.loadUrl(js)
    }

    /**
     * Runs on refreshContent's worker thread. For each applicable local source it loads the
     * chapter's items and finds each verse's span in the HTML. An item with an empty key gets a
     * link icon after the verse, once per verse; an item with a keyword gets a token at the
     * keyword position. Tokens become real markup at the end. The item lists are then published to
     * crossReferences. When the bible disables external references, the HTML is returned
     * unchanged.
     */
    fun sortReferences(srcHtml: String): String {
        if(currentBible?.isExternalReferenceDisabled == true) return srcHtml

        val start = Date()
        // Keyed by source name. Only items with an empty key are added here, so
        // showCrossReferences lists verse-level items only.
        val found = HashMap<String, MutableList<ReferenceItem>>()
        var html = StringBuilder(srcHtml)
        // Tokens are swapped for the real markup only after all sources are done, so later
        // searches inside a verse meet a short token rather than the reference text held in the
        // title attribute.
        val replacements = HashMap<String, String>()
        // Verse keys that already have a link icon; this keeps it to one icon per verse across all
        // sources.
        val keys = Vector<String>()
        // Shared by all sources, so each token such as "<#7#>" is unique in the page.
        var index = 0
        for (l in CrossReference.all){
            if(CrossReference.isDisabled(l.id) || !l.isLocal) continue
            // A source tied to a bible id applies only when that bible is shown.
            if(!l.targetBibleId.isNullOrEmpty() && currentBible?.id != l.targetBibleId)
                continue

            AppLog.verbose("sortReference ${l.name}")
            val resultList = Vector<ReferenceItem>()
            for (it in crossRefRepo.loadReferenceItems(l, bookId, chapterId)) {
                try {
                    // For example "43_3_16" for book 43, chapter 3, verse 16.
                    val k = String.format("%d_%d_%d", it.bookId, it.chapterId, it.endVerseId)
                    // A verse's content runs from its own span to the next verse's span. Both
                    // double- and single-quoted class attributes are tried.
                    val start_key1 = String.format("<span class=\"v%d_%d_%d\">", it.bookId, it.chapterId, it.endVerseId)
                    val start_key2 = String.format("<span class=\"v%d_%d_%d\">", it.bookId, it.chapterId, it.endVerseId + 1)
                    var andPos = html.indexOf(start_key1)
                    if (andPos == -1) andPos = html.indexOf(start_key1.replace('"', '\''))
                    var endPos = html.indexOf(start_key2)
                    if (endPos == -1) endPos = html.indexOf(start_key2.replace('"', '\''))
                    if (andPos == -1) {
                        AppLog.verbose("sortReference未找到头 " + start_key1 + " " + l.name)
                        continue
                    }
                    // If the next verse's span is missing, the search tries verses +2 and +3, then
                    // the end of the enclosing div. If none is found, substring throws, and the
                    // catch logs the error and skips the item.
                    if (endPos == -1) endPos = html.indexOf(String.format("<span class=\"v%d_%d_%d\">", it.bookId, it.chapterId, it.endVerseId + 2))
                    if (endPos == -1) endPos = html.indexOf(String.format("<span class=\"v%d_%d_%d\">", it.bookId, it.chapterId, it.endVerseId + 3))
                    if (endPos == -1) {
                        endPos = html.indexOf("</div>", andPos)
                    }
                    // The slice begins with the verse's own span, so html.indexOf(verse_content)
                    // below finds this verse.
                    var verse_content = html.substring(andPos, endPos)
                    val wordKey = it.key
                    if (wordKey.isEmpty()) {
                        resultList.add(it)
                        // The item is still recorded for the popup list, even when the verse
                        // already carries its icon.
                        if (keys.contains(k)) {
                            continue
                        }
                        // Cuts the slice at its last closing span, so the icon goes straight after
                        // the verse's last span.
                        val spos = verse_content.lastIndexOf("</span>")
                        if (spos > 0) {
                            verse_content = verse_content.substring(0, spos + "</span>".length)
                        }
                        keys.add(k)
                        // The href "#r" is the kind of link that handleScriptNotify routes to
                        // showCrossReferences.
                        html.replace(html.indexOf(verse_content), verse_content.length + html.indexOf(verse_content), verse_content + String.format("<sub><a href=\"#r\" class=\"icon iconfont icon-link\" id=\"%s\"></a></sub>", k))
                    }
                    else {
                        var pos = verse_content.indexOf(wordKey)
                        var pos_len = wordKey.length
                        // "#" marks the point just after the verse-number span (class vn2), or the
                        // verse start if that span is absent; the mark has zero length.
                        if (wordKey == "#") {
                            val cursor_key = String.format("<span id='v%d_%d_%d' class='vn2'>%d</span>", it.bookId, it.chapterId, it.endVerseId, it.endVerseId)
                            val x = verse_content.indexOf(cursor_key)
                            if (x == -1) {
                                pos = 0
                            }
                            else {
                                pos = x + cursor_key.length
                            }
                            pos_len = 0
                        }
                        else if (wordKey.contains("#")) {
                            // "word#n": place the mark at the n-th occurrence of the word
                            val ss = wordKey.split("#").toTypedArray()
                            // Unless the literal "word#n" occurs in the text, pos starts at -1, so
                            // the first search begins at 0 and count is 1-based. For "love#2", the
                            // first pass finds the first "love" and the second finds the next one.
                            // A non-numeric n throws and is logged.
                            val count = ss[1].toInt()
                            pos_len = ss[0].length
                            var temp = 0
                            while (temp < count) {
                                pos = verse_content.indexOf(ss[0], pos + 1)
                                temp++
                                if (pos == -1) {
                                    AppLog.verbose("sortReference 不存在指定个数的关键字 " + it.bookId + " " + it.chapterId + " " + it.endVerseId + " " + wordKey + " " + l.name)
                                    break
                                }
                            }
                        }
                        if (pos == -1) {
                            AppLog.verbose("sortReference 关键词不存在 " + it.bookId + " " + it.chapterId + " " + it.endVerseId + " " + wordKey + " " + l.name)
                            continue
                        }
                        val sb = StringBuilder(verse_content)
                        var p = 0
                        // With isAfterKey, the token goes after the keyword. For example, "grace"
                        // found at 10 puts the token at 15 instead of 10.
                        if (l.isAfterKey) p = pos_len
                        val key1 = String.format("<#%d#>", index++)
                        // Full-width colon, comma and semicolon in the reference are converted to
                        // ASCII in the title.
                        val key2 = String.format("<sup><a href=\"#b\" class=\"icon iconfont icon-crossreference\" title=\"%s\"></a></sup>", it.reference.replace("：", ":").replace("，", ",").replace("；", ";"))
                        replacements[key1] = key2
                        val marked = sb.insert(pos + p, key1).toString()
                        html.replace(html.indexOf(verse_content), verse_content.length + html.indexOf(verse_content), marked)
                    }
                } catch (e: Exception) {
                    // A failure on one item is logged, and the loop moves on to the next item.
                    AppLog.errorWithException(
                        "sortReference " + it.bookId + " " + Book.getBook(it.bookId)!!.name + " " + it.chapterId + ":" + it.endVerseId,
                        e
                    )
                }
            }
            // Only sources that yielded verse-level items appear in the published map.
            if(resultList.size > 0)
                found[l.name] = resultList
        }
        for (key in replacements.keys) {
            val value = replacements[key]!!
            html.replace(html.indexOf(key), key.length + html.indexOf(key), value)
        }
        // Published as a whole new map; see the field comment.
        crossReferences = found
        AppLog.verbose("sortReference time:" + (TimeUtils.now() - start.time) + " " + bookId + "_" + chapterId)
        return html.toString()
    }

    /**
     * Unchecks each selected verse and adds it to history. The toast shows only if at least one
     * addHistory call returns true. The page's highlight is cleared separately, by clearSelection
     * in the button handler.
     */
    fun bookmarkSelected() {
        var changed = false
        for (v in verses!!){
            if (v.isChecked) {
                v.isChecked = false

                var history = History(v.bookId, v.chapterId, v.verseId)
                history.time = DateUtils.now()
                if (historyRepo.addHistory(history, false)) changed = true
            }
        }
        if(changed) ToastUtils.showShort("已添加书签,请在“记录”中查看。")
    }


    /**
     * footer is the color group index. The selection is collected before the coroutine starts.
     * Then, on the main thread, the verses are stored, highlighted via JavaScript and announced to
     * the goldenwords screen, and the selection is cleared.
     */
    fun addGoldenwords(footer: Int) {
        val res = Vector<Verse>()
        for (v in verses!!){
            if (v.isChecked) res.add(v)
        }
        GlobalScope.launch(Dispatchers.Main) {
            goldenwordsRepo.addVerses(res, footer)
            for (v in res){
                setGoldenwordsHighlight(v, footer)
                EventBus.getDefault().post(
                    GoldenwordsChangedEvent(
                        GoldenwordsTarget.ToGoldenwords,
                        v,
                        footer
                    )
                )
            }
            clearSelection()
        }
    }

    /**
     * Reads isChecked from Book.getVerses(chapterId), the same call loadChapter uses to fill
     * verses, and hands the selection to formatScripture.
     */
    private fun showNotes() {
        val res = Vector<Verse>()
        val book = Book.getBook(bookId)!!
        val verses = book.getVerses(chapterId)
        for (v in verses){
            if (v.isChecked) res.add(v)
        }
        MainActivity.current.showScripture(noteRepo.formatScripture(res))
        clearSelection()
    }

    /**
     * Looks only at the first checked verse. With no notes on it, the scripture goes to showNotes.
     * Otherwise a picker appears, where button 0 ("新建") also goes to showNotes and returning true
     * is passed back to the dialog. Tapping a listed note opens it in the editor.
     */
    fun onNoteMenu() {
        val notes = Vector<Note>()
        val selected = verses!!.firstOrNull { it.isChecked }
        if (selected != null) {
            notes.addAll(noteRepo.getVerseNotes(selected.bookId, selected.chapterId, selected.verseId))
        }
        
        if(notes.size == 0){
           showNotes()
        }
        else {
            val adapter = BindingListAdapter<Note>(notes, R.layout.list_item_note, 1).apply {
                onBind = { b, item ->
                    val bind = b as ListItemNoteBinding
                    bind.firstText.text = item.plainText
                    bind.fourthText.text  = item.title
                    bind.thirdText.text = item.shortVerses
                    bind.thirdText.visibility = if(item.shortVerses.isNullOrEmpty()) View.GONE else View.VISIBLE
                    bind.secondText.text = DateUtils.formatDate(item.modifyTime!!, "yyyy-MM-dd")
                }
            }
            val dlg = ListPickerDialog.createWithAdapter(
                MainActivity.current,
                "相关笔记",
                adapter,
                listOf("新建", "关闭")
            ){
                if (it == 0) showNotes()
                true
            }
            adapter.onItemClick = {_, item ->
                MainActivity.current.showNoteEdit(item, true)
                clearSelection()
                dlg.dismiss()
            }
        }
    }

    /**
     * Unless the plan is already finished, asks the page after one second to check its scrollbar.
     * The reply arrives as CheckScrollbar in handleScriptNotify, and State false leads to
     * notifyPlanChanged.
     */
    fun onPlanFinished() {
        val plan = planDetail!!
        if(plan.isFinished) return
        ThreadUtils.postDelayed(1000){
            mBinding.htmlViewer.loadUrl("javascript:checkScrollbar()")
        }
    }

    private fun setGoldenwordsHighlight(verse: Verse?, type: Int) {
        // For example, verse 43:3:16 in group 2 becomes setGoldenwords('v43_3_16',' g2'); the
        // class argument keeps its leading space.
        val js = String.format("javascript:setGoldenwords('v%d_%d_%d',' g%d')", verse!!.bookId, verse.chapterId, verse.verseId, type)
        mBinding.htmlViewer.loadUrl(js)
    }


    /**
     * Blanks the page and zeroes the ids, so handlePageFinished ignores the empty page.
     */
    fun clearChapter() {
        mBinding.htmlViewer.loadData("", "text/html", "utf-8")
        bookId = 0
        chapterId = 0
    }

    private fun clearGoldenwordsHighlight(verse: Verse?) {
        // Also passes the number of colors to the page function.
        val js = String.format("javascript:clearGoldenwords('v%d_%d_%d', %d)", verse!!.bookId, verse.chapterId, verse.verseId, ThemeColors.goldenwordsColors.size)
        mBinding.htmlViewer.loadUrl(js)
    }

    /**
     * Asks the page for its first visible verse, passing the chapter's last verse id, then polls
     * every millisecond until the answer sets firstVisibleReady. After 100 retries it gives up and
     * loads with the old verseId. The reload reuses the current book and chapter, so loadChapter
     * rebuilds the page only if the bible object differs; otherwise it only scrolls.
     */
    fun waitAndLoadChapter(bible: BibleInfo?) {
        firstVisibleReady = false
        val book = Book.getBook(bookId)!!
        val verses = book.getVerses(chapterId)
        if (verses.size > 0) {
            val js = String.format("javascript:getFirstVisibleVerse(%d,%d,%d)", bookId, chapterId, verses[verses.size - 1].verseId)
            mBinding.htmlViewer.loadUrl(js)
        }
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed(object : Runnable {
            var retryCount: Int = 0
            override fun run() {
                try {
                    if (firstVisibleReady || retryCount >= 100) {
                        loadChapter(bible, bookId, chapterId, verseId)
                        return
                    }
                    retryCount++
                    handler.postDelayed(this, 1)
                    AppLog.verbose("${retryCount}")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }, 1)
    }

    /** onLoaded runs on the main thread once the chapter's verses are there. */
    fun loadChapter(bible: BibleInfo?, bookId:Int, chapterId:Int, verseId:Int, onLoaded: () -> Unit = {}) {
        val begin = TimeUtils.now()
        isChapterChanged = this.bookId != bookId || this.chapterId != chapterId
        AppLog.verbose("isChapterChanged:$isChapterChanged $bookId $chapterId")
        // For the same book and chapter, and the very same bible object (===), only scrolls and
        // calls onLoaded, with no rebuild.
        if (!isChapterChanged && currentBible === bible) {
            scrollToVerse(verseId)
            onLoaded()
            return
        }
        // The change check above uses the raw bookId, so a request for book 0 while book 1 is
        // shown counts as a change. chapterId is not adjusted.
        this.bookId = if ((bookId > 0)) bookId else 1
        this.chapterId = chapterId
        this.verseId = verseId
        // Selection is cleared only when the chapter changes, not when just the bible changes.
        if (isChapterChanged) clearSelection()

        val book = Book.getBook(this.bookId)!!
        verses = book.getVerses(chapterId)
        chapter = book.getChapter(chapterId)
        currentBible = bible
        refreshContent(onLoaded)
        AppLog.verbose("display:" + (Date().time - begin))
    }

    /**
     * Throws if no chapter has been loaded.
     */
    fun hasCheckedVerse() =
        verses!!.any { it.isChecked }

    fun scrollToVerse(verse: Int) {
        // Ignores ids below 1. Verse 1 is skipped while pageLoaded is set, because
        // handlePageFinished has just scrolled the page to the top.
        if (verse < 1 || (verse == 1 && pageLoaded))
            return
        val js = String.format("javascript:document.getElementById('v%d_%d_%d').scrollIntoView()", bookId, chapterId, verse)
        mBinding.htmlViewer.loadUrl(js)
    }

    override fun getLayoutId(): Int {
        return R.layout.view_scripture
    }

    /**
     * Dispatches on the JSON "type". Any parse or handling error is logged, and the message is
     * dropped. Several branches post their UI work to the main thread.
     */
    fun handleScriptNotify(jsonContent: String){
        try {
            val json = JSONObject(jsonContent)
            val type = json.getString("type")
            // In plan mode, the target is the end of the plan's verse range ("5-12" gives 12, "7"
            // gives 7) or else the chapter's last verse. Reaching or passing it calls
            // notifyPlanChanged; an unparsable range leaves the chapter's last verse as the
            // target.
            if ("LastVisibleVerse" == type) {
                val verseId = json.getInt("VerseId")
                if (onPlanFinished != null) {
                    var lastVerseId = verses!![verses!!.size - 1].verseId
                    if (!TextUtils.isEmpty(planDetail!!.verse)) {
                        try {
                            if (planDetail!!.verse.contains("-")) {
                                val ranges =
                                    planDetail!!.verse.split("-").toTypedArray()
                                if (ranges.size > 1) {
                                    lastVerseId = ranges[1].toInt()
                                }
                            } else {
                                lastVerseId = planDetail!!.verse.toInt()
                            }
                        } catch (ignore: Exception) {
                        }
                    }
                    if (verseId >= lastVerseId) {
                        ThreadUtils.postOnMainThread{ notifyPlanChanged() }
                    }
                }
            }
            else if ("changeChapter" == type) {
                val tag = json.getString("tag")
                if ("back" == tag) {
                    EventBus.getDefault().post(DisplayEvent(NavigationType.BackChapter))
                } else if ("next" == tag) {
                    EventBus.getDefault().post(DisplayEvent(NavigationType.NextChapter))
                }
            }
            else if ("href" == type) {
                val title = json.getString("title")
                // The message must carry "text": getString throws without it, and the whole
                // message is dropped.
                json.getString("text")
                val href = json.getString("href")
                if (href.endsWith("#r") || href.endsWith("#n")) {
                    // The title carries book_chapter_verse digits. The third number is passed on
                    // as the verse, "#r" opens cross references and "#n" opens notes.
                    val m = Pattern.compile("(\\d+)_(\\d+)_(\\d+)").matcher(title)
                    if (m.find()) {
                        val rs = m.toMatchResult()
                        val book = rs.group(1)!!.toInt()
                        val chapter = rs.group(2)!!.toInt()
                        val chapterId = rs.group(3)!!.toInt()
                        ThreadUtils.postOnMainThread{
                            if (href.endsWith("#r")) showCrossReferences(book, chapter, chapterId)
                            else showNotesForVerse(book, chapter, chapterId)
                        }
                    }
                }
            }
            else if ("click" == type) {
                // A missing verseId reads as 0, which means a tap outside any verse and switches
                // tabs. Otherwise the tapped verse's checked state flips, and the selection bar is
                // updated.
                val verseId = json.optInt("verseId")
                if (verseId == 0) {
                    val type = if(planDetail == null) TabType.Main else TabType.Plan
                    EventBus.getDefault().post(TabSwitchEvent(type))
                }
                else {
                    val verse = chapter!!.findVerse(verseId)
                    verse!!.isChecked = !verse.isChecked
                    ThreadUtils.postOnMainThread{ updateSelectionBar() }
                }
            }
            else if ("share" == type) {
                // The reported height gets 30 added before dp conversion and 30 more pixels after
                // it. For example, 500 becomes dp2px(530) + 30. After 200ms the view is captured,
                // and then the page's title element is hidden.
                val height = DisplayUtils.dp2px((json.getInt("height") + 30).toFloat())
                ThreadUtils.postDelayed(200) {
                    ShareHelper.shareView(
                        mBinding.htmlViewer,
                        String.format("%s第%d章", Book.getBook(bookId)!!.name, chapterId),
                        height + 30,
                        ThemeColors.verseColor1,
                        ThemeColors.backgroundColor
                    )
                    mBinding.htmlViewer.loadUrl("javascript:document.getElementById(\"title\").setAttribute(\"hidden\",\"true\")")
                }
            }
            else if ("scrollTop" == type) {
                val v = json.getDouble("value")
                // Saved for a later restore. requestScrollTop triggers this reply, and
                // handlePageFinished reads it back once when scroll_restore is set.
                SharedPrefsHelper.writeFloat("Record", "ScrollTop", v.toFloat())
                AppLog.verbose("save scroll:$v")
            }
            else if("FirstVisibleVerse" == type) {
                // The answer that waitAndLoadChapter polls for.
                verseId = json.getInt("VerseId")
                firstVisibleReady = true
            }
            else if ("showSettings" == type) {
                ThreadUtils.postOnMainThread { MainActivity.current.showSettingsFragment() }
            }
            else if ("showStrong" == type) {
                // Toggles "[name]" in a bracketed list. For example, "" becomes "[X]" and "[X][Y]"
                // becomes "[Y]"; the brackets keep "[X]" from matching inside "[XY]". Cached
                // content of every chapter of every book is then dropped for this bible, and a
                // RefreshContent event is posted.
                var hiddenStrongBibles = SharedPrefsHelper.readString("Inner", "HideStrong", "")
                val name1 = "[" + currentBible!!.name + "]"
                if (hiddenStrongBibles!!.contains(name1)) hiddenStrongBibles = hiddenStrongBibles.replace(name1, "")
                else hiddenStrongBibles += name1

                SharedPrefsHelper.writeString("Inner", "HideStrong", hiddenStrongBibles)
                for (b in Book.all){
                    for (i in 1..b.chapterCount){
                        val chapter = b.getChapter(i)
                        chapter.removeContent(currentBible!!)
                    }
                }
                EventBus.getDefault().post(NotifyEvent(NotifyAction.RefreshContent))
            }
            else if ("CheckScrollbar" == type) {
                if (!json.getBoolean("State")) {
                    ThreadUtils.postOnMainThread{ notifyPlanChanged() }
                }
            }
        } catch (e: Exception) {
            AppLog.errorWithException("ScriptNotify", e)
        }
    }

    /**
     * Returns true when back was consumed: first by the selection bar, then by the color palette.
     */
    fun handleBack(): Boolean {
        if (mBinding.contentLayout.visibility == View.VISIBLE) {
            clearSelection()
            return true
        }
        if (mBinding.bottomLayout.visibility == View.VISIBLE) {
            mBinding.bottomLayout.visibility = View.GONE
            clearSelection()
            return true
        }
        return false
    }

    /**
     * Runs once per load (see pageLoaded). It resets the scroll to the top, scrolls to verseId,
     * and restores any saved offset once. It then repaints the chapter's goldenwords and, if
     * enabled, the note marks.
     */
    private fun handlePageFinished(webView: HtmlViewer) {
        if(bookId == 0 || chapterId == 0 || pageLoaded == false) return
        val s = String.format("%d_%d_%d'", bookId, chapterId, verseId)
        AppLog.verbose("onPageFinished:$s")
        try {
            webView.loadUrl("javascript:setScrollTop(0)")
            scrollToVerse(verseId)
            if (scroll_restore) {
                val oldValue = SharedPrefsHelper.readFloat("Record", "ScrollTop", 0.0f)
                if (oldValue > 0) {
                    // Zeroed before use, so the saved offset is applied only once. %s prints the
                    // float as is, for example setScrollTop(1234.5).
                    SharedPrefsHelper.writeFloat("Record", "ScrollTop", 0.0f)
                    webView.loadUrl(String.format("javascript:setScrollTop(%s)", oldValue))
                    AppLog.verbose("scroll:$oldValue")
                }
                scroll_restore = false
            }

            // show goldenwords
            for (v in chapter!!.verses){
                if (goldenwordsRepo.containsVerse(v)) {
                    // containsVerse returning true means the lookup is expected to succeed here.
                    val golden = goldenwordsRepo.findGoldenwords(v.bookId, v.chapterId, v.verseId)!!
                    setGoldenwordsHighlight(v, golden.groupIndex)
                }
            }

            if (AppSettings.NoteInlineEnabled){
                refreshNotesMarks()
            }
        } catch (e: Exception) {
            AppLog.errorWithException("scripture onPageFinished ${s}", e)
        }
        // Cleared even after an error, so a failed pass is not repeated.
        pageLoaded = false

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGoldenwordsChangedEvent(event: GoldenwordsChangedEvent) {
        // Only ToScripture events for the chapter on screen are applied. Group -1 means removal,
        // matching the -1 this view posts after deleting goldenwords.
        if(event.type != GoldenwordsTarget.ToScripture || bookId != event.verse.bookId || chapterId != event.verse.chapterId) return

        val book = Book.getBook(event.verse.bookId)!!
        val verse = book.findVerse(event.verse.chapterId, event.verse.verseId)
        val type = event.group
        if(type != -1)
            setGoldenwordsHighlight(verse, type)
        else
            clearGoldenwordsHighlight(verse)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNoteEvent(event: NoteEvent) {
        // Only add and delete change which verses carry notes, so only those trigger a redraw.
        if(event.type == NoteAction.Add || event.type == NoteAction.Delete){
            refreshNotesMarks()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNotifyEvent(event: NotifyEvent) {
        when (event.type) {
            // A full rebuild, whose handlePageFinished repaints every highlight.
            NotifyAction.RefreshGoldenwords -> refreshContent()
            else -> {}
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVerseEvent(event: SelectEvent) {
        when(event.type){
            SelectAction.Select -> {
                if (bookId == event.bookId && chapterId == event.chapterId) {
                    mBinding.htmlViewer.loadUrl("javascript:selectVerse('v" + event.bookId + '_' + event.chapterId + '_' + event.verseId + "',1)")
                }
            }
            SelectAction.Unselect -> {
                if (bookId == event.bookId && chapterId == event.chapterId) {
                    mBinding.htmlViewer.loadUrl("javascript:selectVerse('v" + event.bookId + '_' + event.chapterId + '_' + event.verseId + "',0)")
                }
            }
            SelectAction.Show -> {
                if (bookId == event.bookId && chapterId == event.chapterId) {
                    mBinding.htmlViewer.loadUrl("javascript:showVerse('v" + event.bookId + '_' + event.chapterId + '_' + event.verseId + "')")
                }
            }
            SelectAction.ClearSelect -> {
                if (bookId == event.bookId && chapterId == event.chapterId) {
                    clearSelection()
                }
            }

            SelectAction.Click -> {
                if (bookId == event.bookId && chapterId == event.chapterId) {
                    updateSelectionBar()
                }
            }
        }
    }



    /**
     * Debounces scrolling in plan mode. The first scroll starts a thread that sleeps until 300ms
     * pass with no new scroll, then a main-thread handler resets the stamp and asks the page for
     * its last visible verse. For example, scrolls at 0, 100 and 250ms lead to a request at about
     * 550ms.
     */
    private fun handleScroll() {
        if(onPlanFinished == null) return

        if (lastScrollTime == 0L) {
            lastScrollTime = TimeUtils.now()
            val handler: Handler = object : Handler(Looper.getMainLooper()) {
                override fun handleMessage(msg: Message) {
                    lastScrollTime = 0
                    val list = verses!!
                    val js = String.format("javascript:getLastVisibleVerse(%d,%d,%d)", bookId, chapterId, list[list.size - 1].verseId)
                    mBinding.htmlViewer.loadUrl(js)
                }
            }
            Thread {
                while (TimeUtils.now() - lastScrollTime < 300) {
                    try {
                        Thread.sleep(10)
                    } catch (ignore: Exception) {
                    }
                }
                handler.sendEmptyMessage(0)
            }.start()
        } else {
            lastScrollTime = TimeUtils.now()
        }
    }

    /**
     * Does nothing, and never calls onLoaded, while no chapter is set. The HTML is built off the
     * main thread. If sortReferences throws, the HTML without references is used.
     */
    fun refreshContent(onLoaded: () -> Unit = {}){
        if(chapter == null) return

        ThreadUtils.executeInBackground(Runnable {
            val start = Date()

            var html:String
            if(currentBible == null){
                html = chapter!!.getCompareContent(false)
            }
            else {
                html = chapter!!.getContent(currentBible!!, false)
            }

            AppLog.verbose("Scripture gethtml1:${Date().time - start.time}")
            if(AppSettings.ExternalReferenceEnabled) {
                try {
                    html = sortReferences(html)
                } catch (e: Exception) {
                    AppLog.errorWithException("sortReference", e)
                }
            }
            AppLog.verbose("Scripture gethtml2:${Date().time - start.time}")

            val finalHtml = html
            ThreadUtils.postOnMainThread(Runnable { ->
                mBinding.htmlViewer.getSettings().setDefaultTextEncodingName("utf-8")
                // Must be set before loading, or handlePageFinished skips the page. onLoaded runs
                // right after the load starts, not when the page finishes.
                pageLoaded = true
                mBinding.htmlViewer.loadDataWithBaseURL("", finalHtml, "text/html", "utf-8", null)
                AppLog.verbose(String.format("diaplay book:%d chapter:%d", bookId, chapterId))
                onLoaded()
            })
        })
    }

    /**
     * If every selected verse is already goldenwords, all of them are removed. Otherwise all of
     * them are added in group 0; for example, with verse 3 marked and verse 4 not, both end up in
     * group 0.
     */
    fun toggleGoldenwords() {
        val res = Vector<Verse>()
        var isExist = true
        for (v in verses!!){
            if (v.isChecked) {
                res.add(v)
                if (!goldenwordsRepo.containsVerse(v)) isExist = false
            }
        }
        if(res.size == 0){
            ToastUtils.showShort("请选择要收藏的经句")
            return
        }

        if (isExist) {
            addAllGoldenwords()
        } else {
            addGoldenwords(0)
        }
    }

    fun addAllGoldenwords() {
        // Unlike addGoldenwords, the selection is read inside the coroutine, when it runs on the
        // main thread.
        GlobalScope.launch(Dispatchers.Main) {
            val res = Vector<Verse>()
            for (v in verses!!){
                if (v.isChecked) res.add(v)
            }
            goldenwordsRepo.deleteVerses(res)
            for (v in res){
                clearGoldenwordsHighlight(v)
                EventBus.getDefault().post(
                    GoldenwordsChangedEvent(
                        GoldenwordsTarget.ToGoldenwords,
                        v,
                        -1
                    )
                )
            }
            clearSelection()
        }
    }



    /**
     * Does nothing before a chapter is loaded. It leaves the color palette open; callers hide that
     * themselves.
     */
    private fun clearSelection() {
        if (verses == null) return
        for (v in verses!!) v.isChecked = false
        mBinding.htmlViewer.loadUrl("javascript:selectNone()")
        mBinding.contentLayout.visibility = View.GONE
    }

    /**
     * Only records the position, with book 0 becoming 1. Nothing is loaded until loadChapter or
     * waitAndLoadChapter runs.
     */
    fun setCurrentVerse(bookId:Int, chapterId:Int, verseId:Int){
        this.bookId = if(bookId == 0) 1 else bookId
        this.chapterId = chapterId
        this.verseId = verseId
    }

    fun notifyPlanChanged() {
        if (planDetail != null) {
            onPlanFinished?.invoke(planDetail!!)
        }
    }

    fun updateSelectionBar() {
       mBinding.contentLayout.visibility = if(hasCheckedVerse()) {
           View.VISIBLE
        } else {
            View.GONE
        }
    }

    fun requestScrollTop(){
        // The page answers with a scrollTop message, which handleScriptNotify saves.
        mBinding.htmlViewer.loadUrl("javascript:getScrollTop()")
    }

    fun requestScrollRestore(){
        scroll_restore = true
    }

    companion object {
        /**
         * True when AppSettings.PlayType equals 1.
         */
        val isSinglePlay: Boolean
            get() = AppSettings.PlayType == 1
    }
}
