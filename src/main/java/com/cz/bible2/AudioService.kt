/*
 * Runs a started service that keeps a custom playback notification in the foreground and passes
 * messages between it and the rest of the app over the default EventBus. Callers go through the
 * companion. start sends the title and text as extras, and onStartCommand builds the notification
 * and promotes the service. Later, updateText or updateState post PlaybackEvent objects, which
 * onAudioEvent applies to the same RemoteViews before posting it again. Taps on the four buttons
 * leave as broadcasts under one action string. AudioReceiver catches them and puts them back on
 * the bus as MediaEvent actions. isPlaying and tag are process-wide companion state, kept by start
 * and stop rather than by the service instance.
 */
package com.cz.bible2

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.PendingIntent.FLAG_UPDATE_CURRENT
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.BitmapFactory
import android.os.Build
import android.os.IBinder
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RemoteViews
import android.widget.TextView

import androidx.core.app.NotificationCompat

import com.cz.bible2.ui.MainActivity

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import app.event.MediaAction
import app.event.MediaEvent
import app.event.PlaybackEvent
import app.event.PlaybackEventType

import app.util.AppLog

import org.greenrobot.eventbus.ThreadMode

class AudioService : Service() {
    companion object AudioServiceCompanion {
        /**
         * Set true by start and false by stop; updateText drops its event while this is false.
         */
        var isPlaying = false
        /**
         * Marker of whoever last called start; stop leaves it unchanged.
         */
        var tag: Any? = null

        /**
         * Compares by reference (===), so an equal but distinct object gives false; before any
         * start, a null argument matches the initial null.
         */
        fun isCurrentTag(tag: Any?): Boolean {
            return this.tag === tag
        }

        /**
         * The flags are set as soon as startService returns, before onStartCommand has run, so
         * they reflect the request rather than a running foreground service; calling again
         * delivers a new intent and rebuilds the notification.
         */
        fun start(context: Context, title: String, text: String, tag: Any?) {
            val intent = Intent(context, AudioService::class.java)
            intent.putExtra("title", title)
            intent.putExtra("text", text)
            context.startService(intent)
            isPlaying = true
            this.tag = tag
        }

        fun stop(context: Context) {
            context.stopService(Intent(context, AudioService::class.java))
            isPlaying = false
        }

        /**
         * Posts whatever the companion isPlaying flag says; the argument alone picks the pause or
         * play icon in onAudioEvent, and the title and text stay empty.
         */
        fun updateState(context: Context, isPlaying: Boolean) {
            EventBus.getDefault().post(PlaybackEvent(PlaybackEventType.UpdateState, "", "", isPlaying))
        }

        fun updateText(context: Context, title: String, text: String) {
            // Skips the update before any start or after stop.
            if (!isPlaying) {
                return
            }

            EventBus.getDefault().post(PlaybackEvent(PlaybackEventType.UpdateText, title, text, true))
        }
    }

    /**
     * Shared by the button PendingIntents and the receiver's IntentFilter; taps only arrive while
     * both match.
     */
    private val action = "NotificationEvent"
    /**
     * The same id is used for notify and startForeground, so each call replaces the one
     * notification instead of adding another.
     */
    private val notificationId = 99

    private var notification: Notification? = null
    private var receiver: AudioReceiver? = null
    /**
     * Kept so onAudioEvent can change the views later; null until showNotification runs.
     */
    private var notificationViews: RemoteViews? = null

