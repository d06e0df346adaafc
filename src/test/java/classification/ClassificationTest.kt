package classification

import app.menu.MenuFragment
import app.scripture.ui.ScriptureFragment
import app.sync.GoldenwordsManager
import com.cz.bible2.Start
import com.cz.bible2.Tap
import com.cz.bible2.model.entity.Verse
import login.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowToast

/**
 * Job: topical classification from the menu's btnClassification: a topic picked, its verses added to the golden words
 * (one already there keeps its colour), "go to" with nothing checked (refused), another topic's verse opened.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ClassificationTest {
    @Test
    fun aTopicsVersesAreAddedToTheGoldenWordsAndOneIsOpened() {
        val main = Start.mainActivity()
        val scripture = with(Start) { main.shown<ScriptureFragment>() }
        val menu = with(Start) { main.shown<MenuFragment>() }
        menu.binding.btnClassification.performClick()
        val panel = with(Start) { main.shown<ClassificationFragment>() }
        val b = panel.binding
        StandInServer.waitUntil { !panel.loading && b.classList.adapter != null }
        fun pick(topic: String): List<String> {
            b.resetButton.performClick()
            Start.idle()
            Tap.button(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView, topic).performClick()
            Start.idle()
            return (0 until b.classList.adapter.count).map { (b.classList.adapter.getItem(it) as Verse).run { "$bookId:$chapterId:$verseId" } }
        }

        // 永生: John 3:16, already a golden word in colour 0, and John 3:18
        assertEquals(listOf("43:3:16", "43:3:18"), pick("永生"))
        assertEquals(0, GoldenwordsManager.cache["43_3_16"]!!.groupIndex)
        Tap.row(b.classList, 0)
        Tap.row(b.classList, 1)
        b.btnAdd.performClick()
        StandInServer.waitUntil { ShadowToast.getTextOfLatestToast() == "已添加到我的金句" }
        assertTrue(GoldenwordsManager.cache.containsKey("43_3_18"))
        assertEquals(0, GoldenwordsManager.cache["43_3_16"]!!.groupIndex)

        // "go to" with nothing checked, then Genesis 1:3 of 创造
        b.btnGotoChapter.performClick()
        assertEquals("请先选择经句", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("1:1:1", "1:1:3", "43:1:3"), pick("创造"))
        Tap.row(b.classList, 1)
        b.btnGotoChapter.performClick()
        Start.idle()
        assertEquals("创世记", scripture.binding.btnBook.text.toString())
    }
}
