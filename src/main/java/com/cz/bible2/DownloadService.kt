/*
 * Runs a foreground service that downloads missing chapter audio files for one sound edition, one
 * file at a time. onStartCommand hands the intent extras to initDownloadList, which fills
 * downloadQueue with every chapter whose mp3 is absent from both storage roots. A background
 * thread started in onCreate polls that queue and calls download for each entry. The worker never
 * touches the UI itself: it sends what-codes to handler on the main looper, which refreshes the
 * notification, posts DownloadEvent through EventBus and stops the service on finish or failure.
 * The companion's thread reference also works as a stop signal, since the worker exits once it no
 * longer equals thread.
 */
package com.cz.bible2

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.widget.RemoteViews
import com.cz.bible2.model.entity.Book
import com.cz.bible2.model.entity.DownloadSound
import com.cz.bible2.model.entity.SoundInfo
import com.cz.bible2.ui.MainActivity
import org.greenrobot.eventbus.EventBus
import app.event.DownloadEvent
import app.event.DownloadEventType
import androidx.core.app.NotificationCompat
import app.util.AppLog
import app.util.DeviceUtils
import app.util.NetworkUtils
import app.util2.AppSettings
import app.util2.DownloadHostManager
import app.util2.Downloader
import app.util2.ErrorLogger
import java.io.File

class DownloadService : Service() {

    /**
     * Custom layout used as the foreground notification's content; updateProgress rewrites its
     * title, bar and text in place, then re-posts notification.
     */
    var  notificationViews:RemoteViews?=null

    /**
     * Chapters still to fetch; filled by initDownloadList on the main thread and pruned of
     * successful entries by the worker, both inside synchronized(downloadQueue).
     */
    var downloadQueue: MutableList<DownloadSound> = mutableListOf()
    var finishedSounds: MutableList<DownloadSound> = mutableListOf()
    /**
     * Position of the entry the worker is downloading; reset to 0 on each pass and read by
     * updateProgress for the title and bar.
     */
    var currentIndex = 0
    /**
     * Last measured speed shown after the count, such as "120KB/s(B)"; cleared after a failed
     * download.
     */
    private var speedText = ""

    var notification: Notification? = null


    /**
     * Failures since the last success; the completion listener resets it to 0, and at 5 the worker
     * sends WHAT_ERROR and ends.
     */
    var failCount = 0
    /**
     * Runs on the main looper, so notification updates, EventBus posts and stopSelf happen on the
     * main thread whichever thread sends the message. The finished, space and error codes all end
     * the service and report isWorking = false; WHAT_NEED_WIFI only changes the notification,
     * since the worker keeps waiting.
     */
    var handler: Handler = @SuppressLint("HandlerLeak")
    object: Handler(Looper.getMainLooper()){
        override fun handleMessage(msg:Message) {
            when (msg.what) {
                WHAT_PROGRESS->{
                    updateProgress()
                }
                WHAT_FINISHED-> {
                    showNotification("下载完成", "下载完成")
                    stopSelf()
                    EventBus.getDefault().post(DownloadEvent(DownloadEventType.StateChanged, isWorking = false))
                }
                WHAT_SPACE_NOT_ENOUGH -> {
                    showNotification("空间不足", "若下载到外置存储，请确保主存储也未满。")
                    stopSelf()
                    EventBus.getDefault().post(DownloadEvent(DownloadEventType.StateChanged, isWorking = false))
                }
                WHAT_ERROR -> {
                    showNotification("下载失败", "下载失败，请检查存储空间及网络。")
                    stopSelf()
                    EventBus.getDefault().post(DownloadEvent(DownloadEventType.StateChanged, isWorking = false))
                }
                WHAT_NEED_WIFI -> {
                    showNotification("暂停下载", "请连接Wifi下载。")
                }
            }
        }
    }
    /**
     * Shared by the channel created in onCreate and the builders there and in showNotification.
     */
    private val channelId="downloadChannel"

