/*
 * Opens SelectBibleFragment from the reader's playButton, downloads KJV from the download button
 * in its row, and then checks it. The reader builds one tab per translation that is both shown and
 * local, in bibleInfos order, plus a final comparison tab. Selecting a tab changes
 * ReaderFragment.currentBible. The page extension picks the ScriptureView whose currentBible
 * matches, so each loaded call follows the tab. Unchecking every box is refused at the last one.
 */
package app.scripture

import android.view.View
import app.reader.Reader.html
import app.reader.Reader.loaded
import app.reader.Reader.page
import app.reader.Reader.scripture
import app.reader.ReaderFragment
import app.sync.BibleLoader
import com.cz.bible2.R
import com.cz.bible2.Start
import com.cz.bible2.Start.shown
import login.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowToast

/** Job: the reader's 译本 button; a translation downloaded and shown beside the first, compared, and the last one kept. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class SelectBibleTest {
    @Test
    fun aDownloadedTranslationIsShownAndComparedAndTheLastOneStays() {
        val main = Start.mainActivity()
        val s = main.scripture()
        val reader = s.readingState
        s.page.loaded(43, 1)
        reader.binding.playButton.performClick()                   // 译本
        val panel = main.shown<SelectBibleFragment>()
        // Finds the checkbox keyed by the BibleInfo with that name; first throws if there is none.
        fun box(name: String) = panel.checkBoxes.entries.first { it.key.name == name }.value
        val kjv = BibleLoader.bibleInfos.first { it.name == "KJV" }
        assertFalse(box("KJV").isEnabled)                          // not downloaded: it cannot be chosen yet
        (box("KJV").parent as View).findViewById<View>(R.id.btnDownload).performClick()   // 下载
        // Polls until the download is local, then drains the looper so the posted UI work runs
        // before the box is clicked.
        StandInServer.waitUntil { kjv.isLocal() }
        Start.idle()
        box("KJV").performClick()
        Start.idle()

        val tabs = reader.binding.tabLayout
        // The expected titles come from the same filter: for example, two shown translations give
        // three tabs, and the last one is 对照.
        val shown = BibleLoader.bibleInfos.filter { it.isShow && it.isLocal() }.map { it.displayName }
        assertEquals(shown + "对照", (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // A tab's index equals its translation's position in shown, because the tabs follow that
        // order.
        tabs.getTabAt(shown.indexOf("KJV"))!!.select()
        s.page.loaded(43, 1)
        assertEquals("KJV", ReaderFragment.currentBible!!.name)
        assertTrue(s.page.html.contains("In the beginning was the Word"))
        // The last tab is always the comparison, so the page must hold both texts.
        tabs.getTabAt(tabs.tabCount - 1)!!.select()                 // 对照
        s.page.loaded(43, 1)
        assertTrue(s.page.html.contains("In the beginning was the Word") && s.page.html.contains("太初有道"))

        // every translation unchecked: the last one stays
        for (b in BibleLoader.bibleInfos.filter { it.isShow }) box(b.name).performClick()
        // The click on the last box still checked is refused with this toast, leaving exactly one
        // shown.
        assertEquals("至少要选择一个译本", ShadowToast.getTextOfLatestToast())
        assertEquals(1, BibleLoader.bibleInfos.count { it.isShow })
    }
}
