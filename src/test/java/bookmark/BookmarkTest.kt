/*
 * Bookmarks verses of book 43 chapter 1 in the reader, then works the history panel, whose
 * viewpager holds reading records on page 0 and bookmarks on page 1. Rows are built by each list's
 * adapter rather than found on screen. The list is read again after every reload from storage, so
 * the later checks see what was stored.
 */
package bookmark

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.ListView
import app.databinding.HistoryItemBinding
import app.note.NoteFragment
import app.reader.Reader.loaded
import app.reader.Reader.page
import app.reader.Reader.scripture
import app.reader.Reader.tap
import app.sync.HistoryRepository
import com.cz.bible2.R
import com.cz.bible2.Start
import com.cz.bible2.Start.shown
import androidx.databinding.DataBindingUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowToast

/** Job: verses bookmarked in the reader; the 记录 panel jumps to one, deletes one, adds them to a note and clears a tab. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class BookmarkTest {
    @Test
    fun bookmarksAreKeptOnceJumpedToDeletedAddedToANoteAndCleared() {
        val main = Start.mainActivity()
        val s = main.scripture()
        s.page.loaded(43, 1)
        s.page.tap(3); s.page.tap(5)
        s.page.mBinding.prevButton.performClick()      // 书签
        assertEquals("已添加书签,请在“记录”中查看。", ShadowToast.getTextOfLatestToast())
        s.page.tap(3)
        // Bookmarking verse 3 a second time must not add a second row; the titles below list it
        // once.
        s.page.mBinding.prevButton.performClick()      // the same verse again: kept once

        s.binding.btnBookmark.performClick()
        val panel = main.shown<BookmarkFragment>()
        panel.binding.viewpager.currentItem = 1        // 书签
        val list = panel.binding.viewpager.getChildAt(1) as ListView
        // getView with no recycled view builds a fresh row for every position, whether the list
        // laid it out or not.
        fun rows(l: ListView = list) = (0 until l.adapter.count).map { l.adapter.getView(it, null, l) }
        // executePendingBindings sets the row's texts now instead of on the next frame.
        fun items(l: ListView = list) = rows(l).map { DataBindingUtil.getBinding<HistoryItemBinding>(it)!!.apply { executePendingBindings() } }
        fun titles() = items().map { it.textTitle.text.toString() }
        // Only 1:3 and 1:5 were marked by this test; the other two entries were not.
        assertEquals(listOf("约翰福音 1:3", "约翰福音 1:5", "约翰福音 3:16", "创世记 2:3"), titles())

        rows()[3].performClick()                       // 创世记 2:3
        s.page.loaded(1, 2)
        assertEquals("创世记2", s.binding.btnBook.text.toString() + s.binding.btnChapter.text)
        val read = items(panel.binding.viewpager.getChildAt(0) as ListView).first()   // 读经记录: the chapter just read, with its time
        assertEquals("创世记 2:3", read.textTitle.text.toString())
        assertTrue(read.textTime.text.matches(Regex("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d")))

        DataBindingUtil.getBinding<HistoryItemBinding>(rows()[2])!!.btnDelete.performClick()
        // Compared as a set, because entries marked in the same second can come back in any order.
        HistoryRepository().reloadHistory()            // as stored (marked in the same second: order aside)
        assertEquals(setOf("约翰福音 1:3", "约翰福音 1:5", "创世记 2:3"), titles().toSet())

        main.showHistoryFragment()
        panel.binding.btnAddToNote.performClick()      // 添加到笔记
        val tiles = main.shown<NoteFragment>().binding.bottomLayout.let { rows -> (0 until rows.childCount).flatMap { r ->
            (rows.getChildAt(r) as ViewGroup).let { row -> (0 until row.childCount).map { row.getChildAt(it).findViewById<TextView>(R.id.textView).text.toString() } } } }
        // The two verses of John 1 share one tile, 约1:3,5, after the header tile.
        assertEquals(listOf("关联经文", "创2:3", "约1:3,5"), tiles)

        main.showHistoryFragment()
        panel.binding.tabLayout.getTabAt(1)!!.select()
        panel.binding.root.findViewById<View>(R.id.btnRight).performClick()   // 清空
        HistoryRepository().reloadHistory()
        // The list held since the panel opened now shows no rows.
        assertEquals(0, list.adapter.count)
    }
}
