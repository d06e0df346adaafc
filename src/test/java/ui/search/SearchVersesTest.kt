package ui.search

import android.view.View
import app.scripture.ui.ScriptureFragment
import com.cz.bible2.Start
import com.cz.bible2.Tap
import com.cz.bible2.model.entity.Verse
import login.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowToast

/**
 * Job: verse search from the reader's btnSearch: all words (space) or any word ("/"), the Old Testament only, "go to"
 * with no verse checked (refused) and with one checked, which the reader then shows.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class SearchVersesTest {
    @Test
    fun allOrAnyWordsWithinABookRangeAndAResultOpened() {
        val main = Start.mainActivity()
        val scripture = with(Start) { main.shown<ScriptureFragment>() }
        scripture.binding.btnSearch.performClick()
        val panel = with(Start) { main.shown<SearchFragment>() }
        val b = panel.binding
        fun search(words: String): List<String> {
            b.edtSearch.setText(words)
            b.btnClose.performClick()
            StandInServer.waitUntil { b.progressBar.visibility != View.VISIBLE }
            return SearchFragment.searchResults.map { "${it.bookId}:${it.chapterId}:${it.verseId}" }
        }

        assertEquals(listOf("1:1:4", "1:1:5", "43:1:5"), search("光 暗"))
        assertEquals("共搜索到匹配的结果3条", b.textView.text.toString())
        // the history, written 10 s after a search (the page's wall clock set back by them): a later keyword inside an
        // older one leaves the older one whole
        fun tenSecondsLater() { panel.lastAutoSearchTime -= 10_000; Start.idle(10_000) }
        tenSecondsLater()
        search("光")
        tenSecondsLater()
        assertEquals(listOf("光", "光 暗"), panel.searchHistory.lines().filter { it.isNotEmpty() })
        assertEquals(listOf("1:1:2", "1:1:3", "1:1:4", "1:1:5", "43:1:4", "43:1:5"), search("光/暗"))

        // the Old Testament only
        b.btnRange.performClick()
        Tap.row(b.lvRange) { it == "旧约" }
        assertEquals("旧约", b.btnRange.text.toString())
        assertEquals(listOf("1:1:2", "1:1:3", "1:1:4", "1:1:5"), search("光/暗"))

        // "go to" with nothing checked, then with Genesis 1:3 checked: the reader leaves John for Genesis
        b.btnGotoChapter.performClick()
        assertEquals("请先选择经句", ShadowToast.getTextOfLatestToast())
        Tap.row(b.lvResult) { (it as Verse).verseId == 3 }
        b.btnGotoChapter.performClick()
        Start.idle()
        assertEquals("创世记", scripture.binding.btnBook.text.toString())
        assertEquals("1", scripture.binding.btnChapter.text.toString())
    }
}
