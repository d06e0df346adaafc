/*
 * Downloads an APK to local storage and hands it to the system installer when the download
 * finishes. Constructing the class starts the work at once, because init calls startDownload. The
 * Downloader reports back through three listeners: progress and error drive DownloadApkService
 * (start, postProgress, stop), and completion also calls installApk. installApk first runs chmod
 * through makeExecutable, then fires an ACTION_VIEW intent whose URI form depends on the API
 * level.
 */
package app.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import androidx.core.content.FileProvider
import app.util2.Downloader
import com.cz.bible2.App
import com.cz.bible2.DownloadApkService
import java.io.File
import java.io.IOException

class ApkUpdater(val mContext: Context, url: String) {

    init {

        this.startDownload(url)
    }

    fun startDownload(url: String) {

        // API 24+ writes to the app's own downloads folder, where !! throws if external storage is
        // unavailable; older versions use the storage root. The cut-off equals N, matching the
        // FileProvider branch in installApk.
        val path = if (Build.VERSION.SDK_INT >= 24) mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!.absolutePath
        else Environment.getExternalStorageDirectory().absolutePath

        // Joining the label and a timestamp keeps file names apart, giving paths like
        // <path>/<label>_<timestamp>.apk.
        val fileName = PackageUtils.getAppLabel(mContext) + "_" + DateUtils.getCurrentTimestamp()
        val fullFileName = "$path/$fileName.apk"

        val task = Downloader()

        // 定义出错监听器
        task.errorListener = { error ->

            DownloadApkService.stop(mContext)

            App.showToast("安装包下载失败")
        }

        // 定义下载完成监听器
        task.completeListener = {
            DownloadApkService.stop(mContext)
            // 下载完毕后安装APK
            this.installApk(fullFileName)
        }

        // 定义进度监听器
        task.progressListener = { progress ->
            if (progress < 100) {
                DownloadApkService.postProgress(mContext, "下载更新", progress, 100)
            } else {
                // Progress 100 stops the service here, and the complete listener stops it again.
                DownloadApkService.stop(mContext)
            }
        }


        DownloadApkService.start(mContext)
        task.download(url, fullFileName)


        App.showToast("开始下载")
    }



    fun installApk(path: String) {

        // 下载完毕后安装APK
        this.makeExecutable(path)
        val file = File(path)
        val intent = Intent(Intent.ACTION_VIEW)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

        // 判断版本大于等于android7.0则添加临时获取权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority must match a FileProvider declared with it, or getUriForFile throws;
            // the read grant below lets the installer open the content URI.
            val contentUri = FileProvider.getUriForFile(mContext, mContext.applicationContext.packageName + ".fileProvider", file)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION )
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive")
        } else {
            val uri = Uri.fromFile(file)
            intent.setDataAndType(uri, "application/vnd.android.package-archive")
        }

        mContext.startActivity(intent)
    }


    fun makeExecutable(path: String) {
        val shell = "chmod 755 " + path
        val runtime = Runtime.getRuntime()
        try {
            val process = runtime.exec(shell)
            process.waitFor()
            process.inputStream.close()
            process.errorStream.close()
            process.outputStream.close()
            process.destroy()
        } catch (e: InterruptedException) {
            // Restores the interrupt flag; installApk still goes on to send the intent.
            Thread.currentThread().interrupt()
        } catch (e: IOException) {

            e.printStackTrace()
        }
    }

}