    /**
     * Rebuilds the views and the notification from scratch on each call and replaces the fields
     * that onAudioEvent later changes.
     */
    fun showNotification(title: String?, soundName: String?): Notification? {
        val context: Context = App.context
        notificationViews = RemoteViews(context.packageName, R.layout.notification_player)

        notificationViews!!.setImageViewResource(R.id.image, R.mipmap.ic_launcher)
        notificationViews!!.setTextViewText(R.id.title, title)
        notificationViews!!.setTextViewText(R.id.text, soundName)

        // The request code is the button id so the four broadcasts stay distinct; intents that
        // differ only in extras would otherwise share one PendingIntent, and FLAG_UPDATE_CURRENT
        // would overwrite its id extra.
        var intent = Intent(action)
        intent.putExtra("id", R.id.btnNotificationPause)
        var pendingIntent: PendingIntent =
            PendingIntent.getBroadcast(context, R.id.btnNotificationPause, intent, FLAG_UPDATE_CURRENT)
        notificationViews!!.setOnClickPendingIntent(R.id.btnNotificationPause, pendingIntent)

        intent = Intent(action)
        intent.putExtra("id", R.id.btnNotificationClose)
        pendingIntent =
            PendingIntent.getBroadcast(context, R.id.btnNotificationClose, intent, FLAG_UPDATE_CURRENT)
        notificationViews!!.setOnClickPendingIntent(R.id.btnNotificationClose, pendingIntent)

        intent = Intent(action)
        intent.putExtra("id", R.id.btnMediaBack)
        pendingIntent =
            PendingIntent.getBroadcast(context, R.id.btnMediaBack, intent, FLAG_UPDATE_CURRENT)
        notificationViews!!.setOnClickPendingIntent(R.id.btnMediaBack, pendingIntent)

        intent = Intent(action)
        intent.putExtra("id", R.id.btnMediaForward)
        pendingIntent =
            PendingIntent.getBroadcast(context, R.id.btnMediaForward, intent, FLAG_UPDATE_CURRENT)
        notificationViews!!.setOnClickPendingIntent(R.id.btnMediaForward, pendingIntent)

        try {
            // Tint the buttons with the text colors of the inflated layout
            val layout = notificationViews!!.layoutId
            // RemoteViews cannot be read back, so a local copy of the layout is inflated to get
            // the resolved colours; any exception just leaves the buttons untinted.
            val viewGroup = LayoutInflater.from(context).inflate(layout, null, false) as ViewGroup
            val titleID = viewGroup.findViewById<TextView>(R.id.title).currentTextColor
            val textID = viewGroup.findViewById<TextView>(R.id.text).currentTextColor
            notificationViews!!.setInt(
                R.id.btnNotificationPause,
                "setColorFilter",
                titleID
            )
            notificationViews!!.setInt(R.id.btnMediaBack, "setColorFilter", titleID)
            notificationViews!!.setInt(R.id.btnMediaForward, "setColorFilter", titleID)
            // The close button takes the text line's colour, while the other three take the
            // title's.
            notificationViews!!.setInt(
                R.id.btnNotificationClose,
                "setColorFilter",
                textID
            )
        } catch (ignored: Exception) {
        }

        // Tapping the notification body opens MainActivity; request code 0 with
        // FLAG_UPDATE_CURRENT reuses one PendingIntent across rebuilds.
        val pendingIntentV1: PendingIntent = PendingIntent.getActivity(
            context, 0,
            Intent(context, MainActivity::class.java),
            FLAG_UPDATE_CURRENT
        )
        val manger = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        val channelId = "playChannel"
        var channelName = "播放面板"
        // Channels exist from API 26; creating one that already exists only refreshes its name and
        // description, so doing it on every rebuild adds no duplicates.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                channelId, channelName,
                NotificationManager.IMPORTANCE_LOW
            )
            // The variable is reused for the description after the name has already gone into the
            // channel.
            channelName = "提供播放信息及相关控制，确保后台正常播放。"
            channel.description = channelName
            manger.createNotificationChannel(channel)
        }
        val builder: NotificationCompat.Builder = NotificationCompat.Builder(context, channelId)
            .setContentIntent(pendingIntentV1) //该通知显示的 Intent.
            .setSmallIcon(R.drawable.notification)
            .setLargeIcon(BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher))
            .setWhen(System.currentTimeMillis())

        // From API 24 the views serve as the expanded layout; older versions use them as the
        // normal content.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder.setCustomBigContentView(notificationViews)
        } else {
            //noinspection deprecation
            builder.setContent(notificationViews)
        }

        notification = builder.build()
        // Plain assignment replaces whatever flags build() set with this one.
        if (notification != null) {
            notification!!.flags = NotificationCompat.FLAG_NO_CLEAR
        } //====这是禁止通知栏删除
        // onStartCommand also passes this object to startForeground under the same id, so it still
        // shows once.
        manger.notify(notificationId, notification)
        return notification
    }

    /**
     * Delivered on the main thread; ignored until onStartCommand has built the views and the
     * notification.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAudioEvent(event: PlaybackEvent) {
        if (notificationViews == null || notification == null) {
            return
        }

        when (event.type) {
            // Changes to RemoteViews reach the shade only when the notification is posted again,
            // so startForeground re-posts the same object under the same id.
            PlaybackEventType.UpdateText -> {
                notificationViews!!.setTextViewText(R.id.title, event.title)
                notificationViews!!.setTextViewText(R.id.text, event.text)
                startForeground(notificationId, notification)
            }
            // For example, isPlaying=false shows media_play so the user can resume.
            PlaybackEventType.UpdateState -> {
                notificationViews!!.setImageViewResource(
                    R.id.btnNotificationPause,
                    if (event.isPlaying) R.drawable.media_pause else R.drawable.media_play
                )
                startForeground(notificationId, notification)
            }
            else -> {
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        // PlaybackEvents are not sticky, so any posted before this registration are lost.
        EventBus.getDefault().register(this)
        AppLog.verbose("AudioService onCreate() executed")

        // 动态广播
        receiver = AudioReceiver()
        // Registered for the service's lifetime and matched by the unregister in onDestroy.
        val filter = IntentFilter()
        filter.addAction(action)
        registerReceiver(receiver, filter)
    }

    /**
     * Undoes both registrations from onCreate; stopForeground(true) also removes the notification.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        unregisterReceiver(receiver)
        stopForeground(true)
        super.onDestroy()
        AppLog.verbose("onDestroy() executed")
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        AppLog.verbose("onStartCommand() executed")

        // The default return is START_STICKY, so the system may recreate the service with a null
        // intent; in that case no notification is built.
        if (intent != null) {
            val title = intent.getStringExtra("title")
            val text = intent.getStringExtra("text")
            val notification = showNotification(title, text)
            startForeground(notificationId, notification)
        }

        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Inner class so it can read the service's action string; it maps the id extra back to a
     * MediaAction, and a missing or unknown id (default 0) posts nothing.
     */
    inner class AudioReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == action) {
                when (intent.getIntExtra("id", 0)) {
                    R.id.btnNotificationPause -> EventBus.getDefault().post(MediaEvent(MediaAction.MediaPauseResume))
                    R.id.btnNotificationClose -> EventBus.getDefault().post(MediaEvent(MediaAction.MediaStop))
                    R.id.btnMediaBack -> EventBus.getDefault().post(MediaEvent(MediaAction.MediaBack))
                    R.id.btnMediaForward -> EventBus.getDefault().post(MediaEvent(MediaAction.MediaForward))
                }
            }
        }
    }
}
