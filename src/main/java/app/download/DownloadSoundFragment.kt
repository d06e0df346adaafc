/*
 * Lets the user pick an online, public voice and a set of Bible books, then starts or stops
 * DownloadService to fetch their audio. Choosing a voice in the spinner rebuilds the grid of group
 * and book items and starts a background thread that counts, per book, the chapters whose mp3 is
 * not yet on disk. A main-thread handler writes those counts into the items, but only if no newer
 * count has started since. The download button sends the selected book ids, as a comma-separated
 * string, and the voice id to the service. EventBus events then drive the button label, the
 * progress bar and a recount once the service stops.
 */
package app.download

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.cz.bible2.App
import com.cz.bible2.DownloadService
import com.cz.bible2.R
import com.cz.bible2.model.entity.Book
import com.cz.bible2.model.entity.SoundInfo
import com.cz.bible2.ui.download.DownloadViewModel
import app.databinding.FragmentDownloadSoundBinding
import app.ui.base.BaseVmPageFragment
import app.ui.dialogs.AlertMessageDialog
import app.util.AppLog
import app.util.DeviceUtils
import app.util.DisplayUtils
import app.util.NetworkUtils
import app.util.PopupUtils
import app.util.ToastUtils
import app.util2.AppSettings
import app.util2.BookSpacingDecoration
import app.util2.ThemeColors
import app.util2.TimeUtils
import app.event.DownloadEvent
import app.event.DownloadEventType
import androidx.core.content.ContextCompat
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File
import java.util.Date
import java.util.Vector

class DownloadSoundFragment : BaseVmPageFragment<DownloadViewModel, FragmentDownloadSoundBinding>() {
    var viewWidth = 0
    var spacing: Int = DisplayUtils.dp2px(2f)
    var columnCount = 6
    /**
     * Starting size before any width is known, assuming a 360dp-wide view with 6 columns. At a
     * density of 1 with spacing 2px, this gives (360 - 6*2*2)/6 = 56px.
     */
    var itemWidth: Int = run {
        val viewWidth = DisplayUtils.dp2px(360f)
        val columnCount = columnCount
        (viewWidth - columnCount * spacing * 2) / columnCount
    }

    private lateinit var bookAdapter: BookDownloadAdapter
    /**
     * These lists are Vectors, whose methods are synchronized. The items are rebuilt on the main
     * thread and later updated by the count handler.
     */
    private val bookItems: MutableList<BookDownloadAdapter.DownloadItem> = Vector()
    private val bookButtons: MutableList<View> = Vector()

    private val sounds: MutableList<SoundInfo> = Vector()

    private var selectedSound: SoundInfo? = null

    private var selectedBooks = ""

    /**
     * Increased on each recount. Each count thread captures the value when it is created, so
     * results from older threads can be told apart and ignored.
     */
    private var countGeneration = 0

    override fun getLayoutId(): Int  = R.layout.fragment_download_sound

    override fun viewModelClass(): Class<DownloadViewModel> = DownloadViewModel::class.java

