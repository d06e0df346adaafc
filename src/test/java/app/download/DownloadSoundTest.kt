package app.download

import android.content.Intent
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.event.DownloadEvent
import app.sync.GlobalLoader
import com.cz.bible2.App
import com.cz.bible2.DownloadService
import com.cz.bible2.R
import com.cz.bible2.model.entity.Book
import login.StandInServer
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Job #25: chapter audio of a voice and two books fetched in bulk; on mobile data it waits for consent. */
@RunWith(RobolectricTestRunner::class)
class DownloadSoundTest {
    private var progressEvents = 0

    @Subscribe
    fun onDownload(e: DownloadEvent) { progressEvents++ }

    @Before
    fun setUp() {
        StandInServer.use()
        Book.init()
        runBlocking { GlobalLoader().syncFromServer() }
    }

    @Test
    fun twoBooksOfAVoiceAreFetchedAsMp3FilesWithProgress() {
        EventBus.getDefault().register(this)
        val intent = Intent(App.context, DownloadService::class.java).putExtra("soundId", 1).putExtra("bookIndex", "1,2,")
        Robolectric.buildService(DownloadService::class.java, intent).create().startCommand(0, 1)
        StandInServer.waitUntil(60000) { !DownloadService.running }
        EventBus.getDefault().unregister(this)
        val ld = File(App.sharePicturePath, "ld/sample_voice")
        for (f in listOf("01创世记/创世记_001.mp3", "01创世记/创世记_002.mp3", "02出埃及记/出埃及记_001.mp3"))
            assertTrue(f, File(ld, f).length() > 0)
        assertTrue(progressEvents > 1)
    }

    @Test
    fun onMobileDataTheDownloadAsksFirstAndStartsNothing() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val page = DownloadSoundFragment()
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, page).commitNow()
        val list = page.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()   // 创世记
        page.requireView().findViewById<Button>(R.id.btnDownload).performClick()
        assertNull(shadowOf(activity).nextStartedService)
        assertFalse(DownloadService.running)
    }
}
