/*
 * Shows, creates and edits one Bible note: `render` switches between an editing layout (title
 * field, `HtmlEditor`, linked-verse tiles) and a read-only layout that builds HTML for
 * `htmlViewer`. The verse-reference string `scripture` is shared state. It is filled from the
 * note, from the catalog callback and from `SelectVersesEvent`, shown as tiles by
 * `showScriptures`, and turned into verse fields by `saveNote`. Any edit sets `hasChanges`, which
 * the back action checks to offer a save dialog. `render` may be called before the view exists; it
 * then records the request and `onViewCreated` replays it.
 */
package app.note

import android.app.AlertDialog
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet

import app.ui.base.BaseVmPageFragment
import app.catalog.CatalogFragment
import app.databinding.NoteBinding
import app.event.NoteAction
import app.event.NoteEvent
import app.event.SelectVersesEvent
import app.preference.Preference
import app.sync.BibleLoader
import app.sync.NoteRepository
import app.util.AppLog
import app.util.DateUtils
import app.util.DeviceUtils
import app.util.DisplayUtils
import app.util.FileUtils
import app.util.HtmlUtils
import app.util.PopupUtils
import app.util.ShareHelper
import app.util.ToastUtils
import app.util2.AppSettings
import app.util2.ReaderTheme
import app.util2.ThemeColors

import com.cz.bible2.R
import com.cz.bible2.model.entity.Note
import com.cz.bible2.model.entity.Verse
import com.cz.bible2.ui.MainActivity
import com.cz.bible2.ui.note.NoteViewModel
import com.cz.controls.HtmlEditor

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import java.util.Date
import java.util.Vector
import java.util.regex.Pattern

/**
 * 笔记页面
 */
class NoteFragment : BaseVmPageFragment<NoteViewModel, NoteBinding>() {

    /**
     * The note being shown or edited; null while a new note is composed until `saveNote` creates
     * and assigns it.
     */
    var note: Note? = null
    private var content = ""
    private var scripture = ""
    /**
     * Set by every `render` call and read by the save/edit button, the back action and the
     * keyboard listener to choose between edit and view behaviour.
     */
    private var isEditing = false
    /**
     * Set by title key presses, verse additions or removals, and the keyboard opening while
     * editing the body; cleared only by a successful save or by cancelling in the save dialog.
     */
    private var hasChanges = false
    var isSelected = false
    var backToList = false
    /**
     * Filled in `setupData` with the theme file text followed by js/note.js; `render` injects it
     * into the viewer page head.
     */
    private var scriptJs = ""
    private var styleCss = ""
    var paddingPx = DisplayUtils.dp2px(2f)
    /**
     * Columns of verse tiles, one per 100 dp of screen width: 360 dp gives 3. It is 0 below 100
     * dp, and `showScriptures` then recomputes it from 150 dp steps with a minimum of 1.
     */
    var columnCount = DisplayUtils.getWidthDp().toInt() / 100
    /**
     * Tile width with two paddings per column removed. For example, 1080 px, 3 columns and 6 px
     * padding give (1080 - 36) / 3 = 348 px.
     */
    var itemWidth = ((DisplayUtils.getWidthPixels() - columnCount * 2 * paddingPx) / columnCount).toInt()

    private val verseManager = NoteRepository()
    /**
     * Set when `render` runs before the fragment is added, so that `onViewCreated` repeats the
     * render with the stored note and mode.
     */
    private var pendingViewRefresh = false
    lateinit var catalogFragment: CatalogFragment

    companion object {
        /**
         * The full-screen choice is persisted under this key with default false, so it survives
         * restarts through the `fullScreen` delegate.
         */
        private val FULL_SCREEN_PREF = Preference("NoteFullScreen", false)

        var fullScreen by FULL_SCREEN_PREF

        /**
         * When full screen was last chosen, the new instance is handed to
         * `MainActivity.addFragment` straight away; otherwise the caller places it.
         */
        fun newInstance(): NoteFragment {
            return NoteFragment().also {
                if (fullScreen) {
                    MainActivity.current.addFragment(it)
                }
            }
        }
    }

    /**
     * Replaces the linked verses and re-renders in edit mode. Because the note passed is null, the
     * edit layout opens as a new note with this scripture preset.
     */
    fun setScripture(scriptureString: String) {
        this.scripture = scriptureString
        render(null, true)
    }

