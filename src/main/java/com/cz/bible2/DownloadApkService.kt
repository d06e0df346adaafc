/*
 * Shows a download's progress as a foreground notification, driven through the companion.
 * postProgress starts the service on first use and posts a sticky DownloadApkEvent, so the latest
 * value still arrives when the service registers with EventBus after the post. onCreate creates
 * the channel, builds a bare notification, promotes the service and only then registers. Each
 * event rewrites the shared builder and posts again under one id. stop ends the service, and
 * onDestroy removes the sticky event so the next run does not replay old progress.
 */
package com.cz.bible2

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder

import androidx.core.app.NotificationCompat

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import app.event.DownloadApkEvent

import org.greenrobot.eventbus.ThreadMode

class DownloadApkService : Service() {
    companion object DownloadApkServiceCompanion {
        /**
         * Set on start and cleared on stop, so postProgress starts the service at most once per
         * run.
         */
        var running = false

        fun start(context: Context) {
            context.startService(Intent(context, DownloadApkService::class.java))
            running = true
        }

        fun stop(context: Context) {
            if (running) {
                context.stopService(Intent(context, DownloadApkService::class.java))
                running = false
            }
        }

        /**
         * progress feeds both the percent text and the bar out of total; for example, 40 and 100
         * show "40%" and a bar 40% full.
         */
        fun postProgress(context: Context, title: String, progress: Int, total: Int) {
            if (!running) {
                start(context)
            }
            // Sticky, so the service still receives this value when onCreate registers after the
            // post.
            EventBus.getDefault().postSticky(DownloadApkEvent(title, progress, total))
        }
    }

    private val channelId = "downloadApkChannel"
    private val notificationId = 120

    private lateinit var notificationManager: NotificationManager
    /**
     * Reused for every event, so updates keep the ticker, icon and time and override only the
     * title, text and progress.
     */
    private lateinit var builder: NotificationCompat.Builder

    override fun onCreate() {
        super.onCreate()
        notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelName = "安装包下载进度"
            val channel = NotificationChannel(
                channelId, channelName,
                NotificationManager.IMPORTANCE_LOW
            )
            channel.description = "展示下载进度"
            notificationManager.createNotificationChannel(channel)
        }
        builder = NotificationCompat.Builder(this, channelId)
            .setTicker("开始下载")
            .setContentTitle("下载安装包")
            .setSmallIcon(R.drawable.notification)
            .setWhen(System.currentTimeMillis())

        val notification = builder.build()
        notification.flags = NotificationCompat.FLAG_NO_CLEAR

        notificationManager.notify(notificationId, notification)
        startForeground(notificationId, notification)
        // Registered last because register can deliver the sticky event at once, and the handler
        // needs notificationManager and builder already set.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        // Without this, the last progress would be replayed into the next run as soon as it
        // registers.
        EventBus.getDefault().removeStickyEvent(DownloadApkEvent::class.java)
        stopForeground(true)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onDownloadApkEvent(event: DownloadApkEvent) {
        builder
            .setContentTitle(event.title)
            .setContentText("${event.progress}%")
            .setProgress(event.total, event.progress, false)
        val notification = builder.build()
        notification.flags = NotificationCompat.FLAG_NO_CLEAR
        notificationManager.notify(notificationId, notification)
        // Called for each event; with the same id it updates the existing notification.
        startForeground(notificationId, notification)
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return super.onStartCommand(intent, flags, startId)
    }
}