    override fun setupViews() {
        // The label follows the service's static running flag, so it stays correct when the
        // fragment is recreated during a download.
        binding.btnDownload.text = if (DownloadService.running) "停止下载" else "开始下载"

        binding.btnSelectAll.setOnClickListener { selectAll(it) }
        binding.btnDownload.setOnClickListener { onDownloadClick(it) }
        binding.recyclerView.run {
            val layoutManager = GridLayoutManager(this@DownloadSoundFragment.context, 5)
            // Group header items take all 5 spans, forming a full-width title row, while each book
            // takes one cell. The lookup reads bookAdapter lazily, during layout, after the
            // adapter has been assigned below.
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val item = bookAdapter.getItem(position)!!
                    return if (item.isGroup){
                        layoutManager.spanCount
                    }else{
                        1
                    }
                }
            }
            setLayoutManager(layoutManager)
            bookAdapter = BookDownloadAdapter(bookItems)
            adapter = bookAdapter
            addItemDecoration(BookSpacingDecoration(requireContext()))
        }

        ThemeColors.applyBackgrounds(binding.btnDownload, binding.btnSelectAll)
    }

    private fun onDownloadClick(view: View) {
        // The button toggles. If a download is running, it stops the service, recounts the missing
        // chapters through rebuildBookList and hides the progress area.
        if (DownloadService.running) {
            requireContext().stopService(Intent(context, DownloadService::class.java))
            rebuildBookList()
            binding.btnDownload.text = "开始下载"
            binding.bottomLayout.visibility = View.GONE
            return
        }

        if (selectedSound ==null){
            ToastUtils.showLong("语音类别获取失败，请打开网络然后重启应用。")
            return
        }

        // Off Wi-Fi, the download starts only after the user confirms the first option. That
        // choice also clears DownloadService.wifiOnly before starting.
        if (!NetworkUtils.isWifi()) {
            AlertMessageDialog.show(requireActivity(), "注意", "是否确定使用流量下载？这可能会产生额外费用。", mutableListOf("继续下载", "取消")
            ) { which: Int ->
                if (which == 0) {
                    DownloadService.wifiOnly = false
                    startDownload()
                }
                true
            }
            return
        }
        startDownload()
    }

    private fun startDownload() {
        selectedBooks = ""
        // Each book item's progress field holds its book id. Selecting books 1 and 40 yields
        // "1,40,", with a trailing comma that isBookSelected skips.
        bookItems.filter { it.selected }.forEach {
            selectedBooks += "${it.progress},"
        }

        if (TextUtils.isEmpty(selectedBooks)){
            ToastUtils.showLong("请点选要下载的书卷...")
            return
        }

        binding.btnDownload.text = "停止下载"
        val intent = Intent(context, DownloadService::class.java)
        val extras = Bundle().apply {
            putString("bookIndex", selectedBooks)
            // The null check in onDownloadClick runs before this, so selectedSound is set when
            // this path is reached.
            putInt("soundId", selectedSound!!.id)
        }
        intent.putExtras(extras)
        requireContext().startService(intent)
        binding.bottomLayout.visibility = View.VISIBLE
    }

    private fun selectAll(view: View) {
        bookItems.forEach {
            // After a count, chapters holds the number of missing chapters. Books that are already
            // fully downloaded, with 0, are left unselected.
            if (it.chapters == 0) return@forEach

            it.selected = true
        }
        bookAdapter.notifyDataSetChanged()
    }

    override fun setupData() {
        binding.viewModel = viewModel

        SoundInfo.all.forEach{
            if(it.isOnline&&it.isPublic){
                sounds.add(it)
            }
        }

        val spinner = binding.spinner
        // The names are mapped in the same order as sounds, so a spinner position indexes straight
        // into sounds.
        val voiceItems = sounds.map { it.displayName }
        val adapter = ArrayAdapter(requireContext(), R.layout.simple_spinner_item, voiceItems.toTypedArray())
        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item)

        spinner.adapter = adapter
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {
                try {
                    selectedSound = sounds[pos]

                    selectedBooks = ""
                    // Changing the voice clears any earlier selection and recounts files for the
                    // new voice's folder.
                    rebuildBookList()
                } catch (e: Exception) {
                    AppLog.errorWithException("download sound item selected", e)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        // Picks the first voice by default, so a download can start without the user touching the
        // spinner.
        if (selectedSound == null&&sounds.isNotEmpty()){
            selectedSound = sounds.first()
            binding.spinner.setSelection(0)
        }
    }

    fun rebuildBookList() {
        TimeUtils.now().let { mark ->
            bookItems.clear()
            // Book ids 1 to 39 go under the first group and 40 to 66 under the second, each group
            // led by a header item.
            addBookGroup("旧约", 1, 39)
            addBookGroup("新约", 40, 66)
            refreshChapterCounts()

            AppLog.verbose("initBookLayout:${(Date().time - mark)}")
        }
    }

    fun addBookGroup(groupName: String, bookStart: Int, bookEnd: Int) {
        bookItems.add(BookDownloadAdapter.DownloadItem().apply {
            isGroup = true
            title = groupName
        })

        for (bookId in bookStart..bookEnd) {
            // Ids for which getBook returns null are skipped, so a group may hold fewer than its
            // full range of books.
            val book = Book.getBook(bookId)?:continue

            bookItems.add((BookDownloadAdapter.DownloadItem().apply {
                title = groupName
                detail = book.simplified
                // Until the background count finishes, chapters shows the book's total chapter
                // count.
                chapters = book.chapterCount
                progress = bookId
            }))
        }
    }

    fun refreshChapterCounts() {
        // With no voice chosen, there is no folder to check, so the items keep their total chapter
        // counts.
        if (selectedSound == null) return

        countGeneration++
        SoundCountThread().start()
    }

    // Counts the chapters of each book whose audio file is missing, then updates the list on the main thread
    private inner class SoundCountThread : Thread() {
        /**
         * Indexed by book id minus one, covering ids 1 to 66.
         */
        var soundCounts = IntArray(66)
        /**
         * Only the most recently started count may update the list.
         */
        val generation = countGeneration
        /**
         * Bound to the main looper so handleMessage can touch the adapter and views safely from
         * the UI thread.
         */
        var handler: Handler = SoundCountHandler(Looper.getMainLooper())

        override fun run() {
            for (i in 0..65) {
                val book = Book.all[i]
                var count = 0

                for (c in 1..book.chapterCount) {
                    // A chapter counts as missing only if its mp3 is absent from both the storage
                    // root and the AppSettings.Root folder. For book 1, chapter 3 the file is
                    // "01<name>/<name>_003.mp3".
                    val settingsDir = String.format("%s/%s/%s/%02d%s", AppSettings.Root, "ld", selectedSound!!.folderName, i + 1, book.name)
                    var file = File(String.format("%s/%s/%s/%02d%s/%s_%03d.mp3", App.sharePicturePath, "ld", selectedSound!!.folderName, i + 1, book.name, book.name, c))
                    if (!file.exists()) file = File(String.format("%s/%s_%03d.mp3", settingsDir, book.name, c))
                    if (!file.exists()) count++
                }

                soundCounts[i] = count
            }
            // A single message is sent only after all 66 books are scanned, so the list never
            // shows partial counts.
            handler.sendEmptyMessage(0)
        }

        private inner class SoundCountHandler(looper: Looper) : Handler(looper) {
            override fun handleMessage(msg: Message) {
                // A newer refreshChapterCounts call has bumped the counter, so this thread's
                // results belong to an outdated voice or state and are dropped.
                if (generation != countGeneration) return

                bookItems.forEach {
                    if (it.isGroup) return@forEach

                    // Book items are matched to counts through their id: the item with progress 40
                    // reads soundCounts[39].
                    it.chapters = soundCounts[it.progress - 1]
                }
                bookAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun applyTheme() {
        // Returns early when the fragment is not attached to an activity.
        if (!isAdded) return

        super.applyTheme()
        // The highlight color given to the adapter is chosen by whether the device is in night
        // mode.
        val highlightColor = if (DeviceUtils.isNightMode()) -0x8C8C8C else -0xA0A24

        bookAdapter.highlightColor = highlightColor
    }

    override fun observeViewModel() {
        super.observeViewModel()

    }

    companion object {
        fun newInstance(): DownloadSoundFragment  = DownloadSoundFragment()
    }

    /**
     * Delivered on the main thread, so the handler can update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadEvent(event: DownloadEvent) {
        when (event.type) {
            DownloadEventType.StateChanged -> {
                if (event.isWorking) {
                    binding.btnDownload.setText("停止下载")
                } else {
                    binding.btnDownload.setText("开始下载")
                    binding.bottomLayout.setVisibility(View.GONE)
                    // When the service stops working, the counts are refreshed so that chapters
                    // downloaded during the run no longer show as missing.
                    refreshChapterCounts()
                }
            }
            DownloadEventType.DownloadProgress -> {
                binding.titleText.setText(event.message)
                binding.infoText.setText(event.speed)
                // The bar's range is the total item count reported by the event, and its position
                // is the current index.
                binding.progressBar.max = event.total
                binding.progressBar.progress = event.index
                binding.bottomLayout.setVisibility(View.VISIBLE)
            }
            else->{}
        }

    }

    /**
     * Repeated calls with the same width do nothing. A 360dp width gives 360/60 = 6 columns, and
     * then itemWidth is recomputed from the same formula as the initial value.
     */
    fun onWidthChanged(width:Int) {
        if (viewWidth == width) return

        viewWidth = width
        columnCount = DisplayUtils.pxToDp(viewWidth.toFloat()) / 60
        itemWidth = (viewWidth - columnCount * spacing * 2) / columnCount

        rebuildBookList()
    }

    /**
     * Builds a section with a header and a grid of book buttons inside a LinearLayout. This grid
     * is separate from the RecyclerView list.
     */
    fun addBookSection(root: LinearLayout, title: String, start: Int, end: Int, outer: Boolean) {
        val bookLayout = createSection(root, title, outer)
        addBookButtons(bookLayout, start, end)
    }

    fun createSection(root: LinearLayout, title: String, outer: Boolean): LinearLayout {
        val parent = PopupUtils.inflateView(context, R.layout.view_download_sound_section)
        val titleText = parent.findViewById<TextView>(R.id.tvTitle)
        val bookLayout = parent.findViewById<LinearLayout>(R.id.bookLayout)
        root.addView(parent)
        titleText.text = title

        val header = parent.findViewById<LinearLayout>(R.id.header)
        // Outer sections get a darker header with 5dp vertical padding, while inner ones use the
        // current background.
        if (outer) {
            header.setBackgroundColor(ThemeColors.darkenedBackground)
            header.setPadding(0, DisplayUtils.dp2px(5f), 0, DisplayUtils.dp2px(5f))
        } else {
            header.setBackgroundColor(ThemeColors.currentBackground)
        }
        return bookLayout
    }

    fun addBookButtons(container: LinearLayout, start: Int, end: Int) {
        var page: LinearLayout? = null

        for (i in start..end) {
            // A new horizontal row starts every columnCount books. With start 1 and 6 columns,
            // books 1 to 6 fill the first row and book 7 opens the second.
            val column = (i - start) % columnCount

            if (column == 0) {
                page = LinearLayout(context)
                page.orientation = LinearLayout.HORIZONTAL
                val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                layoutParams.setMargins(spacing, 0, spacing, 0)
                container.addView(page, layoutParams)
            }

            // page is never null here, because the first iteration always has column 0 and creates
            // a row.
            addBookButton(page, i, spacing, itemWidth)
        }
    }

    fun addBookButton(container: LinearLayout?, bookIndex: Int, spacing: Int, itemWidth: Int) {
        val layout = PopupUtils.inflateView(context, R.layout.catalog_book_button) as RelativeLayout
        val layoutParams = LinearLayout.LayoutParams(itemWidth, itemWidth)
        layoutParams.setMargins(spacing, spacing, spacing, spacing)
        val tvSimplified = layout.findViewById<TextView>(R.id.tvSimplified)
        tvSimplified.text = Book.all[bookIndex - 1].simplified
        // The tag holds the button's selection state, 1 for selected and 0 for not.
        // toggleBookSelected flips it.
        layout.tag = if (isBookSelected(bookIndex)) 1 else 0
        container!!.addView(layout, layoutParams)
        layout.setBackgroundColor(ContextCompat.getColor(requireContext(), if (isBookSelected(bookIndex)) R.color.peachpuff else R.color.beige))
        layout.setOnClickListener { toggleBookSelected(it) }

        val book = Book.all[bookIndex - 1]
        val tvName = layout.findViewById<TextView>(R.id.tvName)
        tvName.text = "%d章".format(book.chapterCount)

        bookButtons.add(layout)
    }

    private fun toggleBookSelected(view: View) {
        if (view.tag == null) return

        // index is the state before the flip. A button that was at 0 becomes selected and takes
        // the peachpuff color.
        val index: Int = view.tag.toString().toInt()

        view.tag = 1 - index
        view.setBackgroundColor(ContextCompat.getColor(requireContext(), if (index == 0) R.color.peachpuff else R.color.beige))
    }

    fun isBookSelected(bookIndex: Int): Boolean {
        // Checks membership in the comma-separated id string. For "1,40,", the split gives "1",
        // "40" and "", where the empty piece is skipped, so book 40 returns true.
        return selectedBooks.split(",").any { !TextUtils.isEmpty(it) && it.toInt() == bookIndex }
    }

}