    companion object{
        private const val WHAT_PROGRESS = 0
        private const val WHAT_FINISHED = 1
        private const val WHAT_SPACE_NOT_ENOUGH = 2
        private const val WHAT_ERROR = 3
        private const val WHAT_NEED_WIFI = 4

        /**
         * Sound edition picked by soundId in initDownloadList; download reads it with !!, so it
         * must be set before the worker fetches anything.
         */
        private var currentSound :SoundInfo? = null
        @JvmField
        var running=false
        private var downloadThread:Thread?=null
        /**
         * The worker compares itself to this on every loop; onDestroy nulls the backing field and
         * a new onCreate replaces it, so any older worker returns at its next check.
         */
        var thread:Thread?
            get()=downloadThread
            set(v){
                downloadThread=v
            }
        /**
         * Read by the worker before every file; while true, a connection that is not Wifi pauses
         * downloading.
         */
        @JvmField
        var wifiOnly=true
    }
    override fun onBind(intent: Intent): IBinder? {
        return null
    }


    /**
     * Builds the URL from the secondary host, currentSound and the entry's ids, then fetches it
     * synchronously into filePath. Success is marked only by the completion listener setting
     * isSuccess, which the worker later uses to drop the entry; an exception raises failCount
     * instead and leaves the entry queued for the next pass.
     */
    private fun download(sound: DownloadSound):Boolean {
        try {
            // An exception while reading free space is swallowed, so downloading goes on.
            val availableSize = DeviceUtils.getAvailableSpace(App.sharePicturePath)
            if (availableSize < 10) {
                App.showToast("剩余存储空间不足10M，请及时清理。$availableSize")
                handler.sendEmptyMessage(WHAT_SPACE_NOT_ENOUGH)
            }
        } catch (e: Exception) {
        }

        // For example sound id 3, book 1, chapter 5 gives
        // <host>/Sounds/Download?id=3&bookId=1&chapterId=5.
        val soundFile = "%s/Sounds/Download?id=%d&bookId=%d&chapterId=%d".format(
            DownloadHostManager.getSecondaryHostUrl(),
            currentSound!!.id,
            sound.bookId,
            sound.chapterId
        )
        AppLog.verbose(soundFile)
        try {
            val downloader = Downloader()
            // ENOSPC is the system error for no space left on the device; it ends the service
            // through WHAT_SPACE_NOT_ENOUGH.
            downloader.errorListener={msg:String->
                if (msg.contains("ENOSPC")) {
                    handler.sendEmptyMessage(WHAT_SPACE_NOT_ENOUGH);
                }
            }
            downloader.completeListener = {
                failCount = 0
                sound.isSuccess = true
                val ss = DownloadHostManager.getHosts().groupNames.split(";")
                val host = DownloadHostManager.findHostByUrl(soundFile)
                if (host != null) {
                    // groupNames is split on ';' and host.group is used as a 1-based index, so
                    // with "A;B", group 2 and 120.3 KB/s the text reads "120KB/s(B)", as toInt
                    // truncates.
                    speedText =
                        "%dKB/s(%s)".format(DownloadHostManager.getHostSpeed(soundFile).toInt(), ss[host.group - 1])
                } else {
                    speedText = "%dKB/s".format(DownloadHostManager.getHostSpeed(soundFile).toInt())
                }
            }
            downloader.downloadSync(soundFile,sound.filePath)
        } catch (ex: Exception) {
            failCount++

            speedText = ""
            ErrorLogger.log(ex, StringBuilder("download failed:"), AppLog)
        }
        return true
    }

