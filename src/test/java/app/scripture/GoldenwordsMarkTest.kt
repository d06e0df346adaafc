/*
 * Selects verses through the page's click callback, opens the colour tools with nextButton, and
 * picks a colour by its child index in toolsLayout. In every assert here the stored groupIndex
 * equals that index: child 2 gives 2, and child 1 gives 1. GoldenwordsManager reads the stored
 * marks. ShadowScriptedWebView keeps the scripts the app ran in the page, so the page's updates
 * are checked from those.
 */
package app.scripture

import android.view.View
import app.reader.Reader.scripts
import app.reader.ShadowScriptedWebView
import app.reader.Reader.loaded
import app.reader.Reader.page
import app.reader.Reader.scripture
import app.reader.Reader.tap
import app.sync.GoldenwordsManager
import app.util2.AppSettings
import com.cz.bible2.Start
import login.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/** Job: tapped verses marked as golden words in a colour, and the mark removed. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(shadows = [ShadowScriptedWebView::class])
class GoldenwordsMarkTest {
    @Test
    fun twoVersesAreMarkedInAColourAndUnmarked() {
        // Set before the activity starts and the chapter is loaded.
        AppSettings.ShowGoldenwordsColor = true       // the settings' colour choice is on
        val page = Start.mainActivity().scripture().page
        page.loaded(43, 1)
        val store = GoldenwordsManager()
        val b = page.mBinding
        page.tap(2); page.tap(3)
        b.nextButton.performClick()                   // 金句: the colours; neither verse is marked yet, so no remove button
        assertEquals(View.VISIBLE, b.bottomLayout.visibility)
        assertEquals(View.GONE, b.btnRemoveGoldenwords.visibility)
        // Child index 2 is the colour whose groupIndex, checked below, is 2.
        b.toolsLayout.getChildAt(2).performClick()
        // Marks are stored asynchronously, so the test polls the store rather than reading it at
        // once.
        StandInServer.waitUntil { store.findGoldenwords(43, 1, 3) != null }
        assertEquals(listOf(2, 2), listOf(2, 3).map { store.findGoldenwords(43, 1, it)!!.groupIndex })
        assertTrue(page.scripts.contains("javascript:setGoldenwords('v43_1_3',' g2')"))

        page.tap(3); page.tap(4)                      // one marked just now, one marked before
        b.nextButton.performClick()
        // The remove button shows because at least one chosen verse already carries a mark.
        assertEquals(View.VISIBLE, b.btnRemoveGoldenwords.visibility)
        b.btnRemoveGoldenwords.performClick()
        StandInServer.waitUntil { store.findGoldenwords(43, 1, 4) == null }
        // The second argument equals the number of colour choices in toolsLayout.
        assertTrue(page.scripts.contains("javascript:clearGoldenwords('v43_1_4', ${b.toolsLayout.childCount})"))

        page.tap(3)                                   // marked again, in another colour
        b.nextButton.performClick()
        b.toolsLayout.getChildAt(1).performClick()
        StandInServer.waitUntil { store.findGoldenwords(43, 1, 3) != null }
        // Rereads the store, so the next assert checks persisted values rather than the cache.
        store.reloadCache()                           // as stored
        // Verse 3 was removed along with verse 4 and is now marked with child 1's group. Verse 2
        // keeps group 2, and verse 4 has no mark.
        assertEquals(listOf(2, 1, null), listOf(2, 3, 4).map { store.findGoldenwords(43, 1, it)?.groupIndex })
    }
}
