/*
 * Loads verse categories from a local SQLite file (copied from assets on first use), joins them
 * with the default Bible's database, and shows the verses of one category at a time. setupViews
 * runs loadData on a background thread, then, on the main thread, restores the saved category name
 * and scroll position and calls showClassification. indexMap feeds a category picker popup that is
 * built once; verseMap feeds the list adapter. Item clicks toggle each Verse's isChecked flag, and
 * the go-to, copy, share and add buttons read those flags from the current adapter. loading keeps
 * the popup closed until loadData has run to its end.
 */
package classification

import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import adapters.BindingListAdapter
import app.databinding.FragmentClassificationBinding
import app.databinding.ListItemVerseBinding
import app.database.DatabaseHelper
import app.sync.BibleLoader
import app.sync.GoldenwordsManager
import app.ui.base.BaseVmPageFragment
import app.util.AppLog
import app.util.ClipboardUtils
import app.util.DisplayUtils
import app.util.HtmlUtils
import app.util.ShareHelper
import app.util.SharedPrefsHelper
import app.util.ThreadUtils
import app.util.ToastUtils
import app.util.FileUtils
import app.util2.AppSettings
import app.util2.ThemeColors
import app.util2.TimeUtils
import com.cz.bible2.App
import com.cz.bible2.R
import com.cz.bible2.model.entity.Verse
import com.cz.bible2.ui.classification.ClassificationViewModel
import database.SqlHelper
import app.util.PathUtils
import java.io.File
import java.util.Date
import java.util.Vector

/**
 * 经句分类Fragment
 * 
 * 按分类展示经句。
 * 主要功能：
 * 1. 分类列表展示：按分类展示相关经文
 * 2. 弹出菜单：提供分类选择菜单
 * 3. 对选中的经句跳转到章节、复制、分享
 * 4. 数据库存储分类：使用本地数据库存储分类关系
 */
class ClassificationFragment : BaseVmPageFragment<ClassificationViewModel, FragmentClassificationBinding>() {

    /**
     * Passes the position to verseCallback with a fixed source label; nothing happens when no
     * callback has been set.
     */
    fun notifyVerseSelected(bookId: Int, chapterId: Int, verseId: Int) {
        verseCallback?.invoke(bookId, chapterId, verseId, "经文分类")
    }

    /**
     * Assigned by the host; called with book, chapter and verse ids and the source label.
     */
    var verseCallback: ((bookId: Int, chapterId: Int, verseId: Int, from: String) -> Unit)? = null

    /**
     * Row that showClassification scrolls to. It is read from prefs after loading and reset to 0
     * when a category is picked in the popup.
     */
    var classificationIndex = 0
    /**
     * Created on the first showPopup and then reused, so its rows reflect indexMap as it stood at
     * that moment.
     */
    var popup: PopupWindow? = null
    /**
     * Maps each heading (column t of T2) to its category names (column k) in cursor order. A
     * non-empty map also tells loadData it has already run.
     */
    var indexMap: HashMap<String, MutableList<String>> = HashMap()
    /**
     * Maps each category key (T1.k) to its verses; the query's order by keeps each list in book,
     * chapter, verse order.
     */
    var verseMap: HashMap<String, MutableList<Verse>> = HashMap()


    /**
     * Set to false only at the end of loadData. An early return (no default Bible) leaves it true,
     * so the popup stays blocked.
     */
    var loading = true

    private val helper = GoldenwordsManager()

