/*
 * Downloads a URL to a local file in one of three ways: a blocking call or a queued call through
 * the shared download API object, or a raw HttpURLConnection stream written to a temp file in the
 * cache dir and then moved into place. Each path streams the body in 4 KB chunks, reports a
 * measured speed to DownloadHostManager, and then calls completeListener or errorListener. Only
 * the connection path drives progressListener, and download picks between the queued and
 * connection paths by whether that listener is set. Files marked as cache go into a shared list
 * that deleteCachedFiles removes from disk.
 */
package app.util2

import com.cz.bible2.App
import api.ApiClient2
import app.util.AppLog
import app.util.DateUtils
import app.util.Md5Utils
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.security.SecureRandom
import java.util.Date
import java.util.UUID
import java.util.Vector
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext

class Downloader :ApiClient2(){

    companion object{
        // Files downloaded as cache; filled from background threads
        val cachedFiles: MutableList<String> = Vector<String>()

        /**
         * Vector locks on itself only for single calls, so the loop holds the same lock to keep
         * concurrent add calls out while iterating. Paths stay in the list after their files are
         * deleted.
         */
        fun deleteCachedFiles(){
            synchronized(cachedFiles) {
                cachedFiles.forEach {
                    File(it).delete()
                }
            }
        }
    }

    /**
     * Listeners are read when each callback fires, so they must be set before a download starts;
     * the thread they run on depends on the path and branch taken.
     */
    var completeListener: (() -> Unit)? = null
    var progressListener: ((Int) -> Unit)? = null
    var errorListener: ((String) -> Unit)? = null
    /**
     * Exceptions are logged, not thrown. The result is null when URL parsing or opening fails;
     * otherwise it is the connection object as far as setup got.
     */
    fun openConnection(url: String): HttpURLConnection?{
        val timeStamp = DateUtils.getCurrentTimestamp()
        // The token header is the MD5 of appId, productName and the timestamp concatenated in that
        // order, and the same timestamp is sent in its own header.
        val signature = Md5Utils.md5( appId+ productName + timeStamp)

        var httpUrl: URL? = null
        var connection: HttpURLConnection? = null

        try {
            httpUrl = URL(url)
            connection = httpUrl.openConnection() as HttpURLConnection
            connection.setRequestProperty("appid", appId)
            connection.setRequestProperty("timestamp",timeStamp.toString())
            connection.setRequestProperty("token",signature)
            // For HTTPS, a fresh TLS context built from createTrustManagers replaces the socket
            // factory, and host checks go to verifyHost; both must be set before connect.
            if(connection is HttpsURLConnection) {
               val sslContext = SSLContext.getInstance("TLS")
               sslContext.init(null, createTrustManagers(), SecureRandom())
               connection.sslSocketFactory = sslContext.socketFactory
               connection.hostnameVerifier = HostnameVerifier {
                   hostname, session ->
                   verifyHost(hostname, session)
               }
            }
            connection.setUseCaches(false)
            // Connecting and each read time out after 5000 ms.
            connection.setConnectTimeout(5000)
            connection.setReadTimeout(5000)
            connection.connect()
        } catch (e: Exception) {
            AppLog.errorWithException("getConnection:", e)
        }
        return connection
    }
   /**
    * Copies the source into the destination through file channels and then deletes the source, so
    * it works between directories where a rename might not. FileOutputStream truncates any
    * existing destination.
    */
   @Throws(IOException::class)
   fun moveFile(srcFileOrDirectory: File, destFileOrDirectory: File){
        AppLog.verbose("move file src ${srcFileOrDirectory.absolutePath} ${destFileOrDirectory.absolutePath}")
        val dst = FileOutputStream(destFileOrDirectory).channel
        dst.use {
            val src = FileInputStream(srcFileOrDirectory).channel
            src.use {
                it.transferTo(0, it.size(), dst)
                // The source channel is closed before the delete so the file is no longer held
                // open; the second close by use has no effect.
                it.close()
                deleteRecursively(srcFileOrDirectory)
            }
        }
    }
    /**
     * Children are deleted before their directory, since File.delete removes only empty
     * directories. A null from listFiles throws here.
     */
    fun deleteRecursively(fileOrDirectory: File){
        if (fileOrDirectory.isDirectory) {
            for (child in fileOrDirectory.listFiles()!!) {
                if (!child.isDirectory)
                    child.delete()
                else
                    deleteRecursively(child)
            }
        }
        fileOrDirectory.delete()
    }


