package app.sync

import app.util2.DownloadHostManager
import com.cz.bible2.App
import com.cz.bible2.Start
import java.io.File
import login.StandInServer
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode

/** Job: at the start the module catalog and the download host come from the server. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class CatalogSyncTest {
    @Test
    fun startListsLocalAndOnlineModulesWithTheirUpdateFlags() {
        // before the start: an older copy of the server's commentary, and a file that is no bible
        Start.olderCommentaryOnPhone()
        val broken = File(App.sharePicturePath, "bibles/broken.db").apply { parentFile!!.mkdirs(); writeText("not a database") }

        Start.mainActivity()
        StandInServer.waitUntil { SpiritualRepository.findById("D1001") != null && BibleLoader.findBibleById("B19") != null }

        val comment = CommentManager.findCommentById("C1001")!!
        assertTrue(comment.isLocal && comment.isOnline && comment.hasUpdate())
        val spiritual = SpiritualRepository.findById("D1001")!!
        assertTrue(spiritual.isOnline && !spiritual.isLocal && !spiritual.hasUpdate())
        assertFalse(BibleLoader.findBibleById("B19")!!.isLocal())
        assertTrue(DictionaryRepository.findById("E1001")!!.isOnline)
        // the file that is no bible is set aside and not listed
        assertTrue(File(broken.path + ".unknown").exists())
        assertTrue(BibleLoader.bibleInfos.none { it.name == "broken" })
        assertTrue(DownloadHostManager.getBestHostUrl().startsWith("http://127.0.0.1:"))
    }
}
