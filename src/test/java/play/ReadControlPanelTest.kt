package play

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.sync.GlobalLoader
import app.util.SharedPrefsHelper
import app.util2.AudioPlayer
import com.cz.bible2.model.entity.Book
import com.cz.bible2.model.entity.SoundInfo
import kotlinx.coroutines.runBlocking
import login.StandInServer
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File

/** Job #24: a chapter read aloud from its MP3 (fetched from /Sounds/Download), then the next chapter. */
@RunWith(RobolectricTestRunner::class)
class ReadControlPanelTest {
    @Before
    fun setUp() {
        StandInServer.use()
        Book.init()
        runBlocking { GlobalLoader().syncFromServer() }
        SharedPrefsHelper.writeString("Bible", "Sound", "sample_voice")
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
    }

    @Test
    fun twoChaptersPlayOneAfterTheOtherFromDownloadedMp3s() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val panel = ReadControlPanel(activity)
        val finished = mutableListOf<Int>()
        panel.onFinished = { b, c -> finished.add(c); if (c < 2) panel.loadChapter(null, b, c + 1) }
        panel.loadChapter(null, 1, 1)
        assertEquals("sample_voice", SoundInfo.current!!.folderName)
        panel.playChapter()               // not on disk yet: fetched, then played
        StandInServer.waitUntil { AudioPlayer.isPlaying() }
        StandInServer.waitUntil {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); finished.size == 2
        }
        assertEquals(listOf(1, 2), finished)
        assertTrue(AudioPlayer.currentPath.isEmpty() || File(AudioPlayer.currentPath).name == "创世记_002.mp3")
    }

    @Test
    fun aChapterWithoutAudioInAnOfflineVoiceIsNotPlayed() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val panel = ReadControlPanel(activity)
        panel.loadChapter(null, 3, 1)
        SoundInfo.current!!.isOnline = false
        assertFalse(panel.playChapter())
        assertFalse(AudioPlayer.isPlaying())
    }
}