   /**
    * Blocks the calling thread and calls the listeners on it. The measured time includes the
    * request itself as well as the body read.
    */
   fun downloadSync(url: String, fullName: String) {
       val date = Date()
       try {
           val response = ApiClient2.downloadApi.downloadFile(url).execute()

           AppLog.verbose("onResponse threadId:" + Thread.currentThread())
           if (response.isSuccessful) {
               try{
                   // A missing body throws into the inner catch, which sets the host speed to zero
                   // and reports the message.
                   val dataBody = response.body()!!
                   val totalSize = dataBody.contentLength()
                   val inputStream = dataBody.byteStream()
                   val fOut = File(fullName)
                   fOut.parentFile?.mkdirs()
                   val fos = fOut.outputStream()
                   var currentSize = 0
                   dataBody.use { fos.use {
                       val data = ByteArray(1024 * 4)

                       var count: Int
                       while (true) {
                           count = inputStream.read(data)
                           if (count < 0)
                               break

                           it.write(data, 0, count)
                           currentSize += count
                       }
                       it.flush()
                   } }
                   try {
                       val time = Date().time - date.time
                       if (time > 0) {
                           // Speed is bytes per millisecond divided by 1.024, which is KiB per
                           // second: 1,024,000 bytes in 1000 ms gives 1000.0. Failures here are
                           // ignored so they never block the completion check.
                           DownloadHostManager.updateSpeed(url, (currentSize / (1.024 * time)))
                       }
                   } catch (e: Exception) {

                   }
                   // A length mismatch calls neither listener; an unknown length of -1 counts as complete.
                   if (totalSize < 0 || fOut.length() == totalSize)
                       completeListener?.invoke()
               }
               catch (e: Exception){
                   DownloadHostManager.updateSpeed(url, 0.0)
                   e.message?.let { errorListener?.invoke(it) }
               }

           }
           else
               errorListener?.invoke(response.message())
       } catch (e: Exception) {
           DownloadHostManager.updateSpeed(url, 0.0)
           AppLog.errorWithException("Downloader", e)
           e.message?.let { errorListener?.invoke(it) }
       }
   }
   /**
    * Runs on the shared pool; progress, completion and the later errors are posted to the UI
    * thread.
    */
   fun downloadAsync(url: String, fullName: String, isCache: Boolean = false){

        val date = Date()
        doAsync {
            val response = openConnection(url)
            if (response == null){
                // This fixed message goes to the listener directly on the worker thread, unlike
                // the error paths further down.
                errorListener?.invoke("连接失败")
                return@doAsync
            }
            try {
                var downloadedSize = 0
                val totalSize = response.contentLength
                val inputStream = response.inputStream
                val dstFile = File(fullName)
                dstFile.parentFile?.mkdirs()
                // Download into a temporary cache file first, then move it into place
                val tmpFile = File(App.context.cacheDir.absolutePath + File.separator + UUID.randomUUID()+".download")

                // Both streams are closed when the copy ends, including when a read fails.
                inputStream.use { FileOutputStream(tmpFile).use {
                    val data = ByteArray(1024 * 4)

                    var count: Int
                    while (true) {
                        count = inputStream.read(data)
                        if (count < 0)
                            break

                        it.write(data, 0, count)
                        downloadedSize += count

                        // Example: 2048 of 8192 bytes gives 25. One callback is posted per chunk
                        // read.
                        val progress = (downloadedSize * 1.0f / totalSize * 100).toInt()
                        // progress is a fresh val per chunk, so each posted callback reports the
                        // value from its own chunk.
                        uiThread {
                            progressListener?.invoke(progress)
                        }
                    }
                    it.flush()
                } }
                try {
                    val time = Date().time - date.time
                    if (time > 0) {
                        DownloadHostManager.updateSpeed(url, (downloadedSize / (1.024 * time)))
                    }
                } catch (e: Exception) {

                }

                AppLog.verbose("Downloader $downloadedSize $totalSize")
                // Both sizes are Int from HttpURLConnection. Any mismatch with a known length leaves
                // the temp file in the cache dir and calls no listener.
                if (totalSize < 0 || downloadedSize == totalSize){
                    // The new file is copied beside the destination first; the old destination is
                    // removed only once that copy is complete.
                    val partFile = File(dstFile.parentFile, UUID.randomUUID().toString() + ".download")
                    try {
                        AppLog.verbose("Downloader moveFile")
                        // Copies into partFile in the destination directory and deletes tmpFile
                        // once the copy is done.
                        moveFile(tmpFile, partFile)
                        if (dstFile.exists()){
                            dstFile.delete()
                        }
                        // A failed rename throws into the catch below, which removes partFile; the
                        // old destination has already been deleted by then.
                        if (!partFile.renameTo(dstFile)) throw IOException("rename failed")
                        AppLog.verbose("Downloader moveFile finished")
                        if (isCache)
                            // The path is recorded only after the rename, so the list holds the
                            // final location, not the temp one.
                            Downloader.cachedFiles.add(dstFile.absolutePath)

                        uiThread {
                            completeListener?.invoke()
                        }
                    }
                    catch (e: Exception){
                        partFile.delete()
                        uiThread {
                            e.message?.let { message -> errorListener?.invoke(message) }
                        }
                    }
                }
            } catch (e: Exception) {
                AppLog.errorWithException("Downloader", e)
                DownloadHostManager.updateSpeed(url, 0.0)
                uiThread {
                    e.message?.let { message -> errorListener?.invoke(message) }
                }
            } finally {
                // Runs after every outcome that got past the null check, including failures inside
                // the copy.
                response.disconnect()
            }
        }
   }