    /**
     * Rebuilds the queue from the bundle's soundId and comma-separated bookIndex. A null bundle, a
     * non-numeric book id or an unknown book throws; if currentSound is still null the method
     * returns with the queue emptied and no message sent. Each chapter from 1 to chapterCount is
     * queued only when its mp3 exists in neither the sharePicturePath tree nor the
     * AppSettings.Root tree, and the entry always targets the sharePicturePath location.
     */
    private fun initDownloadList(bundle: Bundle?) {
        synchronized(downloadQueue) {
        downloadQueue.clear()
        val soundId = bundle!!.getInt("soundId")
        for (s in SoundInfo.all) {
            if (s.id == soundId) {
                currentSound = s
                break
            }
        }
        if (currentSound == null) {
            return
        }
        val bookIndex = bundle.getString("bookIndex")
        val bookIds = bookIndex!!.split(",")

        for (bookIdString in bookIds) {
            // Skips empty pieces, such as the one after the trailing comma in "1,2,".
            if (TextUtils.isEmpty(bookIdString)) {
                continue
            }
            val bookId = bookIdString.toInt()
            val book = Book.getBook(bookId)!!
            for (chapterId in 1..book.chapterCount) {
                // Book 1 named "Gen" gives .../ld/<folderName>/01Gen, and chapter 5 below becomes
                // Gen_005.mp3 inside it.
                val folder2 = "%s/%s/%s/%02d%s".format(
                        AppSettings.Root,
                        "ld",
                        currentSound!!.folderName,
                        bookId,
                        book.name
                    )
                val folder =
                    "%s/%s/%s/%02d%s".format(App.sharePicturePath, "ld", currentSound!!.folderName, bookId, book.name )
                val fileName = "%s/%s_%03d.mp3".format(folder, book.name, chapterId)
                var file = File(fileName)
                if (!file.exists()) {
                    val fileName2 = "%s/%s_%03d.mp3".format(folder2,book.name,chapterId)
                    file = File(fileName2)
                }
                if (!file.exists()) {
                    val ds = DownloadSound()

                    ds.bookId = bookId
                    ds.chapterId = chapterId
                    ds.path = folder
                    ds.filePath = fileName
                    ds.bookName = book.name
                    downloadQueue.add(ds)
                }
            }
        }
        // An empty queue finishes the service at once; otherwise the notification is refreshed
        // while the worker picks up the new entries.
        handler.sendEmptyMessage(
            if (downloadQueue.size == 0) {
                WHAT_FINISHED
            } else {
                WHAT_PROGRESS
            }
        )
        }
    }

    override fun onCreate() {
        super.onCreate()
        running = true
        AppLog.verbose("onCreate() executed")
        try {
            // Polls every millisecond while the queue is empty; otherwise walks the queue in order
            // with a one-second pause between files, then removes succeeded entries under the lock
            // and finishes the service when none remain. Failed entries stay and are retried on
            // the next pass, which starts again at index 0.
            thread = object : Thread() {
                override fun run() {
                    while (true) {
                        if (this != thread) {
                            AppLog.debug("thread exit")
                            return
                        }
                        try {
                            if (downloadQueue.size == 0) {
                                sleep(1)
                                continue
                            }
                            currentIndex = 0
                            while (currentIndex < downloadQueue.size) {
                                if (this != thread){
                                    return
                                }
                                if (failCount >= 5) {
                                    handler.sendEmptyMessage(WHAT_ERROR)
                                    return
                                }
                                // With no network, or Wifi required but absent, the pass waits 30
                                // seconds and breaks; the cleanup below still runs, and the next
                                // pass resumes with the remaining entries.
                                if (!NetworkUtils.isConnected() ||
                                    (wifiOnly && !NetworkUtils.isWifi()))
                                {
                                    AppLog.verbose("无网络或非Wifi下暂停下载")
                                    handler.sendEmptyMessage(WHAT_NEED_WIFI)
                                    sleep(30 * 1000)
                                    break
                                }
                                // Sent before the download so the notification names the file
                                // about to be fetched.
                                handler.sendEmptyMessage(WHAT_PROGRESS)
                                download(downloadQueue[currentIndex])
                                sleep(1000)
                                currentIndex++
                            }
                            synchronized(downloadQueue) {
                            // Walks backwards so removeAt does not shift the indices still to be
                            // visited.
                            for (i in downloadQueue.indices.reversed()) {
                                if (downloadQueue[i].isSuccess) {
                                    downloadQueue.removeAt(i)
                                }
                            }
                            if (downloadQueue.size == 0) {
                                handler.sendEmptyMessage(WHAT_FINISHED)
                            }
                            }
                        } catch (ex: Exception) {
                            // Logging and continuing keeps the worker looping after an unexpected
                            // error in one pass.
                            ErrorLogger.log(ex, StringBuilder("Download thread:"), AppLog)
                        }
                    }
                }
            }
            thread!!.start()
        } catch (ex: Exception) {
            AppLog.verbose("MessageService : " + ex.message)
        }


        // Tapping the notification opens MainActivity.
        val pendingIntent =
            PendingIntent.getActivity(this, 0, Intent(this, MainActivity::class.java), PendingIntent.FLAG_UPDATE_CURRENT)
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Notification channels exist only from Android O; earlier versions build the notification
        // without one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = "下载进度"
            val description = "展示下载进度"
            val importance: Int = NotificationManager.IMPORTANCE_LOW
            val channel = NotificationChannel(channelId, name, importance)
            channel.description = description
            manager.createNotificationChannel(channel)
        }

