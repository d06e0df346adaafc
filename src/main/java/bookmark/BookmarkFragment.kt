/*
 * Shows two tabbed lists of reading-history entries and turns the manually saved entries into
 * scripture text for a note. setupTabs builds one ListView per tab in a fixed order, so
 * pageViews[0] shows HistoryRepository.autoHistories and pageViews[1] shows manualHistories.
 * onRightButtonClick and onNotifyEvent rely on that order, so setupTabs must run first. Each
 * adapter holds the repository's own list, so changes made through historyStore appear only after
 * notifyDataSetChanged is called.
 */
package bookmark

import android.graphics.Color
import android.view.View
import android.widget.BaseAdapter
import android.widget.ListAdapter
import android.widget.ListView
import adapters.BindingListAdapter
import adapters.ViewListPagerAdapter
import app.databinding.FragmentBookmarkBinding
import app.databinding.HistoryItemBinding
import app.event.NotifyAction
import app.event.NotifyEvent
import app.sync.BibleLoader
import app.sync.HistoryRepository
import app.sync.NoteRepository
import app.ui.base.BaseVmPageFragment
import app.util.DeviceUtils
import app.util2.ThemeColors
import com.cz.bible2.R
import com.cz.bible2.model.entity.Book
import com.cz.bible2.model.entity.Chapter
import com.cz.bible2.model.entity.History
import com.cz.bible2.model.entity.Verse
import com.cz.bible2.ui.MainActivity
import com.cz.bible2.ui.bookmark.BookmarkViewModel
import org.greenrobot.eventbus.Subscribe
import java.util.Vector
import org.greenrobot.eventbus.ThreadMode

class BookmarkFragment : BaseVmPageFragment<BookmarkViewModel, FragmentBookmarkBinding>() {
    companion object {
        fun newInstance(): BookmarkFragment = BookmarkFragment()
    }

    private val noteHelper = NoteRepository()
    private val chapterRecorder = BibleLoader()
    private val historyStore = HistoryRepository()
    /**
     * Indexed by tab position; only setupTabs adds to it.
     */
    private val pageViews: MutableList<View> = Vector<View>()
    /**
     * Receives the tapped History from either tab; while null, taps on rows do nothing.
     */
    var historyClickListener: ((History) -> Unit)? = null

    /**
     * Sorts a copy of the manual entries, loads each entry's chapter, collects the matching verses
     * and passes their formatted text to MainActivity. For example, entries (2,3,5) and (1,1,1)
     * come out as (1,1,1) first. The view argument is not read.
     */
    fun addHistoryToNote(view: View) {
        val verses: MutableList<Verse> = Vector<Verse>()
        val histories: MutableList<History> = Vector<History>()
        histories.addAll(HistoryRepository.manualHistories)
        // Order by book, then chapter, then verse
        histories.sortWith(compareBy({ it.bookId }, { it.chapterId }, { it.verseId }))
        for (history in histories) {
            val book: Book? = Book.getBook(history.bookId)
            // The !! throws if getBook returns null for an entry's bookId.
            val chapter: Chapter = book!!.getChapter(history.chapterId)
            // Loads the chapter's verses before findVerse looks one up; entries whose verse is not
            // found are skipped.
            chapterRecorder.loadDefaultVerses(chapter)
            val verse: Verse? = chapter.findVerse(history.verseId)
            if (verse != null) {
                // When two entries point at the same verse, the verse is added only once.
                if (!verses.contains(verse)) {
                    verses.add(verse)
                }
            }
        }
        MainActivity.current.showScripture(noteHelper.formatScripture(verses))
    }

    override fun setupViews() {
        setupTabs()
        binding.btnAddToNote.setOnClickListener(View.OnClickListener { view -> addHistoryToNote(view) })
    }

    override fun onRightButtonClick() {
        // Tab 0 holds the automatic list, so true is passed here, matching removeHistory's flag,
        // which is true for automatic entries.
        if (binding.tabLayout.getSelectedTabPosition() == 0) {
            historyStore.clearHistory(true)
            ((pageViews[0] as ListView).adapter as BaseAdapter).notifyDataSetChanged()
        } else {
            historyStore.clearHistory(false)
            ((pageViews[1] as ListView).adapter as BaseAdapter).notifyDataSetChanged()
        }
    }

    override fun applyTheme() {
        super.applyTheme()

        val binding = binding
        var color: Int = Color.BLACK
        if (DeviceUtils.isNightMode()) {
            color = Color.WHITE
        }
        // The normal and selected text colors are the same, so only the indicator marks the
        // selected tab.
        binding.tabLayout.setTabTextColors(color, color)
        binding.tabLayout.setSelectedTabIndicatorColor(ThemeColors.currentBackground)
        ThemeColors.applyBackground(binding.btnAddToNote)
    }

    fun setupTabs() {
        val texts: MutableList<String> = mutableListOf("读经记录", "书签")
        for (i in 0..<texts.size) {
            val listView = ListView(requireContext())
            listView.isFastScrollEnabled = true
            // The adapter gets the repository list itself, not a copy, so removals through
            // historyStore show up here.
            val list = if (i == 0) HistoryRepository.autoHistories else HistoryRepository.manualHistories
            val adapter = BindingListAdapter(
                list,
                R.layout.list_item_histroy,
                1
            )
            listView.adapter = adapter
            adapter.onItemClick = { _, item ->
                historyClickListener?.invoke(item)
            }
            // The tag is set on every bind, so the listener set once per binding always finds the
            // History of the row it currently shows.
            adapter.onBind = { itemBinding, item ->
                (itemBinding as HistoryItemBinding).btnDelete.tag = item
            }
            adapter.onBindingCreated = { itemBinding ->
                (itemBinding as HistoryItemBinding).btnDelete
                    .setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            val history = v.tag as History
                            // The flag says which list the entry belongs to, judged by whether
                            // autoHistories contains it.
                            historyStore.removeHistory(
                                history,
                                HistoryRepository.autoHistories.contains(history)
                            )
                            adapter.notifyDataSetChanged()
                        }
                    })
            }
            pageViews.add(listView)
        }
        // The pager pairs pageViews with texts by index, giving each tab its title.
        binding.viewpager.setAdapter(ViewListPagerAdapter(pageViews, texts))
        // Fixed tab mode
        binding.tabLayout.setTabMode(1)
        var color: Int = Color.BLACK
        if (DeviceUtils.isNightMode()) {
            color = Color.WHITE
        }
        binding.tabLayout.setTabTextColors(color, color)
        binding.tabLayout.setSelectedTabIndicatorColor(ThemeColors.currentBackground)
        // Links the tabs to the pager; the tab titles come from the pager adapter's texts.
        binding.tabLayout.setupWithViewPager(binding.viewpager)
    }

    /**
     * Runs on the main thread because it refreshes the list adapters.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNotifyEvent(event: NotifyEvent) {
        when (event.type) {
            NotifyAction.RefreshBookmark -> {
                // Refreshes both tabs, because a bookmark change can affect either list.
                for (pageView in pageViews) {
                    val adapter: ListAdapter? = (pageView as ListView).adapter
                    (adapter as BaseAdapter).notifyDataSetChanged()
                }
            }

            else -> {}
        }
    }

    override fun viewModelClass(): Class<BookmarkViewModel> {
        return BookmarkViewModel::class.java
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_bookmark
    }

    override fun setupData() {
        // Gives the layout binding the view model.
        binding.viewModel = viewModel
    }

    override fun observeViewModel() {
        super.observeViewModel()
    }
}