	/**
	 * Retrofit runs the request, and the body is then read on the shared pool. Unlike
	 * downloadAsync it writes straight into fullName with no temp file.
	 */
	fun downloadEnqueue(url: String, fullName: String, isCache: Boolean){
        val date = Date()
        ApiClient2.downloadApi.downloadFile(url).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                AppLog.verbose("onResponse threadId:" + Thread.currentThread())
                    if (response.isSuccessful) {
                        // Reading the body is blocking I/O, so it is moved off the callback
                        // thread.
                        doAsync {
                            try {
                                val dataBody = response.body()!!
                                val totalSize = dataBody.contentLength()
                                val inputStream = dataBody.byteStream()
                                val fOut = File(fullName)
                                fOut.parentFile?.mkdirs()
                                val fos = fOut.outputStream()
                                var currentSize = 0
                                dataBody.use { fos.use {
                                    val data = ByteArray(1024 * 4)

                                    var count: Int
                                    while (true) {
                                        count = inputStream.read(data)
                                        if (count < 0)
                                            break

                                        it.write(data, 0, count)
                                        currentSize += count
                                    }
                                    it.flush()
                                } }
                                try {
                                    val time = Date().time - date.time
                                    if (time > 0) {
                                        DownloadHostManager.updateSpeed(url, (currentSize / (1.024 * time)))
                                    }
                                } catch (e: Exception) {

                                }
                                if (totalSize < 0 || fOut.length() == totalSize) {
                                    if (isCache)
                                        // The path is recorded before completeListener is posted.
                                        Downloader.cachedFiles.add(fOut.absolutePath)

                                    uiThread {
                                        completeListener?.invoke()
                                    }
                                }
                            } catch (e: Exception) {
                                DownloadHostManager.updateSpeed(url, 0.0)
                                // This error is reported on the worker thread, while success is
                                // posted to the UI thread.
                                e.message?.let { errorListener?.invoke(it) }
                            }
                        }
                    } else {
                        // An HTTP error response passes its status message, and no file is created
                        // for it.
                        errorListener?.invoke(response.message())
                    }
            }

            // A network failure sets the host speed to zero; a throwable without a message calls
            // no listener.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                DownloadHostManager.updateSpeed(url, 0.0)
                t.message?.let { errorListener?.invoke(it) }
            }
        })
    }
    // With a progress listener the connection-based download reports progress; otherwise the queued call is used
    fun download(url: String, fullName: String, isCache: Boolean = false){

        // isCache reaches both paths; downloadSync never records cache files.
        if (progressListener == null)
            downloadEnqueue(url, fullName, isCache)
        else{
            downloadAsync(url, fullName, isCache)
        }
    }
}

// anko-commons 的 doAsync / uiThread：任务在后台线程执行，uiThread 的代码回到主线程执行
private val asyncExecutor = java.util.concurrent.Executors.newCachedThreadPool()

/**
 * Runs the task on the cached pool with the caller as receiver, so listener fields inside it
 * resolve against the Downloader. The pool creates threads as needed and reuses idle ones.
 */
private fun <T> T.doAsync(task: T.() -> Unit) {
    asyncExecutor.execute { task() }
}

/**
 * Delegates to App.runOnUiThread, which decides whether the block is posted or run at once.
 */
private fun uiThread(f: () -> Unit) = App.runOnUiThread(f)
