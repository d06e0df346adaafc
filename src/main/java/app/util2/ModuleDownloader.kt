/*
 * Downloads a module chosen by the runtime type of obj and reports the outcome through onSuccess,
 * onFailure and onProgress. download fills the instance fields from obj and builds the download
 * URL. When no archive name is set, it saves the response straight to saveDir/dbPath. Otherwise it
 * saves a zip into the app cache and hands it to DownloadThread, which unpacks it in the
 * background, moves the result to the target path and posts to the main looper, where the callback
 * runs. The completion handlers read saveDir and dbPath from the fields when they fire, so calls
 * on one instance must not overlap.
 */
package app.util2

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import app.util.FileUtils
import app.util.ZipUtils
import com.cz.bible2.App
import com.cz.bible2.model.entity.BibleInfo
import com.cz.bible2.model.entity.Comment
import com.cz.bible2.model.entity.CrossReference
import com.cz.bible2.model.entity.Dictionary
import com.cz.bible2.model.entity.ModuleInfo
import com.cz.bible2.model.entity.Plan
import com.cz.bible2.model.entity.Spiritual
import java.io.File
import java.util.Locale

class ModuleDownloader {
    var onSuccess: ((String) -> Unit)? = null
    var onFailure: ((String) -> Unit)? = null
    var onProgress: ((total: Long, progress: Long) -> Unit)? = null

    private var saveDir = ""
    private var fileName = ""
    var update = false
    private var moduleId: String? = ""
    private var dbPath: String? = ""
    private var moduleName = ""


    /**
     * Each recognised type sets moduleId, moduleName, update, saveDir and dbPath, and most also
     * set fileName, whose suffix marks the type: a BibleInfo named KJV with onlineVersion 3 gives
     * KJV_3.b.zip. dbPath is later appended to saveDir, so it serves as a name inside that folder.
     * It comes from FileUtils.getFileName on the stored dbName, or from FileUtils.uniqueFileName
     * for name.db when dbName is null or empty.
     */
    fun download(context: Context, obj: Any) {
        val cacheDir = context.cacheDir.absolutePath
        when (obj) {
            is BibleInfo -> {
                moduleId = obj.id
                moduleName = obj.name
                update = obj.hasUpdate()
                fileName = "${obj.name}_${obj.onlineVersion}.b.zip"
                saveDir = "${App.sharePicturePath}${File.separator}bibles"
                dbPath = if (obj.dbName.isNullOrEmpty()) {
                    FileUtils.uniqueFileName(saveDir, "${obj.name}.db")
                } else {
                    FileUtils.getFileName(obj.dbName!!)
                }
            }

            is Comment -> {
                moduleId = obj.id
                moduleName = obj.name
                update = obj.hasUpdate()
                fileName = "${obj.name}_${obj.onlineVersion}.c.zip"
                saveDir = "${App.sharePicturePath}${File.separator}cj"
                dbPath = if (obj.dbName.isNullOrEmpty()) {
                    FileUtils.uniqueFileName(saveDir, "${obj.name}.db")
                } else {
                    FileUtils.getFileName(obj.dbName!!)
                }
            }

            is Spiritual -> {
                moduleId = obj.id
                moduleName = obj.name
                update = obj.hasUpdate()
                fileName = "${obj.name}_${obj.onlineVersion}.d.zip"
                saveDir ="${App.sharePicturePath}${File.separator}lx"
                dbPath = if (obj.dbName.isNullOrEmpty()) {
                    FileUtils.uniqueFileName(saveDir, "${obj.name}.db")
                } else {
                    FileUtils.getFileName(obj.dbName!!)
                }
            }

            is CrossReference -> {
                moduleId = obj.id
                moduleName = obj.name
                update = obj.hasUpdate()
                fileName = "${obj.name}_${obj.onlineVersion}.r.zip"
                saveDir = "${App.sharePicturePath}${File.separator}cz"
                dbPath = if (obj.dbName.isNullOrEmpty()) {
                    FileUtils.uniqueFileName(saveDir, "${obj.name}.db")
                } else {
                    FileUtils.getFileName(obj.dbName!!)
                }
            }

            is Dictionary -> {
                moduleId = obj.id
                moduleName = obj.name
                update = obj.hasUpdate()
                fileName = "${obj.name}_${obj.onlineVersion}.e.zip"
                saveDir = "${App.sharePicturePath}${File.separator}cd"
                dbPath = if (obj.dbName.isNullOrEmpty()) {
                    FileUtils.uniqueFileName(saveDir, "${obj.name}.db")
                } else {
                    FileUtils.getFileName(obj.dbName!!)
                }
            }

            is Plan -> {
                // Plan assigns no fileName, leaving whatever the field already holds, which is
                // empty on a new instance.
                moduleId = obj.id
                moduleName = obj.name
                update = obj.hasUpdate()
                saveDir = "${App.sharePicturePath}${File.separator}plans"
                dbPath = if (obj.dbName.isNullOrEmpty()) {
                    FileUtils.uniqueFileName(saveDir, "${obj.name}.db")
                } else {
                    FileUtils.getFileName(obj.dbName!!)
                }
            }

            is ModuleInfo -> {
                moduleId = obj.id
                moduleName = obj.name
                update = obj.hasUpdate()
                saveDir = obj.getDestDir()
                dbPath = if (obj.getDbName().isNullOrEmpty()) {
                    FileUtils.uniqueFileName(saveDir, "${obj.name}.db")
                } else {
                    FileUtils.getFileName(obj.getDbName()!!)
                }
                // Ids starting with P in either case (p7 uppercases to P7) get no archive name.
                // Any other id gets name_versionCode_id.zip, so name X, version 5 and id B12 give
                // X_5_B12.zip.
                if (!moduleId!!.uppercase(Locale.getDefault()).startsWith("P")) {
                    fileName = "${obj.name}_${obj.versionCode}_${obj.id}.zip"
                }
            }
        }

        // Stops with no callback when the id is null or empty, which includes obj matching no
        // branch on a new instance.
        if (moduleId.isNullOrEmpty()) return

        val dir = File(saveDir)
        if (!dir.exists()) {
            // Created first so both the direct save and the later move have a destination folder.
            dir.mkdirs()
        }
        var downloadUrl =
            String.format("%s/Modules/Download?id=%s", DownloadHostManager.getBestHostUrl(), moduleId)
        if (update) {
            downloadUrl = downloadUrl + "&update=true"
        }
        // An empty fileName means the downloaded file is used as is at saveDir/dbPath. Otherwise
        // it is a zip that still has to be unpacked.
        if (fileName.isEmpty()) {
            Downloader().apply {
                errorListener = {
                    onFailure?.invoke("下载失败")
                }
                completeListener = {
                    onSuccess?.invoke("$saveDir${File.separator}${dbPath}")
                }
                // Progress is reported as the listener's value out of a fixed total of 100.
                progressListener = {
                    onProgress?.invoke(100L, it.toLong())
                }
            }.downloadAsync(
                downloadUrl,
                saveDir + File.separator + dbPath
            )
        } else {
            val savePath = "${cacheDir}${File.separator}${fileName}"
            Downloader().apply {
                errorListener = {
                    onFailure?.invoke("下载失败")
                }
                // Success is not reported here; DownloadThread reports it after unpacking.
                completeListener = {
                    DownloadThread(saveDir + File.separator + dbPath, savePath, cacheDir).start()
                }
                progressListener = {
                    onProgress?.invoke(100L, it.toLong())
                }
            }.downloadAsync(
                downloadUrl,
                savePath
            )
        }
    }

