package play

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.speech.tts.TextToSpeech
import android.widget.FrameLayout
import android.widget.TextView
import app.reader.Reader.loaded
import app.reader.Reader.page
import app.reader.Reader.scripture
import app.reader.Reader.scripts
import app.reader.ShadowScriptedWebView
import app.ui.dialogs.ListPickerDialog
import app.util2.AudioPlayer
import com.cz.bible2.App
import com.cz.bible2.AudioService
import com.cz.bible2.R
import com.cz.bible2.Start
import login.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowTextToSpeech
import java.io.File
import java.util.Locale

/** Job #24: the reader's play button reads Genesis 1 and 2 from their MP3s with a notification, then John 1 by TTS, verse by verse. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(shadows = [ShadowScriptedWebView::class])
class ReadControlPanelTest {
    @Test
    fun twoChaptersPlayFromMp3AndAChapterOfAnotherBookIsSpoken() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }   // each sample is a second long
        val main = Start.mainActivity()
        val s = main.scripture()
        val reader = s.readingState
        main.fragmentEventHandler(1, 1, 1, "跳转")
        s.page.loaded(1, 1)
        val panel = reader.binding.bottomLayout.getChildAt(0) as ReadControlPanel
        val b = panel.mBinding
        b.btnTheme.performLongClick()                        // the panel: 读完到下一章 is on
        assertTrue(b.checkBoxNight.isChecked)

        b.btnTheme.performClick()                            // ▶: not on the phone yet, fetched from the server
        StandInServer.waitUntil { AudioPlayer.isPlaying() }
        assertTrue(File(AudioPlayer.currentPath).path.endsWith("ld/sample_voice/01创世记/创世记_001.mp3"))
        val app = App.context as Application
        val start = shadowOf(app).nextStartedService
        assertEquals(AudioService::class.java.name, start.component!!.className)
        Robolectric.buildService(AudioService::class.java, start).create().startCommand(0, 1)   // as Android starts it
        val nm = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val shown = shadowOf(nm).allNotifications.single().bigContentView.apply(app, FrameLayout(app))
        assertEquals("创世记第1章", shown.findViewById<TextView>(R.id.title).text.toString())

        Start.idle(1200)                                     // the end of chapter 1: chapter 2 is shown and read
        StandInServer.waitUntil { AudioPlayer.isPlaying() }
        assertEquals(1 to 2, reader.bookId to reader.chapterId)
        assertTrue(AudioPlayer.currentPath.endsWith("创世记_002.mp3"))
        app.sendBroadcast(Intent("NotificationEvent").putExtra("id", R.id.btnNotificationPause))   // ⏸ in the notification
        Start.idle()
        assertFalse(AudioPlayer.isPlaying())

        // TTS, in John 1: an engine without Chinese only offers to install one
        b.btnReadType.performClick()
        Start.idle()
        val picker = main.supportFragmentManager.findFragmentByTag("AlertListFragment") as ListPickerDialog
        picker.binding.alertList.let { it.adapter.getView(1, null, it).performClick() }   // TTS
        main.fragmentEventHandler(43, 1, 1, "跳转")
        s.page.loaded(43, 1)
        b.btnTheme.performClick()
        val tts = Shadow.extract<ShadowTextToSpeech>(ShadowTextToSpeech.getLastTextToSpeechInstance())
        tts.onInitListener.onInit(TextToSpeech.SUCCESS)      // the engine is ready (Robolectric's never says so)
        Start.idle()
        assertEquals("安装TTS引擎", (main.supportFragmentManager.findFragmentByTag("AlertListFragment") as ListPickerDialog).binding.emptyText.text.toString())
        assertTrue(tts.spokenTextList.isEmpty())
        ShadowTextToSpeech.addLanguageAvailability(Locale.CHINA)
        b.btnTheme.performClick()
        Start.idle(500)
        assertEquals("约翰福音第1章 太初有道，道与神同在，道就是神。", tts.spokenTextList.first())
        assertEquals(5, tts.spokenTextList.size)
        assertTrue(s.page.scripts.containsAll((1..5).map { "javascript:selectVerse('v43_1_$it',1)" }))   // each verse lit while read
    }
}
