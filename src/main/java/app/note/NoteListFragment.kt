/*
 * Shows a reader's notes in a two-page pager. The first page is a web view with the notes of the
 * current book and chapter, and the second is a searchable list of all notes with a selection mode
 * for sharing and deleting. Links in the web page report back through handleJsMessage, which
 * passes edit and delete actions to webHandler so that they run on the main looper. showChapter
 * changes which chapter is shown, filterNotes rebuilds the list from NoteRepository.notes, and
 * note events from EventBus keep both pages up to date.
 */
package app.note

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.RadioGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.ui.base.BaseVmPageFragment
import com.cz.bible2.App
import com.cz.bible2.R
import com.cz.bible2.model.entity.Book
import com.cz.bible2.model.entity.Note
import com.cz.bible2.model.entity.Verse
import com.cz.bible2.ui.MainActivity
import com.cz.bible2.ui.note.NoteListViewModel
import com.cz.controls.HtmlViewer
import com.google.android.material.tabs.TabLayout
import adapters.BindingListAdapter
import adapters.ViewListPagerAdapter
import app.databinding.FragmentNoteListBinding
import app.databinding.NoteAllBinding
import app.databinding.NoteItemBinding
import app.event.NoteAction
import app.event.NoteEvent
import app.sync.BibleLoader
import app.sync.NoteRepository
import app.ui.dialogs.ListPickerDialog
import app.util.AppLog
import app.util.DateUtils
import app.util.DeviceUtils
import app.util.FileUtils
import app.util.HtmlUtils
import app.util.NetworkUtils
import app.util.ShareHelper
import app.util.ToastUtils
import app.util2.AppSettings
import app.util2.ErrorLogger
import app.util2.ReaderTheme
import app.util2.ThemeColors
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import java.util.Vector
import java.util.regex.Pattern

/**
 * 笔记列表 Fragment
 */
class NoteListFragment : BaseVmPageFragment<NoteListViewModel, FragmentNoteListBinding>() {
    // ── 当前阅读状态 ──────────────────────────────────────────────────────────
    var bookId = 0
    /**
     * Together with bookId this names the chapter on the first page; showChapter does nothing when
     * both already match the request.
     */
    var chapterId = 0
    /**
     * Holds a chapter requested before the fragment was added. onViewCreated replays it only when
     * pendingBookId is not 0.
     */
    private var pendingBookId = 0
    private var pendingChapterId = 0

    // ── UI 状态 ───────────────────────────────────────────────────────────────
    private var checkMode = false
    var pendingRefresh = true
    /**
     * Set on each keystroke in the search box and cleared by the clear button. While it is empty,
     * filterNotes and the Add event do not filter by text.
     */
    var searchKeyword: String = ""

    // ── WebView 资源 ──────────────────────────────────────────────────────────
    var scriptUrl: String = ""
    /**
     * note.css text, appended after the theme CSS in renderNotes.
     */
    private var cssUrl: String = ""

    // ── 数据存储 ──────────────────────────────────────────────────────────────
    private val noteStore: NoteRepository = NoteRepository()
    /**
     * Chapter notes as last loaded by renderNotes or the chapter text share. webHandler looks up
     * note ids in this list.
     */
    private var notes: List<Note>? = null
    /**
     * Backing list handed to the adapter; filterNotes refills it through the adapter.
     */
    private val allNotes: MutableList<Note> = Vector<Note>()

    // ── Views ────────────────────────────────────────────────────────────────
    private val pageViews: MutableList<View> = Vector<View>()
    private lateinit var allBinding: NoteAllBinding
    private lateinit var adapter: BindingListAdapter<Note>
    private lateinit var htmlViewer: HtmlViewer

