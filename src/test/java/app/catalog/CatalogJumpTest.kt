package app.catalog

import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.widget.TextView
import app.reader.Reader.html
import app.reader.Reader.loaded
import app.reader.Reader.page
import app.reader.Reader.scripture
import app.sync.HistoryRepository
import app.util.SharedPrefsHelper
import com.cz.bible2.R
import com.cz.bible2.Start
import com.cz.bible2.Start.shown
import com.cz.bible2.Tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode

/** Job: the book button opens the catalogue; a book, then a chapter, and the reader lands there. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class CatalogJumpTest {
    private fun View.shows(text: String) = Tap.all<TextView>(this).any { it.text.toString() == text }

    /** The person taps the cell showing this text. */
    private fun RecyclerView.tap(text: String) {
        measure(0, 0); layout(0, 0, 1080, 6000)
        (0 until childCount).map { getChildAt(it) }.first { it.shows(text) }.performClick()
        Start.idle()
    }

    @Test
    fun aChapterOfEachOfTwoBooksIsOpenedAndTheRecentBookIsListedOnce() {
        val main = Start.mainActivity()
        val s = main.scripture()
        fun go(book: String, chapter: Int) {
            s.binding.btnBook.performClick()
            val catalog = main.shown<CatalogFragment>()
            catalog.bookBinding.recyclerView.tap(book)
            catalog.chapterBinding.recyclerView.tap("$chapter")
        }
        go("创世记", 2)
        s.page.loaded(1, 2)
        assertEquals("创世记2", s.binding.btnBook.text.toString() + s.binding.btnChapter.text)
        assertTrue(s.page.html.contains("天地万物都造齐了"))
        go("约翰福音", 3)
        s.page.loaded(43, 3)
        assertTrue(s.page.html.contains("神爱世人"))
        go("创世记", 1)
        s.page.loaded(1, 1)
        // Genesis twice in the recent list would be a mistake: it stands once, in front
        assertEquals("<0><42>", SharedPrefsHelper.readString("Catalog", "BookHistroy", ""))

        // verse selection on in the more popup (the number board chosen there too), John 3:17 picked; then, with it
        // off, chapter 1 from the chapter button: the reader lands on its verse 1, not on a stale 17
        s.binding.btnBook.performClick()
        val catalog = main.shown<CatalogFragment>()
        catalog.mBinding.btnRight.performClick()
        val more = catalog.popupWindow!!.contentView
        more.findViewById<View>(R.id.chkUseNumboard).performClick()
        assertTrue(SharedPrefsHelper.readBoolean("Catalog", "UseNumboard", false))
        more.findViewById<View>(R.id.chkSelectVerse).performClick()
        catalog.bookBinding.recyclerView.tap("约翰福音")
        catalog.chapterBinding.recyclerView.tap("3")
        catalog.verseBinding.recyclerView.tap("17")
        s.page.loaded(43, 3)
        assertEquals(Triple(43, 3, 17), HistoryRepository.autoHistories[0].let { Triple(it.bookId, it.chapterId, it.verseId) })
        s.binding.btnChapter.performClick()
        main.shown<CatalogFragment>().mBinding.btnRight.performClick()
        more.findViewById<View>(R.id.chkSelectVerse).performClick()
        catalog.chapterBinding.recyclerView.tap("1")
        s.page.loaded(43, 1)
        assertEquals(Triple(43, 1, 1), HistoryRepository.autoHistories[0].let { Triple(it.bookId, it.chapterId, it.verseId) })
    }
}
