package ui.goldenwords

import app.scripture.ui.ScriptureFragment
import com.cz.bible2.Start
import com.cz.bible2.Tap
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowToast

/**
 * Job: recite golden words, the collection's second tab: the seek bar reveals the verse letter by letter, "previous" at
 * the first verse is refused, "next" moves to the second verse, hidden again.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class GoldenwordsReciteFragmentTest {
    @Test
    fun theSeekBarRevealsAVerseAndTheButtonsStepThroughTheCollection() {
        val main = Start.mainActivity()
        val scripture = with(Start) { main.shown<ScriptureFragment>() }
        scripture.binding.btnFavorite.performClick()
        val page = with(Start) { main.shown<GoldenwordsFragment>() }
        page.binding.tabLayout.getTabAt(1)!!.select()
        val recite = with(Start) { main.shown<GoldenwordsReciteFragment>() }
        val b = recite.binding

        // Genesis 1:1, hidden until the bar is drawn along
        assertEquals("", b.titleText.text.toString())
        b.seekBar.progress = 2
        assertEquals("起初", b.titleText.text.toString())
        b.seekBar.progress = b.seekBar.max
        assertEquals("起初，神创造天地。", b.titleText.text.toString())

        Tap.text(b.root, "上一个")
        assertEquals("已经到最前了~", ShadowToast.getTextOfLatestToast())

        // Genesis 1:3
        Tap.text(b.root, "下一个")
        assertEquals("", b.titleText.text.toString())
        b.seekBar.progress = b.seekBar.max
        assertEquals("神说：“要有光”，就有了光。", b.titleText.text.toString())
    }
}