    /**
     * 初始化视图
     * 
     * 1. 设置下拉按钮样式
     * 2. 设置各类功能按钮的点击事件（跳转到章节、复制、分享、添加）
     * 3. 添加滚动监听，保存滚动位置
     * 4. 设置样式和主题色
     * 5. 加载数据
     */
    override fun setupViews() {
        // 设置下拉按钮样式
        ContextCompat.getDrawable(requireContext(), R.drawable.down)?.let {
            // setCompoundDrawables draws nothing without bounds, so they are set from the
            // drawable's minimum size.
            it.setBounds(0, 0, it.getMinimumWidth(), it.getMinimumHeight())
            binding.resetButton.setCompoundDrawables(null, null, it, null)
            binding.resetButton.setOnClickListener { this@ClassificationFragment.onPopupButtonClick(it) }
        }

        // 设置功能按钮点击事件
        binding.btnGotoChapter.setOnClickListener { this@ClassificationFragment.onGotoChapterClicked(it) }
        binding.btnCopy.setOnClickListener { this@ClassificationFragment.onCopyClicked(it) }
        binding.btnShare.setOnClickListener { this@ClassificationFragment.onShareClicked(it) }
        binding.btnAdd.setOnClickListener { this@ClassificationFragment.onAddClicked(it) }

        // 添加滚动监听，保存当前滚动位置
        binding.classList.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {

            }

            // Each scroll event saves the first visible row, but only while it is below the
            // adapter's count. The saved value becomes classificationIndex on the next load.
            override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
                val positionIndex = binding.classList.firstVisiblePosition
                if (binding.classList.adapter != null && binding.classList.adapter.count > positionIndex) {
                    SharedPrefsHelper.writeInt("Bible", "ClassificationIndex", positionIndex)
                }
            }
        })

        binding.classList.setBackgroundColor(ThemeColors.backgroundColor)

        addStyledViews(binding.btnGotoChapter, binding.btnCopy, binding.btnShare, binding.btnAdd)

        // The spinner shows only before the first load; if data is already present, loadData
        // returns at once and the spinner stays hidden.
        if (indexMap.isEmpty()) {
            binding.loadingBar.visibility = View.VISIBLE
        }
        // The asset copy and the database queries run off the main thread; all view changes are
        // posted back to it.
        ThreadUtils.executeInBackground {
            loadData()
            ThreadUtils.postOnMainThread {
                binding.loadingBar.visibility = View.GONE

                // This must be read before showClassification, which scrolls to
                // classificationIndex.
                classificationIndex = SharedPrefsHelper.readInt("Bible", "ClassificationIndex", 0)
                var navigateTo: String =
                    SharedPrefsHelper.readString("Bible", "ClassificationName", "")
                if (TextUtils.isEmpty(navigateTo) || !verseMap.containsKey(navigateTo))
                    // Falls back to the first key when no name is saved or the saved category no
                    // longer exists. With no category loaded, nothing is shown.
                    navigateTo = verseMap.keys.firstOrNull() ?: return@postOnMainThread
                showClassification(navigateTo)

            }
        }

    }

    /**
     * Runs once per fragment instance. It needs the default Bible's database file to attach, and
     * shows a toast and returns without loading anything when none is found.
     */
    fun loadData() {
        if (indexMap.isNotEmpty()) return
        val sharedDb = BibleLoader.findDefaultBible()
        if (null == sharedDb) {
            App.showToast("未找到和合本数据")
            return
        }
        loading = true
        val t1 = TimeUtils.now()
        // c.db is copied from assets into the app's external files directory only when missing,
        // and is then opened from there on every load.
        val filePath = requireContext().getExternalFilesDir("files")!!.absolutePath + File.separator + "c.db"
        if (!PathUtils.exists(filePath)) {
            FileUtils.copyAssetToFile(
                App.context,
                "c.db",
                filePath
            )
        }

        val database = DatabaseHelper.getInstance(filePath)
        database.use {
            // Each T2 row gives a category name (column 0) and its heading (column 1). Names are
            // appended under their heading, creating the list on first sight.
            SqlHelper.select(this, "T2", "k", "t").exec {
                while (moveToNext()) {
                    val matchName = getString(0)
                    val indexName = getString(1)

                    var matchNames = indexMap[indexName]
                    if (null == matchNames) {
                        matchNames = ArrayList<String>()
                        indexMap[indexName] = matchNames
                    }
                    matchNames.add(matchName)
                }
            }

            // Attaching the Bible database as "db" lets one query join T1's (b, c, v) references
            // to verse text. It is detached after the cursor is closed.
            execSQL("ATTACH DATABASE ? AS 'db'", arrayOf(sharedDb.dbName))
            // Example: a T1 row with k "X", b 1, c 1, v 1 joins to Book 1 Chapter 1 Verse 1. That
            // Verse is appended to verseMap["X"]; references with no matching Bible row produce no
            // Verse.
            val cursor = rawQuery("select b.Book,b.Chapter,b.Verse,b.Scripture,T1.k from T1, db.Bible b where T1.b=b.Book and T1.c=b.Chapter and T1.v=b.Verse order by k,Book,Chapter,Verse", null)
            while (cursor.moveToNext()) {
                val kw = cursor.getString(4)
                var verseList = verseMap[kw]
                if (null == verseList) {
                    verseList = ArrayList<Verse>()
                    verseMap[kw] = verseList
                }
                val verse = Verse()
                verse.bookId = cursor.getInt(0)
                verse.chapterId = cursor.getInt(1)
                verse.verseId = cursor.getInt(2)
                // The text is stored under the current Bible name; VerseBinder reads it back under
                // the same name.
                verse.setContent(
                    BibleLoader.currentBibleName,
                    cursor.getString(3)
                )
                verseList.add(verse)
            }
            cursor.close()
            execSQL("DETACH DATABASE 'db'")
        }

        // Logs the time elapsed since t1.
        AppLog.verbose("classification load " + (Date().time - t1))
        loading = false
    }

    /** 布局资源ID */
    override fun getLayoutId() = R.layout.fragment_classification

    /**
     * 初始化数据
     * 
     * 设置数据绑定。
     */
    override fun setupData() {
        // Gives the layout's data binding access to the ViewModel.
        binding.classificationViewModel = viewModel
    }

    override fun observeViewModel() {
        super.observeViewModel()
    }

    /**
     * 获取ViewModel类
     */
    override fun viewModelClass(): Class<ClassificationViewModel> {
        return ClassificationViewModel::class.java
    }

    /**
     * 显示指定分类的经句列表
     * 
     * @param classificationName 分类名称
     */
    fun showClassification(classificationName: String) {
        // The name must be a key of verseMap, or the !! below throws. setupViews checks this
        // before calling; popup names come from T2 after trimming.
        binding.resetButton.text = classificationName

        // Saved so the next setupViews reopens this category.
        SharedPrefsHelper.writeString("Bible", "ClassificationName", classificationName)

        val list = verseMap[classificationName]!!
        // A new adapter wraps the list from verseMap itself. isChecked flags live on those shared
        // Verse objects, so they survive switching to another category and back.
        val adapter = BindingListAdapter<Verse>(list, R.layout.list_item_verse, 1)
        binding.classList.adapter = adapter
        adapter.onItemClick = ToggleCheckAction::toggleChecked
        adapter.onBind = VerseBinder::bindVerse
        binding.classList.setSelection(classificationIndex)
    }

    private fun onPopupButtonClick(view: View) {
        this.showPopup(view)
    }

    /**
     * Resetting the saved index first makes the chosen category open at its top row.
     */
    private fun onPopupItemClick(view: View) {
        classificationIndex = 0
        SharedPrefsHelper.writeInt("Bible", "ClassificationIndex", 0)
        val classificationName = (view as TextView).text.toString()
        showClassification(classificationName)
        popup!!.dismiss()
    }

    fun showPopup(parent: View) {
        // The popup is built from indexMap only once, so it must not be built before loading ends.
        if (loading) {
            ToastUtils.showShort("请在加载完成后操作")
            return
        }

        val ctx = parent.context
        if (popup == null) {
            val root = ScrollView(ctx)
            val scrollView_padding = DisplayUtils.dp2px(5f)
            root.setPadding(scrollView_padding, 0, scrollView_padding, 0)
            root.setBackgroundColor(ContextCompat.getColor(ctx, R.color.bg0))

            val layout = LinearLayout(ctx)
            layout.orientation = LinearLayout.VERTICAL
            root.addView(layout)

            // Each heading adds a blue 20sp title, followed by its names packed into horizontal
            // rows.
            for (indexKey in indexMap.keys) {
                val headerView = TextView(ctx)
                headerView.text = indexKey
                headerView.setTextColor(Color.BLUE)
                headerView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
                layout.addView(headerView)

                val matchNames = indexMap[indexKey]!!
                var lineLayout: LinearLayout? = null
                // One slot is a third of the screen width in pixels; a name takes characterCount
                // slots.
                val itemWidth = DisplayUtils.getWidthPixels().toInt() / 3
                var lineWidth = -1
                for (matchName in matchNames) {
                    // Slots per name are length / 6 + 1. Examples: 5 characters give 1 slot, 6
                    // give 2, and 12 give 3.
                    val characterCount = matchName.length / 6 + 1
                    // lineWidth starts at -1 so the first name lands on 0 and opens a row. Once
                    // the running total reaches 3 a new row starts and it resets to that name's
                    // slots minus one. With 1-slot names, each row holds three.
                    lineWidth += characterCount
                    // Example with slot counts 1, 2, 1: the running total goes 0, then 2 (same
                    // row), then 3. At 3 a new row starts and the total becomes 0.
                    val startsNewLine = lineWidth >= 3
                    if (startsNewLine)
                        lineWidth = characterCount - 1
                    // lineLayout is null only for the first name under each heading, since it is
                    // reset per heading.
                    if (startsNewLine || lineLayout == null) {
                        lineLayout = LinearLayout(ctx)
                        lineLayout.orientation = LinearLayout.HORIZONTAL
                        layout.addView(lineLayout, ViewGroup.LayoutParams(-1, -2))
                    }
                    val textView = TextView(ctx)
                    // 去掉首尾空白字符
                    val matchNameStart = 0
                    val matchNameEnd = matchName.length - 1
                    var contentStart = matchNameStart
                    var contentEnd = matchNameEnd
                    var searching = false
                    // Phase one moves contentStart past characters with code ≤ 32; phase two moves
                    // contentEnd back the same way. For "  ab " this gives start 2 and end 3,
                    // which becomes 4 after the increment, so the text is "ab". An all-blank name
                    // yields an empty string.
                    matchNameLoop@ while (contentStart <= contentEnd) {
                        val matchChar = matchName[if (searching) contentEnd else contentStart]
                        val matchResult = matchChar.code <= 32
                        if (!searching) {
                            if (!matchResult) {
                                searching = true
                            } else {
                                contentStart++
                            }
                            continue@matchNameLoop
                        }
                        if (!matchResult) {
                            break@matchNameLoop
                        }
                        contentEnd--
                    }
                    contentEnd++
                    val contentName = matchName.subSequence(contentStart, contentEnd).toString()
                    textView.text = contentName
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                    // The tapped view's trimmed text becomes the category name that
                    // onPopupItemClick shows.
                    textView.setOnClickListener { this@ClassificationFragment.onPopupItemClick(it) }
                    // Width is slots × slot width, height is wrap_content (-2); the row itself is
                    // match_parent wide (-1).
                    val layoutParams = LinearLayout.LayoutParams(itemWidth * characterCount, -2)
                    layoutParams.setMargins(0, 5, 0, 5)
                    lineLayout.addView(textView, layoutParams)
                }
            }

            // The popup fills the screen. The background drawable, outside-touchable and focusable
            // settings let a touch outside it or the back key close it.
            popup = PopupWindow(root, -1, -1, false)
            val resource =
                BitmapFactory.decodeResource(resources, R.drawable.transparent)
            val drawable = BitmapDrawable(resources, resource)
            popup!!.setBackgroundDrawable(drawable)
            popup!!.isOutsideTouchable = true
            popup!!.isFocusable = true
        }

        // Opens below the button that was tapped, which is resetButton.
        popup!!.showAsDropDown(parent)
    }


    override fun applyTheme() {
        super.applyTheme()
        // Applies the themed, partly transparent background to the category button.
        ThemeColors.applyBackgroundWithTransparency(binding.resetButton, true)
    }

    private fun onGotoChapterClicked(view: View) {
        // Only the first checked verse in list order is used, and a toast is shown if none is
        // checked. Every button handler requires showClassification to have set an adapter first.
        val adapter = binding.classList.adapter as BindingListAdapter<Verse>
        for (index in 0 until adapter.count) {
            val currentVerse = adapter.getItem(index) as Verse
            if (currentVerse.isChecked) {
                notifyVerseSelected(currentVerse.bookId, currentVerse.chapterId, currentVerse.verseId)
                return
            }
        }
        ToastUtils.showShort("请先选择经句")
    }

    /**
     * Copies whatever getShareText builds from the checked verses, then clears all checks.
     */
    private fun onCopyClicked(view: View) {
        val bible = BibleLoader.findDefaultBible()
        val resultText = Verse.getShareText(bible, getCheckedVerses())
        ClipboardUtils.copyText(requireContext(), resultText)
        clearSelection()
    }

    private fun onShareClicked(view: View) {
        val bible = BibleLoader.findDefaultBible()
        val resultText = Verse.getShareText(bible, getCheckedVerses())
        // An empty text is treated as no selection, and the checks are kept.
        if (TextUtils.isEmpty(resultText)) {
            ToastUtils.showShort("请选择要分享的经句")
            return
        }
        ShareHelper.showShareDialog(requireContext(), resultText)
        clearSelection()
    }

    /**
     * Passes every verse of the shown category to the ViewModel, checked or not, then clears the
     * checks.
     */
    private fun onAddClicked(view: View) {
        val adapter = binding.classList.adapter as BindingListAdapter<Verse>
        viewModel.addVerses(adapter.items)
        clearSelection()
    }

    /**
     * Clears the flags on the current category's verses only, then redraws the list once.
     */
    fun clearSelection() {
        val adapter = binding.classList.adapter as BindingListAdapter<Verse>
        for (position in 0 until adapter.count) {
            val verse = adapter.getItem(position) as Verse
            if (verse.isChecked) {
                verse.isChecked = false
            }
        }
        adapter.notifyDataSetChanged()
    }

    fun getCheckedVerses(): List<Verse> {
        // Verses are collected in list order, which is book, chapter, verse order.
        val verses: MutableList<Verse> = Vector()

        val adapter = binding.classList.adapter as BindingListAdapter<Verse>
        for (position in 0 until adapter.count) {
            val verse = adapter.getItem(position) as Verse
            if (verse.isChecked) {
                verses.add(verse)
            }
        }

        return verses
    }

    /**
     * Used as the adapter's item click handler: it flips the flag and redraws the whole list so
     * the row shows its new state.
     */
    object ToggleCheckAction {
        fun toggleChecked(adapter: BindingListAdapter<Verse>, verse: Verse) {
            verse.isChecked = !verse.isChecked
            adapter.notifyDataSetChanged()
        }
    }

    object VerseBinder {
        /**
         * Renders the text stored under currentBibleName as HTML; the !! throws if no text is
         * stored under that name. The text size comes from AppSettings.FontSize on every bind.
         */
        fun bindVerse(binding: ViewDataBinding, verse: Verse) {
            val itemBinding = binding as ListItemVerseBinding
            val bible = BibleLoader.findDefaultBible()
            val content = verse.getContent(BibleLoader.currentBibleName)!!
            val htmlStr = verse.getHtmlFormat(bible, content)
            val sp = HtmlUtils.toSpanned(htmlStr)
            itemBinding.tvContent.text = sp
            itemBinding.tvContent.textSize = AppSettings.FontSize
        }
    }

    companion object {
        /**
         * Factory for a new instance with no arguments.
         */
        fun create(): ClassificationFragment {
            return ClassificationFragment()
        }
    }
}
