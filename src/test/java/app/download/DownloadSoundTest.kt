/*
 * Drives the voice download page end to end. Two books are selected, and the mobile-data question
 * is first cancelled, then accepted. The started service intent is then run by hand through
 * Robolectric. The test registers on EventBus only after consent, so onDownload collects just that
 * run's events. Afterwards it checks the MP3 files on disk, the progress messages, the rows'
 * finished state, the button label and a completion notification.
 */
package app.download

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.event.DownloadEvent
import app.event.DownloadEventType
import app.ui.dialogs.AlertMessageDialog
import com.cz.bible2.App
import com.cz.bible2.DownloadService
import com.cz.bible2.Start
import com.cz.bible2.Start.shown
import com.cz.bible2.Tap
import login.StandInServer
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowStatFs
import java.io.File

/** Job: 下载 › 语音: two books of the sample voice fetched as MP3s with progress; on mobile data it asks first. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class DownloadSoundTest {
    /**
     * Filled only while this test is registered, between consent and the end of the run.
     */
    private val events = mutableListOf<DownloadEvent>()

    @Subscribe
    fun onDownload(e: DownloadEvent) { events.add(e) }

    private fun View.shows(text: String) = Tap.all<TextView>(this).any { it.text.toString() == text }

    private fun RecyclerView.row(text: String): View {
        // Lays the list out in a tall 1080 by 8000 area so child views exist for the rows
        // searched; a row outside that height is not found.
        measure(0, 0); layout(0, 0, 1080, 8000)
        return (0 until childCount).map { getChildAt(it) }.first { it.shows(text) }
    }

    @Test
    fun twoBooksOfAVoiceAreFetchedWithProgressAfterConsentToMobileData() {
        val main = Start.mainActivity()
        // With 4096-byte blocks, 262144 × 4096 gives 1,073,741,824 bytes free under the download
        // folder.
        ShadowStatFs.registerStats(App.sharePicturePath, 262144, 262144, 262144)   // the phone has 1 GB free
        main.showPageFragment(DownloadFragment.Page.Sound)
        val page = main.shown<DownloadSoundFragment>()
        val books = page.binding.recyclerView
        StandInServer.waitUntil { books.row("门").shows("1章") }       // the chapters not on the phone yet
        books.row("门").performClick()
        books.row("犹").performClick()

        val app = App.context as Application
        fun answer(button: String) {
            Start.idle()
            val ask = main.supportFragmentManager.findFragmentByTag("MessageAlertFragment") as AlertMessageDialog
            assertTrue(ask.binding.tvMessage.text.contains("流量"))
            (0 until ask.binding.buttonsLayout.childCount).map { ask.binding.buttonsLayout.getChildAt(it) as Button }
                .first { it.text == button }.performClick()
            Start.idle()
        }
        page.binding.btnDownload.performClick()
        answer("取消")                                                    // not on mobile data: nothing starts
        // Cancelling must leave no service start queued.
        assertNull(shadowOf(app).nextStartedService)

        page.binding.btnDownload.performClick()
        answer("继续下载")
        EventBus.getDefault().register(this)
        val start = shadowOf(app).nextStartedService
        // The selected books arrive as comma-terminated indices, 57 and 65 in list order.
        assertEquals("57,65,", start.getStringExtra("bookIndex"))
        // Robolectric only records startService, so create and startCommand are called here as the
        // system would call them.
        Robolectric.buildService(DownloadService::class.java, start).create().startCommand(0, 1)   // as Android starts it
        // Allows 30000 ms for the service to report a state change.
        StandInServer.waitUntil(30000) { events.any { it.type == DownloadEventType.StateChanged } }
        EventBus.getDefault().unregister(this)
        val ld = File(App.sharePicturePath, "ld/sample_voice")
        assertTrue(File(ld, "57腓利门书/腓利门书_001.mp3").length() > 0 && File(ld, "65犹大书/犹大书_001.mp3").length() > 0)
        // distinct collapses repeated progress events for a chapter, leaving one message per book
        // in order.
        assertEquals(listOf("正在下载腓利门书第1章", "正在下载犹大书第1章"),
            events.filter { it.type == DownloadEventType.DownloadProgress }.map { it.message }.distinct())
        StandInServer.waitUntil { books.row("门").shows("下载完成") && books.row("犹").shows("下载完成") }
        assertEquals("开始下载", page.binding.btnDownload.text.toString())
        val nm = app.getSystemService(NotificationManager::class.java)
        assertTrue(shadowOf(nm).allNotifications.any { it.extras.getString(Notification.EXTRA_TITLE) == "下载完成" })
    }
}