        val builder=  NotificationCompat.Builder(this, channelId)

        builder .setTicker("开始下载")
            .setContentIntent(pendingIntent)
            .setSmallIcon(R.drawable.notification)
            .setWhen(System.currentTimeMillis())
        notification = builder.build()
        notificationViews=RemoteViews(packageName, R.layout.download_notification)
        notificationViews!!.setImageViewResource(R.id.image, R.mipmap.ic_launcher)
        notificationViews!!.setTextViewText(R.id.title,"正在初始化...")
        // The bar starts at 0 of 100 until updateProgress switches its maximum to the queue size.
        notificationViews!!.setProgressBar(R.id.progressBar, 100, 0, false)
        notificationViews!!.setTextViewText(R.id.tvProgress,"")

        notification!!.contentView=notificationViews

        // A foreground service must show a notification; id 110 is also used by showNotification,
        // which replaces this one.
        startForeground(110, notification)

    }

    override fun onDestroy() {
        super.onDestroy()
        // Passing true removes the notification; nulling downloadThread makes the worker exit at
        // its next identity check.
        stopForeground(true)
        downloadThread = null
        running = false
        AppLog.verbose("onDestroy() executed")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        AppLog.verbose("onStartCommand() executed")

        // A restart with a null intent keeps whatever queue is already held.
        if (intent != null) {
            initDownloadList(intent.extras)
            AppLog.verbose("initDownloadList finished")
        }
        return super.onStartCommand(intent, flags, startId)
    }
    /**
     * Builds a plain title-and-text notification with no progress bar, used for the end and pause
     * states.
     */
    private fun showNotification(title: String, msg: String) {
        val pendingIntent =
            PendingIntent.getActivity(this, 0, Intent(this, MainActivity::class.java), PendingIntent.FLAG_UPDATE_CURRENT)
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val builder = NotificationCompat.Builder(this, channelId)
        builder.setContentIntent(pendingIntent)
        builder.setSmallIcon(R.drawable.notification)
        builder.setLargeIcon(BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher))
            .setWhen(System.currentTimeMillis())
            .setContentTitle(title)
            .setContentText(msg)
        val statusNotification = builder.build()
        manager.notify(110, statusNotification)
    }


    /**
     * Only runs when currentIndex lies inside the queue and the custom views exist. With index 3
     * of 10 entries the bar shows 3 of 10 and the text is "3/10 " plus speedText; the same values
     * go out in a DownloadProgress event for listeners.
     */
    private fun updateProgress(){
        if (currentIndex < downloadQueue.size) {
            if (notificationViews != null) {
                val sound = downloadQueue[currentIndex]
                val t = "正在下载%s第%d章".format(sound.bookName, sound.chapterId)
                notificationViews!!.setTextViewText(
                    R.id.title,
                    t
                )

                notificationViews!!.setProgressBar(R.id.progressBar, downloadQueue.size, currentIndex, false)
                val progress = "%d/%d %s".format(currentIndex, downloadQueue.size, speedText)

                notificationViews!!.setTextViewText(R.id.tvProgress,progress)
                startForeground(1,notification)
                EventBus.getDefault().post(DownloadEvent(DownloadEventType.DownloadProgress,
                    currentIndex,downloadQueue.size,speedText,t))


            }

        }
    }

}
