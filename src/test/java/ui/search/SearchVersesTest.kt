package ui.search

import app.sync.BibleLoader
import app.util.FileUtils
import com.cz.bible2.App
import com.cz.bible2.model.entity.BibleInfo
import com.cz.bible2.model.entity.Book
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Verse search as SearchFragment.searchVerses runs it: keywords with AND / OR over a book range of a bible. */
@RunWith(RobolectricTestRunner::class)
class SearchVersesTest {
    private fun bible(): BibleInfo {
        Book.init()
        val path = App.sharePicturePath + "/bibles/和合本.db"
        FileUtils.copyAssetToFile(App.context, "bible.db", path)
        return BibleInfo().also { assertTrue(BibleLoader().loadBibleInfoByDbName(it, path)) }
    }

    private fun refs(list: List<com.cz.bible2.model.entity.Verse>) = list.map { "${it.bookId}:${it.chapterId}:${it.verseId}" }

    @Test
    fun allWordsOrAnyWordWithinABookRange() {
        val info = bible()
        val loader = BibleLoader()
        val and = refs(loader.searchVerses(info, arrayOf("光", "暗"), false, 1, 66))
        val or = refs(loader.searchVerses(info, arrayOf("光", "暗"), true, 1, 66))
        assertTrue(and.isNotEmpty() && and.size < or.size && or.containsAll(and))
        assertTrue(or.any { it.startsWith("43:") } && or.any { it.startsWith("1:") })
        // the New Testament only
        val nt = refs(loader.searchVerses(info, arrayOf("光", "暗"), true, 40, 66))
        assertEquals(or.filter { it.startsWith("43:") }, nt)
    }

    @Test
    fun blankKeywordsFindNothing() {
        assertTrue(BibleLoader().searchVerses(bible(), arrayOf(" ", ""), false, 1, 66).isEmpty())
    }
}
