package app.reader

import android.view.KeyEvent
import app.reader.Reader.html
import app.reader.Reader.js
import app.reader.Reader.lastJs
import app.reader.Reader.loaded
import app.reader.Reader.page
import app.reader.Reader.scripture
import app.reader.Reader.scripts
import app.sync.HistoryRepository
import app.util.SharedPrefsHelper
import com.cz.bible2.Start
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowToast

/** Job: chapters turned with the reader's buttons, the header following, the scroll position kept for the next start. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(shadows = [ShadowScriptedWebView::class])
class ReadChapterTest {
    @Test
    fun chaptersOfTwoBooksTurnAndTheScrollPositionIsKept() {
        val main = Start.mainActivity()
        val s = main.scripture()
        val header = { s.binding.btnBook.text.toString() + s.binding.btnChapter.text }
        s.page.loaded(43, 1)                        // the last chapter read
        assertEquals("约翰福音1", header())
        assertTrue(s.page.html.contains("太初有道"))

        s.binding.btnBackChapter.performClick()     // over the book's start, to the end of the book before
        s.page.loaded(42, 24)
        assertEquals("路加福音24", header())
        s.binding.btnNextChapter.performClick()
        s.page.loaded(43, 1)
        s.binding.btnNextChapter.performClick()
        s.page.loaded(43, 2)
        assertEquals("约翰福音2", header())
        assertEquals(listOf(43 to 2, 43 to 1, 42 to 24), HistoryRepository.autoHistories.take(3).map { it.bookId to it.chapterId })

        // the first back press only warns, and asks the page where it is scrolled to
        main.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast())
        assertEquals("javascript:getScrollTop()", s.page.lastJs)
        s.page.js("""{"type":"scrollTop","value":240}""")
        assertEquals(240f, SharedPrefsHelper.readFloat("Record", "ScrollTop", 0f))

        // the next start scrolls the chapter back there, once
        val again = Start.mainActivity().scripture()
        again.page.loaded(again.readingState.bookId, again.readingState.chapterId)
        assertTrue(again.page.scripts.contains("javascript:setScrollTop(240.0)"))
    }
}
