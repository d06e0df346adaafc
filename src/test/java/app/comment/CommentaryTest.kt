package app.comment

import android.speech.tts.TextToSpeech
import android.view.View
import app.scripture.ui.ScriptureFragment
import app.sync.CommentManager
import cn.sharesdk.onekeyshare.OnekeyShare
import com.cz.bible2.Start
import com.cz.bible2.Tap
import com.cz.bible2.model.entity.Comment
import java.util.Locale
import login.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowTextToSpeech

/**
 * Job: the commentary panel from the reader's btnComment: a commentary chosen from the server's list and downloaded,
 * its text following the reader over two chapters (one it does not cover), the book's introduction, read aloud, shared.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class CommentaryTest {
    @Test
    fun aChosenCommentaryFollowsTheReaderAndIsIntroducedReadAloudAndShared() {
        ShadowTextToSpeech.addLanguageAvailability(Locale.CHINA) // the phone's speech engine reads Chinese
        val main = Start.mainActivity()
        val scripture = with(Start) { main.shown<ScriptureFragment>() }
        StandInServer.waitUntil { CommentManager.findCommentById("C1001") != null }
        scripture.binding.btnComment.performClick()
        val panel = with(Start) { main.shown<CommentFragment>() }

        // the person picks the sample commentary, listed by the server but not on the phone yet, and downloads it
        panel.binding.btnCommentType.performClick()
        Start.idle()
        Tap.row(Tap.popupLists().first()) { (it as Comment).id == "C1001" }
        assertEquals("样本注释", panel.binding.btnCommentType.text.toString())
        assertEquals(View.VISIBLE, panel.binding.btnDownload2.visibility)
        panel.binding.btnDownload2.performClick()
        StandInServer.waitUntil { panel.getCurrentCommentView()!!.text.contains("道成了肉身") }
        assertTrue(panel.getCurrentCommentView()!!.text.contains("<h3>1-5节</h3>"))

        // the reader turns to the next chapter, which the commentary does not cover, and back
        scripture.binding.btnNextChapter.performClick()
        Start.idle()
        assertTrue(panel.getCurrentCommentView()!!.text.contains("本章没有内容"))
        scripture.binding.btnBackChapter.performClick()
        Start.idle()
        assertTrue(panel.getCurrentCommentView()!!.text.contains("道成了肉身"))

        // the book's introduction
        panel.binding.btnDaolun.performClick()
        assertEquals("约翰福音", panel.binding.tvTitle.text.toString())
        assertTrue(panel.bookCommentView!!.text.contains("约翰福音导论"))

        // read aloud
        panel.binding.btnPlay.performClick()
        // the phone's speech engine reports it has started (Robolectric's engine never calls back by itself)
        val tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        tts.onInitListener.onInit(TextToSpeech.SUCCESS)
        val spoken = tts.lastSpokenText
        assertTrue(spoken, spoken.contains("道成了肉身"))

        // shared as text
        panel.binding.btnShare.performClick()
        Start.idle()
        Tap.row(Tap.popupLists().first(), 0)
        assertTrue((OnekeyShare.shown.last().params["text"] as String).contains("道成了肉身"))
    }
}