    // ── WebView 消息 ──────────────────────────────────────────────────────────
    val msgEdit: Int = 997
    /**
     * Message codes for webHandler, sent by handleJsMessage and the share dialog.
     */
    val msgDelete: Int = 998
    val msgHideLinks: Int = 999
    /**
     * Runs on the main looper, so view and data changes happen there whichever thread sends the
     * message.
     */
    private val webHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            try {
                if (msg.what == msgEdit) {
                    val noteId = msg.data.getString("noteId")
                    var note: Note? = null
                    // Linear search by id. If no note matches, null is passed to editNote.
                    for (n in notes!!) {
                        if (n.id == noteId) {
                            note = n
                            break
                        }
                    }
                    MainActivity.current.editNote(note, true)
                } else if (msg.what == msgDelete) {
                    val noteId = msg.data.getString("noteId")
                    val delNotes: MutableList<Note> = Vector<Note>()
                    // Removes only the first note with the id. The page is then patched with
                    // removeNote instead of being re-rendered.
                    for (n in notes!!) {
                        if (n.id == noteId) {
                            delNotes.add(n)
                            break
                        }
                    }
                    deleteNotes(delNotes)
                    htmlViewer.loadUrl("javascript:removeNote(%s)".format(noteId))
                } else if (msg.what == msgHideLinks) {
                    // Hides the action links, waits 100 ms so the page can redraw, captures it for
                    // sharing, then shows the links again.
                    htmlViewer.loadUrl("javascript:hideLinks()")
                    val handler = Handler()
                    handler.postDelayed(Runnable {
                        ShareHelper.shareHtmlViewer(htmlViewer, "笔记分享")
                        htmlViewer.loadUrl("javascript:showLinks()")
                    }, 100)
                }
            } catch (ex: Exception) {
                // A failure is logged and the message is dropped.
                ErrorLogger.log(ex, StringBuilder("webHandler"), AppLog)
            }
        }
    }

    // ══ setupViews ═══════════════════════════════════════════════════════════

    override fun setupViews() {
        // Must come first, because the adapter and allBinding used by filterNotes and the
        // listeners are created there.
        initViews2()

        binding.btnSelectAll.setOnClickListener { v: View? -> this.onSelectAllClick(v) }
        binding.btnShare.setOnClickListener { v: View? -> this.onShareClick(v) }
        binding.btnDelete.setOnClickListener { v: View? -> this.onDeleteClick(v) }
        binding.btnCancel.setOnClickListener { v: View? -> this.onCancelClick(v) }

        // Fills the list once on setup.
        filterNotes()
    }

    /**
     * Page order matters: page 0 is the HTML viewer and page 1 is the list. setCurrentItem(0 or 1)
     * and getTabAt(0) rely on it.
     */
    fun initViews2() {
        val tabTitles = mutableListOf("本章笔记", "所有笔记")

        htmlViewer = HtmlViewer(context)
        // Every JSON string the page sends arrives in handleJsMessage.
        htmlViewer.onNotify = { s: String -> this.handleJsMessage(s) }
        pageViews.add(htmlViewer)

        allBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_note_all, null, true)

        allBinding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable) {
            }

            // Each text change refilters the list. The clear button is visible only while the
            // keyword is not empty.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                searchKeyword = s.toString()
                allBinding.imageButton.setVisibility(if (searchKeyword.length == 0) View.GONE else View.VISIBLE)
                filterNotes()
            }
        })

        // 1 为列表项布局的数据绑定变量 id
        adapter = BindingListAdapter<Note>(allNotes, R.layout.recycler_item_note, 1)
        allBinding.listView.adapter = adapter

        adapter.onItemClick = { _: BindingListAdapter<Note>, note: Note ->
            MainActivity.current.editNote(note, false)
        }

        // A long press toggles selection mode and the bottom bar. Entering the mode also moves the
        // pager to the list page.
        adapter.onItemLongClick = { _: BindingListAdapter<Note>, _: Note ->
            if (binding.bottomLayout.isShown()) {
                setCheckMode(false)
                binding.bottomLayout.setVisibility(View.GONE)
            } else {
                setCheckMode(true)
                binding.bottomLayout.setVisibility(View.VISIBLE)
                binding.viewPager.setCurrentItem(1)
            }
        }

        // Recolors each row and shows its checkbox only in selection mode, which is why
        // setCheckMode calls notifyDataSetChanged.
        adapter.onBind = { vb: ViewDataBinding, _: Note ->
            val b = vb as? NoteItemBinding
            if (b != null) {
                b.getRoot().setBackgroundColor(ThemeColors.backgroundColor)
                b.checkBox.setVisibility(if (checkMode) View.VISIBLE else View.GONE)
            }
        }

        allBinding.imageButton.setOnClickListener { v: View? -> this.onClearSearchClick(v) }
        allBinding.radioGroup.setOnCheckedChangeListener { group: RadioGroup?, checkedId: Int ->
            this.onScopeChanged(group, checkedId)
        }
        // In filterNotes this checkbox decides whether note content is searched as well as the
        // title.
        allBinding.checkBox.setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
            this.onTitleOnlyChanged(buttonView, isChecked)
        }

        pageViews.add(allBinding.getRoot())

        // Tab titles come from tabTitles in the same order as pageViews.
        val pagerAdapter = ViewListPagerAdapter(pageViews, tabTitles)
        binding.viewPager.setAdapter(pagerAdapter)
        binding.tabLayout.setTabMode(TabLayout.MODE_FIXED)
        // Unselected tab text is white in night mode and black otherwise; the selected tab uses
        // the current background color.
        binding.tabLayout.setTabTextColors(
            if (DeviceUtils.isNightMode()) Color.WHITE else Color.BLACK,
            ThemeColors.currentBackground
        )
        binding.tabLayout.setSelectedTabIndicatorColor(ThemeColors.currentBackground)
        binding.tabLayout.setupWithViewPager(binding.viewPager)
    }

    /**
     * Repaints the buttons and tabs, rebinds the rows, and re-renders the page, because
     * renderNotes builds its CSS from ReaderTheme on every call.
     */
    override fun applyTheme() {
        super.applyTheme()
        binding.root.setBackgroundColor(ThemeColors.backgroundColor)
        ThemeColors.applyBackgrounds(binding.btnSelectAll, binding.btnShare, binding.btnDelete, binding.btnCancel)
        binding.tabLayout.setTabTextColors(
            ThemeColors.verseColor1,
            ThemeColors.currentBackground
        )
        binding.tabLayout.setSelectedTabIndicatorColor(ThemeColors.currentBackground)
        binding.tabLayout.setBackgroundColor(ThemeColors.backgroundColor)
        adapter.notifyDataSetChanged()
        renderNotes()
    }

    // ══ HTML 渲染 ════════════════════════════════════════════════════════════

    private fun handleJsMessage(s: String) {
        // Expects JSON with a type; only "href" is acted on. The title field carries the note id,
        // which renderNotes writes into each action link's title attribute.
        try {
            val json = JSONObject(s)
            val type = json.getString("type")
            if (type == "href") {
                val title = json.getString("title")
                // The value is unused, but getString still throws when the key is missing, and the
                // catch below then drops the message.
                json.getString("text")
                val href = json.getString("href")
                // The fragments #note_edit, #note_delete and #note_share match the hrefs written
                // by renderNotes.
                if (href.endsWith("#note_edit")) {
                    val msg = Message()
                    msg.what = msgEdit
                    val data = Bundle()
                    data.putString("noteId", title)
                    msg.data = data
                    webHandler.sendMessage(msg)
                } else if (href.endsWith("#note_delete")) {
                    val msg = Message()
                    msg.what = msgDelete
                    val data = Bundle()
                    data.putString("noteId", title)
                    msg.data = data
                    webHandler.sendMessage(msg)
                } else if (href.endsWith("#note_share")) {
                    // The options are a screenshot of the whole chapter, text of the whole
                    // chapter, and text of this note; the position selects the branch below.
                    val items = mutableListOf("截图分享(整章)", "文字分享(整章)", "文字分享")
                    ListPickerDialog.createWithData(
                        requireActivity(),
                        "笔记分享",
                        items,
                        onItemClick = { position: Int, _: String ->
                            if (position == 0) {
                                // The screenshot path goes through webHandler so that the links
                                // are hidden before capture.
                                webHandler.sendEmptyMessage(msgHideLinks)
                            } else if (position == 1) {
                                // Reloads the chapter notes and joins each share text with its
                                // yyyy-MM-dd modify date, ending with a blank line.
                                notes = noteStore.getChapterNotes(bookId, chapterId)
                                val text = StringBuilder()
                                for (note in notes!!) {
                                    text.append(note.shareText)
                                        .append("\n")
                                        .append(
                                            DateUtils.formatDate(
                                                note.modifyTime!!,
                                                "yyyy-MM-dd"
                                            )
                                        )
                                        .append("\n\n")
                                }
                                ShareHelper.showShareDialog(
                                    requireContext(),
                                    text.toString()
                                )
                            } else if (position == 2) {
                                // Looks the note up again by id and shows a toast if it no longer
                                // exists.
                                val note = NoteRepository.findNoteById(title)
                                if (note != null) {
                                    ShareHelper.showShareDialog(
                                        requireContext(),
                                        note.shareText
                                    )
                                } else {
                                    ToastUtils.showShort("抱歉，这个笔记找不到了...")
                                }
                            }
                        })
                }
            }
        } catch (ex: Exception) {
            AppLog.errorWithException("ScriptNotify", ex)
        }
    }

    /**
     * An empty or null chapter list loads a blank page. Otherwise each note becomes a div with id
     * div_<noteId>, holding its title, verse reference, content, date and action links.
     */
    fun renderNotes() {
        notes = noteStore.getChapterNotes(bookId, chapterId)
        if (notes == null || notes!!.isEmpty()) {
            htmlViewer.loadDataWithBaseURL("", "", "text/html", "utf-8", null)
        } else {
            val body = StringBuilder()
            body.append("<link rel='stylesheet' href='file:///android_asset/iconfont/iconfont.css'>")
            for (note in notes!!) {
                val shortVerses = note.shortVerses
                body.append(
                    "<div id='div_%s'><center><h2>%s</h2></center>".format(
                        note.id,
                        note.title
                    )
                )
                if (!TextUtils.isEmpty(shortVerses)) {
                    body.append(
                        "<b><a title='%s' href='#b'>%s</a></b><br>".format(
                            shortVerses,
                            shortVerses
                        )
                    )
                }
                var noteContent = note.content!!
                // Content that starts with "<p>" is treated as HTML. Plain text gets <br> line
                // breaks only when Markdown is disabled.
                val isHtml = noteContent.startsWith("<p>")
                if (!isHtml && !AppSettings.MarkdownEnabled) {
                    noteContent = noteContent.replace("\n", "<br>")
                }
                // Finds verse references in full-width brackets, built from digits, ASCII or
                // full-width colons, semicolons and commas, hyphens and CJK characters. For
                // example, "【约3:16】" captures "约3:16".
                val pattern = Pattern.compile("【([0-9:：;；,，\\-\\u4e00-\\u9fa5]+)】")
                val matcher = pattern.matcher(noteContent)
                val verseTags: MutableList<String> = Vector<String>()
                while (matcher.find()) {
                    val noteVerse = matcher.group(1)
                    // Each distinct reference is resolved only once, however often it appears.
                    if (!verseTags.contains(noteVerse)) {
                        verseTags.add(noteVerse)
                    }
                }
                for (noteVerse in verseTags) {
                    val bible = BibleLoader.findCurrentBible()
                    // Parses the reference against the current bible and joins the text of the
                    // verses. When no bible object is found, BibleLoader.currentBibleName is used.
                    val verseList = Verse.parseHref(noteVerse, bible)
                    val contentBuilder = StringBuilder()
                    for (verse in verseList) {
                        val bibleName =
                            if (bible == null) BibleLoader.currentBibleName else bible.name
                        contentBuilder.append(verse.getContent(bibleName))
                    }
                    // 每次替换一处经文标记，并为其生成随机元素 id
                    val token = "【" + noteVerse + "】"
                    // Replaces one occurrence per pass so that each gets its own id. The
                    // replacement puts a span between the brackets, so it no longer contains the
                    // token and the loop ends.
                    while (noteContent.contains(token)) {
                        // Random id from v0 to v9999999, shared by the clickable label and the
                        // hidden verse span.
                        val versesId = "v" + (10000000 * Math.random()).toInt()
                        val replacement = "<small>【<span onclick=\"verseClick('%s')\">%s</span>】<span id='%s' style='display:none'>%s</span></small>".format(
                            versesId,
                            noteVerse,
                            versesId,
                            contentBuilder.toString()
                        )
                        noteContent = noteContent.replaceFirst(token.toRegex(), replacement)
                    }
                }
                // Markdown text is embedded Base64-encoded in a div with class md, so none of its
                // characters can be read as markup when the page is parsed.
                if (!isHtml && AppSettings.MarkdownEnabled) {
                    body.append(
                        "<div class='md'>" + Base64.encodeToString(
                            noteContent.toByteArray(),
                            Base64.DEFAULT
                        ) + "</div>"
                    )
                } else {
                    body.append(noteContent)
                }
                if (!isHtml && !AppSettings.MarkdownEnabled) {
                    body.append("<br>")
                }
                body.append("<small>")
                    .append(DateUtils.formatDate(note.modifyTime!!, "yyyy-MM-dd"))
                    .append("</small>")
                // Each link's href fragment chooses the action in handleJsMessage, and its title
                // carries the note id.
                body.append("<br><sub><a class='icon iconfont icon-edit' href='#note_edit' onfocus='blur()' title='" + note.id + "'>编辑</a></sub>&nbsp&nbsp&nbsp&nbsp")
                    .append("<sub><a class='icon iconfont icon-delete' href='#note_delete' onfocus='blur()' title='" + note.id + "'>删除</a></sub>&nbsp&nbsp&nbsp&nbsp")
                    .append("<sub><a class='icon iconfont icon-share' href='#note_share' onfocus='blur()' title='" + note.id + "'>分享</a></sub></div>")
            }
            // Adds marked.min.js, base64.js and scriptUrl to the head, together with the theme CSS
            // followed by note.css.
            val script = StringBuilder()
            script.append("<script src='file:///android_asset/js/marked.min.js'></script>")
            script.append("<script src='file:///android_asset/js/base64.js'></script>")
            script.append(scriptUrl)
            val css = ReaderTheme.buildCss() + cssUrl
            val html = HtmlUtils.injectHeadResources(body.toString(), script.toString(), css)
            htmlViewer.loadDataWithBaseURL("", html, "text/html", "utf-8", null)
        }
    }

    /**
     * Runs the script at once and again after 500 ms, which covers a page that is still loading.
     * Then it switches to the page view.
     */
    fun scrollToNote(noteId: String?) {
        val script = "javascript:scrollToNote('div_%s')".format(noteId)
        htmlViewer.loadUrl(script)
        Handler(Looper.getMainLooper()).postDelayed(Runnable { htmlViewer.loadUrl(script) }, 500)
        binding.viewPager.setCurrentItem(0)
    }

    // ══ 数据操作 ══════════════════════════════════════════════════════════════

    private fun filterNotes() {
        // The scope radio limits notes to the ids of the current book or chapter; with any other
        // choice both id sets stay null and nothing is excluded. With a keyword, a note stays if
        // its title contains it, or if the checkbox is checked and its content contains it. For
        // example, keyword "love" with title "Peace" and content "love" is kept only when the box
        // is checked.
        adapter.clearItems()
        val bookNoteIds =
            if (allBinding.radioGroup.getCheckedRadioButtonId() == R.id.rbCurrentBook) noteStore.getNoteIdsByBook(
                bookId
            ) else null
        val chapterNoteIds =
            if (allBinding.radioGroup.getCheckedRadioButtonId() == R.id.rbCurrentChapter) noteStore.getNoteIdsByChapter(
                bookId, chapterId
            ) else null
        // Iterates over an array copy of the repository list.
        for (note in NoteRepository.notes.toTypedArray()) {
            if (bookNoteIds != null && !bookNoteIds.contains(note.id)) continue
            if (chapterNoteIds != null && !chapterNoteIds.contains(note.id)) continue
            if (!TextUtils.isEmpty(searchKeyword)) {
                if (!note.title!!.contains(searchKeyword) &&
                    (!allBinding.checkBox.isChecked() || !note.content!!.contains(searchKeyword))
                ) continue
            }
            adapter.addItem(note)
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Covers only the rows now in the adapter, that is the filtered notes.
     */
    fun selectAllNotes() {
        val count = adapter.getCount()
        for (i in 0..<count) {
            adapter.getItem(i).isChecked = true
        }
        adapter.notifyDataSetChanged()
    }

    fun deselectAllNotes() {
        val count = adapter.getCount()
        for (i in 0..<count) {
            adapter.getItem(i).isChecked = false
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Before the fragment is added, the request is only stored. Otherwise the first tab is
     * retitled as "<book name> <chapter>" and the page is re-rendered. The list is refiltered
     * unless the scope is rbAll, which does not depend on the chapter.
     */
    fun showChapter(bookId: Int, chapterId: Int) {
        if (!this.isAdded) {
            pendingBookId = bookId
            pendingChapterId = chapterId
        } else {
            if (this.bookId == bookId && this.chapterId == chapterId) return
            pendingRefresh = true
            this.bookId = bookId
            this.chapterId = chapterId
            val tab = binding.tabLayout.getTabAt(0)
            tab!!.setText(
                "%s %d".format(Book.getBook(BibleLoader.findCurrentBible(), bookId)!!
                    .name, chapterId
                )
            )
            renderNotes()
            if (allBinding.radioGroup.getCheckedRadioButtonId() != R.id.rbAll) {
                filterNotes()
            }
        }
    }

    /**
     * Rebinds so that onBind shows or hides every row's checkbox.
     */
    fun setCheckMode(show: Boolean) {
        checkMode = show
        adapter.notifyDataSetChanged()
    }

    /**
     * Delivered on the main thread. Add puts the note at the top of the list when there is no
     * keyword or its title matches, Edit rebinds, and Refresh refilters. Every event, Delete
     * included, re-renders the chapter page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNoteEvent(event: NoteEvent) {
        when (event.type) {
            NoteAction.Add -> {
                val id = event.noteId
                if (id != null) {
                    val note = NoteRepository.findNoteById(id)
                    if (note != null) {
                        if (TextUtils.isEmpty(searchKeyword) || note.title!!
                                .contains(searchKeyword)
                        ) {
                            adapter.insertItem(0, note)
                        }
                    }
                }
            }

            NoteAction.Edit -> adapter.notifyDataSetChanged()
            NoteAction.Refresh -> filterNotes()
            else -> {}
        }
        renderNotes()
    }

    // ══ 事件处理 ══════════════════════════════════════════════════════════════

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Replays a chapter requested before the view existed.
        super.onViewCreated(view, savedInstanceState)
        if (pendingBookId != 0) {
            showChapter(pendingBookId, pendingChapterId)
        }
    }

    /**
     * Reads the note script, prefixed by ReaderTheme.themeFile, and note.css from assets for later
     * use in renderNotes.
     */
    override fun setupData() {
        binding.setViewModel(viewModel)
        scriptUrl = ReaderTheme.themeFile + FileUtils.readAssetText(
            requireContext(),
            "js/note.js"
        )
        cssUrl = FileUtils.readAssetText(requireContext(), "css/note.css")
    }

    private fun onClearSearchClick(v: View?) {
        allBinding.editText.setText("")
        searchKeyword = ""
        allBinding.imageButton.setVisibility(View.GONE)
        filterNotes()
    }

    private fun onScopeChanged(group: RadioGroup?, checkedId: Int) {
        filterNotes()
    }

    private fun onTitleOnlyChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        filterNotes()
    }

    private fun onSelectAllClick(v: View?) {
        selectAllNotes()
    }

    /**
     * Walks all repository notes, not only the visible ones. Checked notes are shared separated by
     * blank lines and unchecked as they are added; the dialog opens only if something was checked.
     */
    private fun onShareClick(v: View?) {
        val builder = StringBuilder()
        for (note in NoteRepository.notes.toTypedArray()) {
            if (note.isChecked) {
                builder.append(note.shareText).append("\n\n")
                note.isChecked = false
            }
        }
        adapter.notifyDataSetChanged()
        if (builder.length > 0) {
            ShareHelper.showShareDialog(requireContext(), builder.toString())
        }
    }

    /**
     * Collects checked notes from the whole repository list, including any hidden by the current
     * filter.
     */
    private fun onDeleteClick(v: View?) {
        val toDelete: MutableList<Note> = Vector<Note>()
        for (note in NoteRepository.notes.toTypedArray()) {
            if (note.isChecked) toDelete.add(note)
        }
        deleteNotes(toDelete)
    }

    /**
     * Removes each note from the store, the shared repository list and the adapter. A Delete event
     * is posted only if the list is not empty. When online and logged in, remote removal is
     * started in a background coroutine, even for an empty list.
     */
    private fun deleteNotes(c: MutableList<Note>) {
        for (n in c) {
            noteStore.deleteNote(n)
            NoteRepository.notes.remove(n)
            adapter.removeItem(n)
        }
        adapter.notifyDataSetChanged()
        if (!c.isEmpty()) {
            EventBus.getDefault().post(NoteEvent(NoteAction.Delete, null))
        }
        if (NetworkUtils.isConnected()) {
            if (App.isLoggedIn()) {
                GlobalScope.launch { noteStore.removeDeletedNotes(c) }
            }
        }
    }

    /**
     * Clears every selection, then leaves selection mode and hides the bottom bar.
     */
    private fun onCancelClick(v: View?) {
        deselectAllNotes()
        setCheckMode(false)
        binding.bottomLayout.setVisibility(View.GONE)
    }

    /**
     * The page's right button opens a new note.
     */
    override fun onRightButtonClick() {
        MainActivity.current.showNewNote()
    }

    override fun viewModelClass(): Class<NoteListViewModel> {
        return NoteListViewModel::class.java
    }

    override fun observeViewModel() {
        super.observeViewModel()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_note_list
    }

    companion object {
        fun create(): NoteListFragment {
            return NoteListFragment()
        }
    }
}
