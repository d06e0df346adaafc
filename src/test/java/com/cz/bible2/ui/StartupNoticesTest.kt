/*
 * Drives the startup checks against canned server replies: ServerConfig serves a notices array
 * under MessageEx and an update record under UpdateInfo. The test opens the main activity and
 * advances the paused looper's clock by 5 s. It then expects a notice dialog and an update offer,
 * and presses the button on each. The update press starts DownloadApkService, and the test builds
 * that service itself. It checks the install intent, the downloaded file, the progress
 * notification and that the service stopped.
 */
package com.cz.bible2.ui

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Environment
import androidx.core.app.NotificationCompat
import com.cz.bible2.App
import com.cz.bible2.DownloadApkService
import com.cz.bible2.ServerConfig
import com.cz.bible2.Start
import login.StandInServer
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

/** Job: startup notices and the app update (runStartupChecks 5 s after the start, ApkUpdater, DownloadApkService). */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class StartupNoticesTest {
    /**
     * Resets ServerConfig after each test so its canned replies do not leak into later tests.
     */
    @After
    fun clear() = ServerConfig.clear()

    @Test
    fun noticeAndUpdateAreOfferedAndTheUpdateIsDownloadedAndInstalled() {
        // installed in 2020: the notice is for installs before 2021, an update is offered 10 days after install
        App.installTime = "2020-06-01 08:00:00"
        // m2 ends on 2021-01-01 and the install time falls before that, so it stays;
        // messageDialogs is destructured into its first two dialogs, which must be m2 and the
        // update offer.
        val notices = JSONArray()
            // its app is installed already (this one): not shown
            .put(JSONObject().put("id", "m1").put("package", "com.cz.bible2").put("title", "安装精读圣经").put("msg", "-").put("enabled", true))
            .put(JSONObject().put("id", "m2").put("package", "").put("title", "读经计划上线").put("msg", "新的读经计划")
                .put("button", "去看看").put("url", "https://plans.example/").put("end", "2021-01-01 00:00:00").put("enabled", true))
        val update = JSONObject().put("code", 2).put("version", "2.0").put("info", "修正若干问题").put("random", "")
            .put("url", "{base}/download/bible2.apk")
        ServerConfig.serve("MessageEx" to notices.toString(), "UpdateInfo" to update.toString())

        val main = Start.mainActivity()
        // In PAUSED looper mode nothing delayed runs until the clock is advanced; 5000 ms matches
        // the startup-check delay.
        Start.idle(5000)
        val (notice, offer) = main.messageDialogs()
        assertEquals("读经计划上线", notice.title)
        notice.press("去看看")
        assertEquals("https://plans.example/", shadowOf(main).nextStartedActivity.dataString)
        assertEquals("发现新版本2.0", offer.title)
        offer.press("下载更新")

        // Android creates the service ApkUpdater starts, before the download's progress arrives; it shows it
        val service = Robolectric.buildService(DownloadApkService::class.java, shadowOf(main.application).nextStartedService).create().get()
        var install: Intent? = null
        // The download replies arrive off the main thread, so waitUntil keeps pumping the main
        // looper until the install activity is started.
        StandInServer.waitUntil { install = shadowOf(main).nextStartedActivity; install != null }
        assertEquals("application/vnd.android.package-archive", install!!.type)
        // single() also asserts that exactly one file was written to the downloads folder.
        val apk = main.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!.listFiles()!!.single()
        assertTrue(apk.readText().startsWith("stand-in update package"))
        val nm = main.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val progress = shadowOf(nm).getNotification(120).extras
        assertEquals("下载更新", progress.getCharSequence(NotificationCompat.EXTRA_TITLE).toString())
        assertTrue(progress.getCharSequence(NotificationCompat.EXTRA_TEXT).toString().endsWith("%"))
        // Once the download is done, the running flag is cleared and the service stops itself.
        assertFalse(DownloadApkService.running)
        assertEquals(DownloadApkService::class.java.name, shadowOf(main.application).nextStoppedService.component!!.className)
        service.onDestroy()
    }
}
