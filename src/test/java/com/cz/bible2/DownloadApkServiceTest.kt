package com.cz.bible2

import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** Job: app update — the APK download progress notification ApkUpdater drives through DownloadApkService. */
@RunWith(RobolectricTestRunner::class)
class DownloadApkServiceTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun progressShowsInTheNotificationAndStopEndsTheService() {
        val service = Robolectric.buildService(DownloadApkService::class.java).create().get()
        DownloadApkService.postProgress(app, "下载更新", 40, 100)
        ShadowLooper.idleMainLooper()
        val nm = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val n = shadowOf(nm).getNotification(120)
        assertEquals("40%", n.extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString())
        assertEquals(100, n.extras.getInt(NotificationCompat.EXTRA_PROGRESS_MAX))
        assertEquals(DownloadApkService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        DownloadApkService.stop(app)
        assertFalse(DownloadApkService.running)
        assertEquals(DownloadApkService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        service.onDestroy()
    }

    @Test
    fun stopWithoutStartStopsNothing() {
        DownloadApkService.running = false
        DownloadApkService.stop(app)
        assertNull(shadowOf(app).nextStoppedService)
    }
}