    /**
     * Unpacks the cached zip off the main thread. Inside this class, id and name are the Thread's
     * own, so each run unpacks into its own cacheDir/<thread id> folder.
     */
    inner class DownloadThread(
        private val finalPath: String,
        private val zipPath: String,
        private val cacheDir: String
    ) :
        Thread() {

        var result = ""
        /**
         * Set only after the move succeeds; handler uses it to choose between success and failure.
         */
        private var moved = false
        /**
         * Bound to the main looper, so onSuccess and onFailure run on the main thread. Success
         * depends on this run having moved content to finalPath and on finalPath existing;
         * otherwise result is reported.
         */
        var handler: Handler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                val finalFile = File(finalPath)
                if (moved && finalFile.exists()) {
                    onSuccess?.invoke(finalPath)
                } else {
                    onFailure?.invoke(result)
                }
            }
        }

        override fun run() {
            val zipFile = File(zipPath)
            try {
                // A missing zip leaves moved false, so handler passes this message to onFailure.
                if (!zipFile.exists()) {
                    result = "文件不存在"
                } else {
                    ZipUtils.unzip(zipFile, "${cacheDir}${File.separator}${id}")
                    val dir = File("${cacheDir}${File.separator}${id}")
                    if (dir.exists()) {
                        val files = dir.listFiles()
                        // Only the first entry that listFiles returns is moved, so the archive is
                        // expected to hold a single file. An empty folder leaves result empty, and
                        // failure is then reported with that empty text.
                        if (files.isNotEmpty()) {
                            val file = files[0]
                            FileUtils.moveFile(file.absolutePath, finalPath)
                            moved = true
                        }
                    }
                }
            } catch (e: Exception) {
                // Any unpack or move error reports the thread name, and the zip is deleted so a
                // broken archive is not left in the cache.
                result = "${name} 数据有问题，请重试。"
                FileUtils.deleteFile(zipFile)
            }
            // Sent on every path, including after a caught error, so handler runs once per run and
            // picks the callback there.
            handler.sendEmptyMessage(0)
        }
    }
}
