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
import com.cz.bible2.model.entity.SoundInfo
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
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.Locale

/** Job: the reader's play button reads Genesis 1 and on into 2 by TTS, verse by verse, then both from their MP3s with a notification. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(shadows = [ShadowScriptedWebView::class])
class ReadControlPanelTest {
    @Test
    fun twoChaptersAreSpokenOneAfterTheOtherThenPlayedFromMp3() {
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
        b.checkBoxNight.performClick()                       // unticked, then ticked again: the play-type label follows
        assertEquals("只读一次", b.btnPlayType.text.toString())
        b.checkBoxNight.performClick()

        fun readBy(type: Int) {                              // 朗读方式: 0 MP3, 1 TTS
            b.btnReadType.performClick()
            Start.idle()
            (main.supportFragmentManager.findFragmentByTag("AlertListFragment") as ListPickerDialog).binding.alertList
                .let { it.adapter.getView(type, null, it).performClick() }
        }

        // TTS: an engine without Chinese only offers to install one
        readBy(1)
        b.btnTheme.performClick()
        val tts = Shadow.extract<ShadowTextToSpeech>(ShadowTextToSpeech.getLastTextToSpeechInstance())
        tts.onInitListener.onInit(TextToSpeech.SUCCESS)      // the engine is ready (Robolectric's never says so)
        Start.idle()
        assertEquals("安装TTS引擎", (main.supportFragmentManager.findFragmentByTag("AlertListFragment") as ListPickerDialog).binding.emptyText.text.toString())
        assertTrue(tts.spokenTextList.isEmpty())
        ShadowTextToSpeech.addLanguageAvailability(Locale.CHINA)
        b.btnTheme.performClick()
        Start.idle(500)
        assertEquals("创世记第1章 起初，神创造天地。", tts.spokenTextList.first())
        assertTrue(s.page.scripts.containsAll((1..5).map { "javascript:selectVerse('v1_1_$it',1)" }))   // each verse lit while read
        s.page.loaded(1, 3)                                  // chapters 2 and 3 shown in turn (3 is not in the sample)
        assertEquals("创世记第2章 天地万物都造齐了。", tts.spokenTextList[5])   // the end of chapter 1: chapter 2 read on
        assertEquals(8, tts.spokenTextList.size)
        // the bar dragged back to its start reads Genesis 1 again from verse 1, not on into chapter 2
        main.fragmentEventHandler(1, 1, 1, "跳转")
        s.page.loaded(1, 1)
        b.btnTheme.performClick()
        val seek = shadowOf(b.seekBarFontSize).onSeekBarChangeListener
        seek.onProgressChanged(b.seekBarFontSize, 0, true)
        seek.onStopTrackingTouch(b.seekBarFontSize)
        assertEquals(List(2) { "创世记第1章 起初，神创造天地。" } to 1, tts.spokenTextList.takeLast(2) to reader.chapterId)
        Start.idle(500)

        // MP3, from Genesis 1 again
        readBy(0)
        main.fragmentEventHandler(1, 1, 1, "跳转")
        s.page.loaded(1, 1)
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

        val voice = SoundInfo.current                        // no voice version available: ▶ only says so
        SoundInfo.current = null
        b.btnTheme.performClick()
        Start.idle()
        assertEquals("没有可用的语音文件", ShadowToast.getTextOfLatestToast())
        SoundInfo.current = voice
    }
}