    /**
     * In edit mode the editor HTML is fetched asynchronously and saved, and the view switches to
     * read mode only if the save succeeded. In view mode it switches to editing the current note.
     */
    override fun onRightButtonClick() {
        if (isEditing) {
            // 保存
            binding.htmlEditor.getHtml(object : HtmlEditor.HtmlCallback {
                override fun onHtml(html: String?) {
                    // A null result from the editor leaves the fragment unchanged in edit mode.
                    html ?: return
                    saveNote(html) {
                        if (it) {
                            render(note, false)
                        }
                    }
                }
            })
        } else {
            render(note, true)
        }
    }

    /**
     * Wires the catalog pane, the share menu, the three option checkboxes and a keyboard-height
     * listener that reserves space below the editor.
     */
    override fun setupViews() {
        // 显示目录区域
        catalogFragment = CatalogFragment.newInstance(true)
        showFragment(catalogFragment, R.id.catalogView)

        catalogFragment.backCallback = {
            binding.editorContainer.visibility = View.GONE
        }

        // Merges picked verses into `scripture`. A ";" is inserted unless the old text already
        // ends with one. The combined text is parsed, sorted by book, chapter and verse, and
        // reformatted. For example, "" plus "John 3:16" becomes ";John 3:16" before it is
        // normalized.
        catalogFragment.verseCallback = { list ->
            val newScripture = verseManager.formatScripture(list)
            if (newScripture.isNotEmpty()) hasChanges = true
            var oldScripture = scripture
            scripture = "$oldScripture${if (!oldScripture.endsWith(";")) ";$newScripture" else newScripture}"
            val verses = Verse.parseHref(scripture, null)
                .sortedWith(compareBy({ it.bookId }, { it.chapterId }, { it.verseId }))
            scripture = verseManager.formatScripture(verses)
            showScriptures(scripture)
            binding.editorContainer.visibility = View.GONE
        }

        binding.also { b ->
            b.titleEdit.setOnKeyListener { v, keyCode, event ->
                hasChanges = true
                false
            }

            b.shareButton.setOnClickListener { v ->
                PopupUtils.showListPopup(v, listOf("截图分享", "文字分享"), 100) { _, _, position, _ ->
                    if (position == 0) {
                        ShareHelper.shareHtmlViewer(b.htmlViewer, "笔记分享")
                    } else {
                        note?.let {
                            ShareHelper.showShareDialog(requireContext(), it.shareText)
                        }
                    }
                }
            }

            if (DeviceUtils.isLargeScreen(requireContext())) {
                b.checkBoxBold.visibility = View.VISIBLE
                b.checkBoxBold.isChecked = fullScreen
            }
            // Toggles whether `MainActivity` hosts this fragment and stores the choice in
            // `fullScreen`, then asks the activity to refresh its note editor layout.
            b.checkBoxBold.setOnClickListener {
                if (MainActivity.current.containsFragment(this)) {
                    MainActivity.current.removeFragment(this)
                    fullScreen = false
                } else {
                    MainActivity.current.addFragment(this)
                    fullScreen = true
                }
                MainActivity.current.refreshNoteEdit()
            }
            ThemeColors.applyBackgroundWithTransparency(b.shareButton, true)

            // Switches `HtmlEditor` between its two editor types. The choice is persisted, and the
            // Markdown toggle and sample button are hidden or shown to match.
            b.checkBoxItalic.setOnClickListener {
                AppSettings.HtmlEditorEnabled = b.checkBoxItalic.isChecked
                b.htmlEditor.setEditorType(b.checkBoxItalic.isChecked)
                updateToolbarVisibility()
            }
            // Below API 24 the HTML editor setting is forced off and its toggle hidden before the
            // checkbox state is read from settings.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                AppSettings.HtmlEditorEnabled = false
                b.checkBoxItalic.visibility = View.GONE
            }
            b.checkBoxItalic.isChecked = AppSettings.HtmlEditorEnabled
            updateToolbarVisibility()

            b.checkBoxUnderline.setOnClickListener {
                AppSettings.MarkdownEnabled = b.checkBoxUnderline.isChecked

                // In view mode the note is re-rendered at once with the new Markdown setting;
                // `note!!` assumes a note is being shown.
                if (!isEditing) render(note!!, false)
            }
            b.checkBoxUnderline.isChecked = AppSettings.MarkdownEnabled

            b.saveButton.setOnClickListener {
                // Replaces the editor content with the bundled sample.md asset text.
                b.htmlEditor.setHtml(FileUtils.readAssetText(requireContext(), "sample.md"))
            }

            b.contentLayout.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                // Last measured keyboard height, kept across layout callbacks so that constraints
                // are only rebuilt when it changes.
                var keyboardHeight = 0

                override fun onGlobalLayout() {
                    val r = Rect()
                    MainActivity.current.window.decorView.getWindowVisibleDisplayFrame(r)

                    val screenHeight = MainActivity.current.window.decorView.rootView.height
                    val navigationBar = DisplayUtils.navigationBarHeight//虚拟按键高度
                    // Keyboard height is the root view height minus the bottom of the visible
                    // frame and the navigation bar. For example, 2400 - 1500 - 120 = 780 px; with
                    // no keyboard it is about 0.
                    val newKeyboardHeight = screenHeight - r.bottom - navigationBar

                    if (newKeyboardHeight == keyboardHeight) return

                    keyboardHeight = newKeyboardHeight
                    AppLog.verbose("keyboardHeight:${keyboardHeight}")

                    // The spacer `occupationLayout` takes the keyboard height. While the keyboard
                    // is open the spacer is pinned to the parent bottom; when it closes, the
                    // spacer sits above `bottomLayout`.
                    ConstraintSet().run {
                        clone(binding.contentLayout)
                        constrainHeight(b.occupationLayout.id, keyboardHeight)
                        if (keyboardHeight > 0) {
                            connect(R.id.occupationLayout, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                        } else {
                            connect(R.id.occupationLayout, ConstraintSet.BOTTOM, R.id.bottomLayout, ConstraintSet.TOP)
                        }
                        applyTo(binding.contentLayout)
                    }

                    b.occupationLayout.visibility = if (keyboardHeight > 0) View.VISIBLE else View.GONE
                    // Only while the note body (not the title) is being edited, the toolbar is
                    // hidden during typing and the keyboard appearing is treated as a change.
                    if (!b.titleEdit.isFocused &&
                            isEditing) {
                        b.toolbarLayout.visibility = if (keyboardHeight > 0) View.GONE else View.VISIBLE
                        if (keyboardHeight > 0) {
                            hasChanges = true
                        }
                    }
                }
            })
        }
    }

    /**
     * Unsaved edits route the back action to the save dialog; otherwise it goes to the base class.
     */
    override fun invokeBackAction() {
        if (isEditing && hasChanges) {
            showSaveDialog()
        } else {
            super.invokeBackAction()
        }
    }

    fun updateToolbarVisibility() {
        binding.run {
            if (AppSettings.HtmlEditorEnabled) {
                checkBoxUnderline.visibility = View.GONE
                saveButton.visibility = View.GONE
            } else {
                checkBoxUnderline.visibility = View.VISIBLE
                saveButton.visibility = View.VISIBLE
            }
        }
    }

    private fun saveNote(content: String, saveCallback: (Boolean) -> Unit) {
        val title = binding.titleEdit.text.toString()
        // "<p>&nbsp;</p>" is treated as empty content along with the empty string. Both validation
        // failures return without calling `saveCallback`.
        if (TextUtils.isEmpty(content) || content == "<p>&nbsp;</p>") {
            ToastUtils.showShort("请输入笔记内容")
            return
        }
        if (!TextUtils.isEmpty(title) && title.length > 100) {
            ToastUtils.showShort("标题不要超过100个字")
            return
        }
        // Runs on the main dispatcher, so `verseManager.saveNote` runs on the UI thread. The body
        // is queued, so the keyboard hiding and Markdown warning below are reached before the save
        // result arrives.
        GlobalScope.launch(Dispatchers.Main) {
            val now = Date()
            // A new note gets an id formatted from the current time to the second, and its
            // creation time is set to the same `Date` as its modify time.
            val n = note ?: Note().also {
                note = it
                it.id = DateUtils.formatDate(now, "yyyyMMddHHmmss")
                it.createTime = now
            }

            n.title = title
            n.content = content
            n.modifyTime = now
            val verses = Verse.parseHref(scripture, null)
            // An empty map clears all verse fields. Without "bookId", the verse strings are kept
            // but the book and chapter are reset to 0.
            var map = verseManager.buildVerseMap(verses)
            if (map.isEmpty()) {
                n.verses = ""
                n.shortVerses = ""
                n.bookId = 0
                n.chapterId = 0
            } else {
                n.verses = map["verses"]!!
                n.shortVerses = map["shortVerses"]!!
                if (map.containsKey("bookId")) {
                    n.bookId = map["bookId"]!!.toInt()
                    n.chapterId = map["chapterId"]!!.toInt()
                } else {
                    n.bookId = 0
                    n.chapterId = 0
                }
            }
            n.tag = ""
            val success = verseManager.saveNote(n)
            if (success) {
                hasChanges = false
                ToastUtils.showShort("已保存")
                // Creation and modify time are equal only for a note created in this call, since
                // both were set to the same `now`. Such a note is put at the front of
                // `NoteRepository.notes` and announced as Add; otherwise as Edit.
                if (note!!.createTime == note!!.modifyTime) {
                    NoteRepository.notes.add(0, note!!)
                    EventBus.getDefault().post(NoteEvent(NoteAction.Add, note!!.id))
                } else {
                    EventBus.getDefault().post(NoteEvent(NoteAction.Edit, note!!.id))
                }
            } else {
                hasChanges = true
                ToastUtils.showShort("保存失败")
            }
            saveCallback(success)
        }
        PopupUtils.hideKeyboard(MainActivity.current)
        // The warning is shown only in the plain editor with Markdown on, when the content starts
        // with "<p>".
        if (!AppSettings.HtmlEditorEnabled && AppSettings.MarkdownEnabled && content.startsWith("<p>")) {
            ToastUtils.showShort("笔记中含有的html标签可能会导致Markdown格式解析失败！")
        }

    }

    /**
     * Rebuilds the tile grid from `scripture`. Full-width separators are normalized, and the list
     * is prefixed with the "关联经文" header tile, which opens the catalog instead of a verse. Empty
     * segments, such as those left after a removal, are skipped.
     */
    private fun showScriptures(scripture: String) {
        var scriptureList = ("关联经文;" + scripture
                .replace("：", ":")
                .replace("；", ";")
                .replace("，", ","))
        val splitArray: Array<String> = scriptureList.split(";").toTypedArray()

        binding.bottomLayout.removeAllViews()
        var linearLayout: LinearLayout? = null
        var index = 0
        for (str in splitArray) {
            if (!TextUtils.isEmpty(str)) {
                index++
                // 获取列数
                if (columnCount == 0) {
                    val columns: Int = DisplayUtils.getWidthDp().toInt() / 150 // dp

                    // 如果画面太小，就单列显示
                    columnCount = if (columns == 0) 1 else columns
                }
                // `index` counts the header too, so with 3 columns tiles 1, 4 and 7 each start a
                // new horizontal row; `linearLayout` is always set before the first `addView`.
                if ((index - 1) % columnCount == 0) {
                    linearLayout = LinearLayout(requireContext())
                    linearLayout.orientation = LinearLayout.HORIZONTAL
                    binding.bottomLayout.addView(
                            linearLayout,
                            LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                                setMargins(paddingPx, 0, paddingPx, 0)
                            })
                }

                val item = LayoutInflater.from(requireContext()).inflate(R.layout.custom_note_scripture, null)
                item.setBackgroundColor(ThemeColors.currentBackground)

                val textView = item.findViewById<TextView>(R.id.textView)
                val btnDelete = item.findViewById<ImageButton>(R.id.btnDelete)
                textView.text = str
                // Tile text is stored as a tag on the delete button and root so that the shared
                // listener knows which reference was tapped.
                btnDelete.tag = str
                item.findViewById<View>(R.id.root).tag = str

                if (str == "关联经文") {
                    btnDelete.visibility = View.GONE
                    textView.gravity = Gravity.CENTER
                }
                val onClickListener = View.OnClickListener {
                    when (it.id) {
                        R.id.root -> {
                            val t = it.tag.toString()
                            if (t == "关联经文") {
                                catalogFragment.showBook(BibleLoader.findCurrentBible(), 1, 1, 0)
                                binding.editorContainer.visibility = View.VISIBLE
                            } else {
                                // Opens the catalog at the first parsed verse's book and chapter
                                // with all parsed verses checked; it falls back to book 1, chapter
                                // 1 when nothing parses.
                                val list = Verse.parseHref(t, BibleLoader.findCurrentBible())
                                var bookId = 1
                                var chapterId = 1
                                if (list.size > 0) {
                                    bookId = list[0].bookId
                                    chapterId = list[0].chapterId
                                }
                                catalogFragment.checkVerses(BibleLoader.findCurrentBible(), bookId, chapterId, Vector<Int>().apply {
                                    list.forEach { add(it.verseId) }
                                })

                                binding.editorContainer.visibility = View.VISIBLE
                            }
                        }
                        R.id.btnDelete -> {
                            // Removes the reference text from `scripture`, leaving its separators;
                            // the next rebuild ignores the empty segments.
                            this.scripture = this.scripture.replace(it.tag.toString(), "")
                            hasChanges = true
                            showScriptures(this.scripture)
                        }
                    }
                }

                item.setOnClickListener(onClickListener)
                btnDelete.setOnClickListener(onClickListener)
                // A long press inserts the reference wrapped in 【】 into the editor, the same
                // marker that view mode expands into verse text.
                item.setOnLongClickListener {
                    val txt = it.findViewById<TextView>(R.id.textView).text.toString()
                    if (txt != "关联经文") binding.htmlEditor.insertText(String.format("【%s】", txt))

                    true
                }

                linearLayout!!.addView(
                        item,
                        LinearLayout.LayoutParams(itemWidth, DisplayUtils.dp2px(35f)).apply {
                            setMargins(paddingPx, paddingPx, paddingPx, paddingPx)
                        }
                )
            }
        }
    }

    /**
     * Stores the note and mode first, so a call made before the fragment is added can be replayed.
     * Everything is then hidden before the chosen mode shows its own views.
     */
    fun render(note: Note?, isEdit: Boolean) {
        isEditing = isEdit
        this.note = note

        if (!isAdded) {
            pendingViewRefresh = true
            return
        }

        // Runs for any non-null note before it is shown, in both modes.
        if (note != null) verseManager.updateNoteContent(note)

        binding.apply {
            editorContainer.visibility = View.GONE
            toolbarLayout.visibility = View.GONE
            htmlEditor.visibility = View.GONE
            rootLayout.visibility = View.GONE
        }
        if (isEdit) {
            binding.apply {
                titleEdit.setText("")
                toolbarLayout.visibility = View.VISIBLE
                htmlEditor.visibility = View.VISIBLE
                htmlViewer.visibility = View.GONE
                shareButton.visibility = View.GONE
                rootLayout.visibility = View.VISIBLE
            }
            setTitle(if (note == null) "新建笔记" else "修改笔记")
            setRightButtonText("保存")
            content = ""
            if (note != null) {
                content = note.content!!
                scripture = note.shortVerses!!

                binding.titleEdit.setText(note.title)
            }

            // Plain text headed for the HTML editor has its newlines converted to <br>; content
            // starting with "<p>" is passed unchanged.
            if (!content.startsWith("<p>") && AppSettings.HtmlEditorEnabled) {
                content = content.replace("\n", "<br>")
            }
            binding.htmlEditor.setHtml(content)
            showScriptures(scripture)
        } else {
            isEditing = false
            binding.htmlViewer.visibility = View.VISIBLE
            binding.shareButton.visibility = View.VISIBLE
            setTitle("笔记")
            setRightButtonText("编辑")
            scripture = note!!.shortVerses?.toString()!!
            var content = note.content!!
            // Collects each distinct reference written as 【…】 with digits, ASCII or full-width
            // colons, semicolons, commas, hyphens or CJK characters inside.
            val matcher = Pattern.compile("【([0-9:：;；,，\\-\u4E00-\u9FA5]+)】").matcher(content)
            val hrefList = Vector<String>()
            while (matcher.find()) {
                val href = matcher.group(1)
                if (!hrefList.contains(href)) hrefList.add(href)
            }
            val isHtml = content.startsWith("<p>")
            val html = StringBuilder()
            if (!TextUtils.isEmpty(note.title)) {
                html.append(String.format("<center><h2>%s</h2></center>", note.title))
            }
            if (!TextUtils.isEmpty(scripture)) {
                html.append(String.format("<b><a title='%s' href='#b'>%s</a></b><br>", scripture, scripture))
            }

            // Plain text with Markdown off has its newlines turned into <br>; Markdown text is
            // left as written for the browser-side parser.
            if (!isHtml && !AppSettings.MarkdownEnabled)
                content = content.replace("\n", "<br>")

            // Each reference is expanded to the text of its verses in the current Bible. Every
            // occurrence becomes a clickable label with its own random element id, and a hidden
            // span holds the verse text for `verseClick`.
            hrefList.forEach { href ->
                val temp = href
                val info = BibleLoader.findCurrentBible()
                val list = Verse.parseHref(href, info)

                val s = StringBuilder()
                list.forEach { verse ->
                    s.append(
                        verse.getContent(
                            info?.name ?: BibleLoader.currentBibleName
                        )
                    )
                }
                val key = "【" + temp + "】"
                while (content.contains(key)) {
                    val hrefTemp = "v" + (Math.random() * 10000000).toInt()
                    content = content.replaceFirst(
                        key.toRegex(),
                        String.format(
                            "<small>【<span onclick=\"verseClick('%s')\">%s</span>】<span id='%s' style='display:none'>%s</span></small>",
                            hrefTemp, temp, hrefTemp, s.toString()
                        )
                    )
                }
            }

            var script = scriptJs
            // Markdown notes are Base64-encoded into a div with class "md", after verse expansion.
            // The marked and base64 asset scripts are placed before the note script.
            if (!isHtml && AppSettings.MarkdownEnabled) {
                content = "<div class='md'>" + Base64.encodeToString(content.toByteArray(
                    Charsets.UTF_8), Base64.DEFAULT) + "</div>"

                script = "<script src='file:///android_asset/js/marked.min.js'></script>" +
                        "<script src='file:///android_asset/js/base64.js'></script>" + script
            }
            html.append(content)
            binding.htmlViewer.loadDataWithBaseURL("",
                    HtmlUtils.injectHeadResources(html.toString(), script, ReaderTheme.buildCss() + styleCss), "text/html", "utf-8", null)
        }
    }

    /**
     * "保存" saves and, on success, runs the back action again, which now passes because
     * `hasChanges` was cleared. "取消" discards by clearing `hasChanges` first.
     */
    fun showSaveDialog() {
        AlertDialog.Builder(requireContext())
                .setTitle("")
                .setMessage("是否保存？")
                .setNegativeButton("保存") { di, which ->
                    binding.htmlEditor.getHtml(object : HtmlEditor.HtmlCallback {
                        override fun onHtml(html: String?) {
                            html ?: return
                            saveNote(html) {
                                if (it) invokeBackAction()
                            }
                        }
                    })
                }
                .setNeutralButton("取消") { di, which ->
                    hasChanges = false
                    invokeBackAction()
                }
                .show()
    }

    /**
     * Same merge, sort and reformat as the catalog `verseCallback`, delivered on the main thread,
     * but the catalog pane is left as it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSelectVersesEvent(event: SelectVersesEvent) {
        var newScripture = verseManager.formatScripture(event.verses)
        if (newScripture.isNotEmpty()) hasChanges = true
        var oldScripture = scripture
        scripture = "$oldScripture${if (!oldScripture.endsWith(";")) ";$newScripture" else newScripture}"
        val verses = Verse.parseHref(scripture, null)
            .sortedWith(compareBy({ it.bookId }, { it.chapterId }, { it.verseId }))
        scripture = verseManager.formatScripture(verses)
        showScriptures(scripture)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (pendingViewRefresh) render(note, isEditing)
    }

    /**
     * Reads the note script and stylesheet once; `render` injects them on every view-mode render.
     */
    override fun setupData() {
        binding.viewModel = viewModel
        val prop = ReaderTheme.themeFile
        scriptJs = prop + FileUtils.readAssetText(requireContext(), "js/note.js")
        styleCss = FileUtils.readAssetText(requireContext(), "css/note.css")
    }

    override fun viewModelClass(): Class<NoteViewModel> = NoteViewModel::class.java

    override fun observeViewModel() {
        super.observeViewModel()
    }

    override fun getLayoutId(): Int = R.layout.fragment_note

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

}
