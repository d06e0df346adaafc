package app.bible.related

import android.text.Spannable
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.catalog.CatalogFragment
import app.download.OriginalDownloadFragment
import app.reader.Reader.lastJs
import app.reader.Reader.page
import app.scripture.ui.ScriptureFragment
import app.ui.dialogs.InputDialog
import app.util2.ClickableLink
import com.cz.bible2.R
import com.cz.bible2.Start
import com.cz.bible2.Tap
import login.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowToast

/**
 * Job: original language from the reader's btnOriginal: the verse with its Strong numbers, a word's number tapped to
 * its lexicon entry, the next and previous verse, a number typed in (one that is no number at all is refused), and the
 * word analysis, downloaded when first asked for, of a New and an Old Testament verse.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class OriginalLanguageTest {
    @Test
    fun aVersesStrongNumbersLeadToTheLexiconVerseByVerse() {
        val main = Start.mainActivity()
        val scripture = with(Start) { main.shown<ScriptureFragment>() }
        scripture.binding.btnOriginal.performClick()
        val panel = with(Start) { main.shown<OriginalFragment>() }
        val verse = panel.dictBinding.tvCodedScripture
        val entry = panel.dictBinding
        // the reader is at John 1: verse 1 with its numbers, the first number's entry shown
        assertTrue(verse.text.toString(), verse.text.startsWith("太初<746>有<2258>道<3056>"))
        assertEquals("746", entry.hintText.text.toString())
        assertTrue(entry.messageText.text.contains("起初"))

        // the person taps 神's number
        tapNumber(verse, 2316)
        assertEquals("2316", entry.hintText.text.toString())
        assertTrue(entry.messageText.text.contains("神"))
        assertTrue(entry.footerText.text.contains("θεός"))

        // next verse, and back
        panel.binding.btnNextVerse.performClick()
        Start.idle()
        assertTrue(verse.text.startsWith("这道<3778>太初<746>"))
        assertEquals("3778", entry.hintText.text.toString())
        // the reader marks the verse the panel moved to
        assertEquals("javascript:showVerse('v43_1_2')", scripture.page.lastJs)
        panel.binding.btnBackVerse.performClick()
        Start.idle()
        assertTrue(verse.text.startsWith("太初<746>"))

        // a number typed in: first something that is no number, then G25
        entry.btnSearch.performClick()
        Start.idle()
        val dialog = main.supportFragmentManager.findFragmentByTag("AlertFragment") as InputDialog
        val input = Tap.all<EditText>(dialog.requireView()).single()
        input.setText("爱")
        Tap.button(dialog.requireView(), "确定").performClick()
        Start.idle()
        assertEquals("请输入正确的原文编号", ShadowToast.getTextOfLatestToast())
        input.setText("G25")
        Tap.button(dialog.requireView(), "确定").performClick()
        Start.idle()
        assertEquals("25", entry.hintText.text.toString())
        assertTrue(entry.messageText.text.contains("爱"))

        // the word analysis tab: not on the phone yet, its download is offered and taken; then λόγος's row
        panel.binding.tabLayout.getTabAt(1)!!.select()
        Start.idle()
        val offer = main.supportFragmentManager.findFragmentByTag("MessageAlertFragment") as DialogFragment
        Tap.button(offer.requireView(), "下载").performClick()
        with(Start) { main.shown<OriginalDownloadFragment>() }.mBinding.btnWords.performClick()
        val words = panel.wordsBinding.wordsList
        StandInServer.waitUntil { words.adapter?.count == 5 }
        assertTrue(panel.wordsBinding.tvOriginal.text.startsWith("Ἐν ἀρχῇ ἦν ὁ λόγος"))
        assertEquals("太初有道，道与神同在，道就是神。", panel.wordsBinding.meaningText.text.toString())
        val logos = Tap.rowView(words, 4)
        assertEquals("3056", logos.findViewById<TextView>(R.id.tvNum).text.toString())
        assertEquals("【简义】道", logos.findViewById<TextView>(R.id.tvExp).text.toString())

        // Genesis 1 from the book button and the catalogue: the Old Testament verse line and its meaning over the words
        scripture.binding.btnBook.performClick()
        val catalog = with(Start) { main.shown<CatalogFragment>() }
        for ((list, text) in listOf(catalog.bookBinding.recyclerView to "创世记", catalog.chapterBinding.recyclerView to "1")) {
            list.measure(0, 0); list.layout(0, 0, 1080, 6000)
            Tap.text(list, text)
        }
        StandInServer.waitUntil { words.adapter?.count == 7 }
        assertTrue(panel.wordsBinding.tvOriginal.text.contains("בְּרֵאשִׁית"))
        assertEquals("起初，神创造天地。", panel.wordsBinding.meaningText.text.toString())
    }

    /** A tap on the number's link, as LinkMovementMethod hands it on. */
    private fun tapNumber(view: TextView, num: Int) {
        (view.text as Spannable).getSpans(0, view.text.length, ClickableLink::class.java).first { it.num == num }.onClick(view)
        Start.idle()
    }
}
