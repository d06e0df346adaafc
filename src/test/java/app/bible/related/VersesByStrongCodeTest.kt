package app.bible.related

import android.text.Spannable
import android.view.View
import app.scripture.ui.ScriptureFragment
import app.util2.ClickableLink
import com.cz.bible2.R
import com.cz.bible2.Start
import com.cz.bible2.Tap
import com.cz.bible2.model.entity.Verse
import login.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode

/**
 * Job: verses by Strong's code: a number tapped in the original-language panel, btnSearchRelated lists the verses of
 * the Strong-tagged bible that carry it, a book range without it finds none, a result tapped moves the reader there.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class VersesByStrongCodeTest {
    @Test
    fun theVersesOfACodeAreListedByRangeAndOneIsOpened() {
        val main = Start.mainActivity()
        val scripture = with(Start) { main.shown<ScriptureFragment>() }
        scripture.binding.btnOriginal.performClick()
        val original = with(Start) { main.shown<OriginalFragment>() }
        // the person taps 神's number in John 1:1, then searches its verses
        val text = original.dictBinding.tvCodedScripture
        (text.text as Spannable).getSpans(0, text.text.length, ClickableLink::class.java).first { it.num == 2316 }.onClick(text)
        original.dictBinding.btnSearchRelated.performClick()
        val related = with(Start) { main.shown<OriginalRelatedFragment>() }
        fun found() = related.searchResults.map { "${it.bookId}:${it.chapterId}:${it.verseId}" }
        StandInServer.waitUntil { related.searchResults.isNotEmpty() }
        assertEquals(listOf("43:1:1", "43:1:2", "43:3:16"), found())

        // the range: Acts only has none of them, the gospels have all three
        related.requireView().findViewById<View>(R.id.btnRight).performClick()
        assertEquals(View.VISIBLE, related.binding.layoutBottom.visibility)
        Tap.row(related.binding.listView2) { it == "教会历史" }
        related.binding.btnClose.performClick()
        StandInServer.waitUntil { related.searchResults.isEmpty() && related.binding.titleView.text.contains("共出现0次") }
        related.requireView().findViewById<View>(R.id.btnRight).performClick()
        Tap.row(related.binding.listView2) { it == "四福音" }
        related.binding.btnClose.performClick()
        StandInServer.waitUntil { related.searchResults.size == 3 }

        // John 3:16 tapped: the reader goes there
        Tap.row(related.binding.listView4) { (it as Verse).chapterId == 3 }
        assertEquals("3", scripture.binding.btnChapter.text.toString())
    }
}
