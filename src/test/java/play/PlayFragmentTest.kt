package play

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import app.util2.AppSettings
import app.util2.AudioPlayer
import com.cz.bible2.model.entity.Music
import com.cz.bible2.ui.MainActivity
import com.cz.bible2.ui.play.PlayViewModel
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import java.io.File
import java.time.Duration

/** The music player (nothing in the app opens it): shown as a side panel, it plays a list in order. */
@RunWith(RobolectricTestRunner::class)
class PlayFragmentTest {
    @Test
    fun aPlaylistOfTwoPlaysInOrderAndTheModeCycles() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        val ld = File("target/modules/ld/sample_voice")
        val songs = listOf(File(ld, "01创世记/创世记_001.mp3"), File(ld, "02出埃及记/出埃及记_001.mp3")).mapIndexed { i, f ->
            Music(musicId = 0, name = "song$i").apply { filePath = f.absolutePath }
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.showFragment(PlayFragment())
        shadowOf(Looper.getMainLooper()).idle()
        val vm = ViewModelProvider(activity).get(PlayViewModel::class.java)
        AppSettings.PlayType = 0                       // in order
        vm.setPlaylist(songs)
        vm.play(songs[0], PlayViewModel.OriginType.Main)
        assertTrue(AudioPlayer.isPlaying())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals("song1", vm.currentMusic.value!!.name)
        vm.togglePlayMode()
        assertEquals(1, AppSettings.PlayType)
    }
}
