package app.download

import android.view.View
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import app.menu.MenuFragment
import app.sync.CommentManager
import app.sync.SpiritualRepository
import app.util2.Downloader
import com.cz.bible2.App
import com.cz.bible2.R
import com.cz.bible2.Start
import com.cz.bible2.Start.shown
import com.cz.bible2.Tap
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import login.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowToast

/** Job: the drawer's download pages update a commentary, download a devotional and the
 * original-language parsing data from the server; a broken archive left in the cache is refused. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ModuleDownloadTest {
    /** The row's download button of the module with this name in a download page's list. */
    private fun ListView.button(name: String): Button {
        Start.idle()
        val row = (0 until childCount).map { getChildAt(it) }.first { it.findViewById<TextView>(R.id.tvName).text == name }
        return row.findViewById(R.id.btnDownload)
    }

    @Test
    fun updateACommentaryAndDownloadADevotional() {
        Start.olderCommentaryOnPhone()
        val main = Start.mainActivity()
        StandInServer.waitUntil { SpiritualRepository.findById("D1001") != null }

        main.shown<MenuFragment>().requireView().findViewById<View>(R.id.btnDownload).performClick()
        val download = main.shown<DownloadFragment>()
        // each of the eight tabs has room for its two characters
        for (i in 0 until download.mBinding.tabLayout.tabCount) with(download.mBinding.tabLayout.getTabAt(i)!!.view) {
            assertTrue(width - paddingLeft - paddingRight >= 2 * Tap.all<TextView>(this).single().textSize)
        }
        download.showPage(DownloadFragment.Page.Comment)
        val comments = main.shown<CommentFragment>().requireView().findViewById<ListView>(R.id.listview)
        val update = comments.button("样本注释")
        assertEquals("更新", update.text)
        update.performClick()
        StandInServer.waitUntil { update.visibility == View.GONE }
        assertEquals(20240101, CommentManager.findCommentById("C1001")!!.currentVersion)

        download.showPage(DownloadFragment.Page.Spiritual)
        val spirituals = main.shown<SpiritualFragment>().requireView().findViewById<ListView>(R.id.listview)
        val get = spirituals.button("样本灵修")
        assertEquals("下载", get.text)
        get.performClick()
        StandInServer.waitUntil { get.visibility == View.GONE }
        val spiritual = SpiritualRepository.findById("D1001")!!
        assertTrue(spiritual.isLocal && spiritual.dbName!!.contains("/lx/"))
        assertTrue(SpiritualRepository().loadDevotionHtml(spiritual, 12, 25).contains("神爱世人"))

        // a broken parsing archive left in the cache is refused and dropped; the next tap downloads it
        val leftOver = File(App.context.cacheDir, "gb_parsing.zip").apply { writeText("not a zip") }
        download.showPage(DownloadFragment.Page.Original)
        val parsing = main.shown<OriginalDownloadFragment>().requireView().findViewById<Button>(R.id.btnWords)
        assertTrue(parsing.isEnabled)
        parsing.performClick()
        StandInServer.waitUntil { ShadowToast.getTextOfLatestToast() == "字汇分析 数据有问题，请重试。" }
        assertFalse(leftOver.exists())
        parsing.performClick()
        StandInServer.waitUntil { ShadowToast.getTextOfLatestToast() == "字汇分析 解压完成。" }
        assertTrue(File(App.sharePicturePath, "orig/gb_parsing.db").length() > 0)

        // a download answered without a length (chunked) is still moved into place and reported done
        val chunked = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { ex -> ex.sendResponseHeaders(200, 0); ex.responseBody.use { it.write("神爱世人".toByteArray()) } }
            start()
        }
        val got = File(App.sharePicturePath, "chunked/sample.txt")
        var done = false
        Downloader().apply { progressListener = {}; completeListener = { done = true } }
            .download("http://127.0.0.1:${chunked.address.port}/sample.txt", got.path)
        StandInServer.waitUntil { done }
        chunked.stop(0)
        assertEquals("神爱世人", got.readText())
    }
}
