package play

import android.net.ConnectivityManager
import app.util2.AppSettings
import app.util2.AudioPlayer
import app.util2.DownloadHostManager
import com.cz.bible2.App
import com.cz.bible2.Start
import com.cz.bible2.model.entity.Music
import com.cz.bible2.ui.play.PlayViewModel
import login.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowMediaPlayer
import java.io.File

/**
 * The music player. Nothing in the app opens it and nothing fills its list: it is shown the way MainActivity shows a
 * panel, and its list is handed to its view model. Offline, two songs play in order past one whose file is gone; online,
 * the next one is streamed and saved to the phone.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class PlayFragmentTest {
    @Test
    fun songsPlayInOrderPastAMissingOneAndAnOnlineOneIsSaved() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }   // each song is a second long
        val main = Start.mainActivity()
        val music = File(AppSettings.Root, "music").apply { mkdirs() }
        val ld = File("target/modules/ld/sample_voice")
        fun song(name: String, from: File?) = Music(name = name).apply {
            filePath = File(music, "$name.mp3").also { f -> from?.copyTo(f) }.absolutePath
        }
        val songs = listOf(song("晨歌", File(ld, "01创世记/创世记_001.mp3")), song("已删的歌", null), song("晚歌", File(ld, "02出埃及记/出埃及记_001.mp3")))
        val online = Music(name = "网上的歌").apply { filePath = "${DownloadHostManager.getBestHostUrl()}/Sounds/Download?id=1&bookId=57&chapterId=1" }

        val player = PlayFragment()
        main.showFragment(player)
        Start.idle()
        val vm = player.viewModel
        val b = player.binding
        b.downloadButton.performClick(); b.downloadButton.performClick()    // the order button: 单曲循环 → 随机 → 顺序
        assertEquals(0, AppSettings.PlayType)
        vm.setPlaylist(songs + online)
        val network = App.context.getSystemService(ConnectivityManager::class.java)
        val connected = network.activeNetworkInfo
        shadowOf(network).setActiveNetworkInfo(null)                        // offline: only songs on the phone follow
        vm.play(songs[0], PlayViewModel.OriginType.Main)
        Start.idle()
        assertEquals("晨歌", b.titleText.text.toString())
        assertTrue(AudioPlayer.isPlaying())

        Start.idle(1200)                                                    // its end: the next song that is on the phone
        assertEquals("晚歌", b.titleText.text.toString())
        // ⏯ pause (the binding hides this button while elapsedText is empty, and nothing sets it)
        b.helpButton.performClick()
        assertFalse(AudioPlayer.isPlaying())
        b.helpButton.performClick()
        assertTrue(AudioPlayer.isPlaying())
        b.setSpeechButton.performClick()                                    // ⏹
        assertFalse(AudioPlayer.isPlaying())
        shadowOf(network).setActiveNetworkInfo(connected)                   // online: the next song is streamed
        vm.play(songs[2], PlayViewModel.OriginType.Main)
        Start.idle(1200)
        assertEquals("网上的歌", b.titleText.text.toString())

        vm.play(online, PlayViewModel.OriginType.Cloud)
        Start.idle()
        b.readButton.performClick()                                         // 下载: kept in the music folder
        StandInServer.waitUntil { online.filePath == File(music, "网上的歌.mp3").absolutePath }
        assertTrue(File(music, "网上的歌.mp3").length() > 0)
    }
}
