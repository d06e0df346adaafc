/*
 * Lists shared files, either from this device or from a remote server, lets the user browse them
 * one directory level at a time, and selects or sends files for transfer. Entries come from
 * loadLocalFiles, a recursive disk scan, or from fetchFileList, a JSON list over HTTP, into the
 * flat allFiles list. refreshRootView then relabels names and publishes the root's children
 * through selectedFiles and filesLiveData. filterChildren picks one directory's direct children,
 * and getCheckedDownloads expands checked entries into the files beneath them. uploadFile posts
 * one file as multipart form data.
 */
package com.cz.bible2.ui.transfer

import android.text.TextUtils
import android.util.Base64
import androidx.lifecycle.MutableLiveData
import com.cz.base.BaseViewModel
import com.cz.bible2.App
import com.cz.bible2.model.entity.FileInfo
import app.util.AppLog
import app.util.JsonUtils
import app.util.ThreadUtils
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.BufferedReader
import java.io.DataOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.Locale
import java.util.Vector

/**
 * Entry paths are relative to App.sharePicturePath and always use "/" separators. Vector
 * makes each add or clear synchronized. fetchFileList parses on an OkHttp worker thread and
 * fills allFiles on the main thread.
 */
class TransferClientViewModel : BaseViewModel() {
    /**
     * Entries of the directory being shown, with their checked flags; this same list instance is
     * handed to filesLiveData.
     */
    private val selectedFiles: MutableList<FileInfo> = Vector()
    /**
     * Flat list of every directory and file entry, whose paths drive all filtering; it is replaced
     * wholesale by loadLocalFiles or fetchFileList.
     */
    private val allFiles: MutableList<FileInfo> = Vector()

    private val filesLiveData = MutableLiveData<List<FileInfo>>()
    private val pathLiveData = MutableLiveData<String>()

    /**
     * Returns the live list, not a copy, so callers that change entries change the view model's
     * state directly.
     */
    fun getSelectedFiles(): MutableList<FileInfo> {
        return selectedFiles
    }

    fun getAllFiles(): MutableList<FileInfo> {
        return allFiles
    }

    fun getFilesLiveData(): MutableLiveData<List<FileInfo>> {
        return filesLiveData
    }

    fun getPathLiveData(): MutableLiveData<String> {
        return pathLiveData
    }


    /**
     * A checked file is taken as is. A checked directory expands to every file in allFiles under
     * it at any depth: checked "/bibles" takes "/bibles/a.db" and "/bibles/x/b.db". Paths
     * resolving outside App.sharePicturePath are dropped. With ignoreExists, files already present
     * locally are skipped.
     */
    fun getCheckedDownloads(ignoreExists: Boolean): MutableList<FileInfo> {
        val checkedFiles: MutableList<FileInfo> = Vector()
        try {
            val albumPath: String = App.sharePicturePath
            for (info in selectedFiles) {
                if (info.checked) {
                    if (info.type.equals("file")) {
                        if (!isInsideBase(albumPath, info.path))
                            continue
                        if (ignoreExists) {
                            val file = File("$albumPath${info.path}")
                            if (file.exists())
                                continue //跳过同名文件
                        }
                        checkedFiles.add(info)
                        continue
                    } else {
                        for (item in allFiles) {
                            // The trailing "/" makes the prefix match whole segments, so
                            // "/biblesX/c.db" is not taken for "/bibles".
                            val baseName = if (info.path.endsWith("/")) info.path else "${info.path}/"
                            if (item.path.startsWith(baseName) && item.type.equals("file")) {
                                if (!isInsideBase(albumPath, item.path))
                                    continue
                                if (ignoreExists && File("$albumPath${item.path}").exists())
                                    continue //跳过同名文件
                                checkedFiles.add(item)
                            }
                        }
                    }
                }
            }
        } catch (ex: Exception) {
            // Any exception ends the whole scan, and the files gathered before it are still
            // returned.
            AppLog.errorWithException("TransferView download click", ex)
        }
        return checkedFiles
    }

    /**
     * Canonical paths remove "." and ".." and follow symlinks, so base "/s/share" with "/../x"
     * becomes "/s/x" and fails. The separator-ended prefix also rejects "/s/share2". An
     * IOException from canonicalFile propagates.
     */
    private fun isInsideBase(basePath: String, relativePath: String): Boolean {
        val base = File(basePath).canonicalFile
        val target = File("$basePath$relativePath").canonicalFile
        val prefix = if (base.path.endsWith(File.separator)) base.path else base.path + File.separator
        return target.path == base.path || target.path.startsWith(prefix)
    }

    /**
     * Returns entries in depth-first pre-order, so each directory entry precedes its descendants.
     * A path is made relative by deleting every occurrence of App.sharePicturePath and turning
     * backslashes into "/". A non-directory or a null listFiles result yields nothing.
     */
    private fun listFilesRecursive(dir: File): List<FileInfo> {
        val albumPath: String = App.sharePicturePath
        val fileList: MutableList<FileInfo> = Vector()

        if (dir.isDirectory) {
            //添加当前级别的文件到 fileList
            val files = dir.listFiles()
            if (files != null) {
                for (file in files) {
                    if (file.isDirectory) {
                        //如果是目录，递归调用
                        try {
                            val fileInfo = FileInfo(
                                name = file.name,
                                type = "dir",
                                checked = false,
                                path = file.absolutePath
                                    .replace(albumPath, "")
                                    .replace("\\", "/"),
                            )
                            fileList.add(fileInfo)
                            val newFiles = listFilesRecursive(file)
                            for (f in newFiles)
                                fileList.add(f)
                        } catch (ex: Exception) {
                            AppLog.errorWithException("listFiles", ex)
                        }
                    } else {
                        try {
                            val fileInfo = FileInfo(
                                name = file.name,
                                type = "file",
                                checked = false,
                                path = file.absolutePath
                                    .replace(albumPath, "")
                                    .replace("\\", "/")
                            )
                            fileList.add(fileInfo)
                        } catch (ex: Exception) {
                            AppLog.errorWithException("listFiles", ex)
                        }
                    }
                }
            }

        }

        return fileList
    }

    /**
     * Runs the disk scan synchronously on the calling thread and does not refresh the view;
     * refreshRootView must follow.
     */
    fun loadLocalFiles() {
        allFiles.clear()
        val basePath = App.sharePicturePath
        val rootDir = File(basePath)
        val files: List<FileInfo> = listFilesRecursive(rootDir)

        for (info in files) {
            allFiles.add(info)
        }
    }

    /**
     * Must run on the main thread, since it assigns LiveData values, directly and through
     * filterChildren. Names are translated in place, and a second pass leaves them unchanged
     * because the labels match no key.
     */
    fun refreshRootView() {
        try {
            for (fileInfo in allFiles) {
                fileInfo.name = translateFileName(fileInfo.name)
            }
            selectedFiles.clear()
            for (item in filterChildren("/")) {
                selectedFiles.add(item)
            }
            if (selectedFiles.size > 1) {
                // "dir" sorts before "file", so folders come first; the stable sort keeps the
                // order within each type.
                selectedFiles.sortWith(compareBy { it.type })
            }
            filesLiveData.value = selectedFiles
        } catch (ex: Exception) {
            AppLog.errorWithException("connect", ex)
        }
    }

    /**
     * Blocking network call. The relative path travels Base64-encoded in the "path" header, with
     * NO_WRAP keeping it on one line. The part's filename is always "file.db", whatever fullName
     * is. The response lines are joined without separators, and errors propagate after everything
     * is closed.
     */
    fun uploadFile(urlString: String?, relativePath: String, fullName: String?): String {
        val urlConnection = URL(urlString).openConnection() as HttpURLConnection
        urlConnection.setDoInput(true) // 允许输入
        urlConnection.setDoOutput(true) // 允许输出
        urlConnection.setUseCaches(false) // 不使用缓存
        urlConnection.setConnectTimeout(3000)  //设置连接超时为3秒
        urlConnection.setRequestProperty("path", Base64.encodeToString(relativePath.toByteArray(), Base64.NO_WRAP))
        urlConnection.setRequestMethod("POST") //设置请求类型为POST
        urlConnection.setRequestProperty("Connection", "Keep-Alive") //设置连接维持为长连接
        urlConnection.setRequestProperty("Charset", "UTF-8") //设置编码

        // This boundary is declared in Content-Type, opens the part, and with a trailing "--"
        // closes the body, so all three uses must match.
        val BOUNDARY: String = "*******************8d75663c148ba9d*******************"

        urlConnection.setRequestProperty("Content-Type", "multipart/form-data;boundary=$BOUNDARY")

        //上传文件
        try {
            val outputStream = DataOutputStream(urlConnection.outputStream)
            try {
                var sb: StringBuffer = StringBuffer()
                sb.append("--").append(BOUNDARY).append("\r\n")
                sb.append("Content-Disposition: form-data; name=\"file\";filename=\"file.db\"\r\n")
                sb.append("Content-Type: application/octet-stream\r\n")
                sb.append("\r\n")
                outputStream.writeBytes(sb.toString()) //写入上传文件之前的数据
                //读取文件数据
                val fileInputStream = FileInputStream(fullName)
                try {
                    val buffer = ByteArray(1024)
                    var length: Int
                    while (fileInputStream.read(buffer).also { length = it } != -1) {
                        outputStream.write(buffer, 0, length)
                    }
                } finally {
                    fileInputStream.close()
                }

                sb = java.lang.StringBuffer()
                sb.append("\r\n").append("--").append(BOUNDARY).append("--\r\n")

                outputStream.writeBytes(sb.toString()) //写入上传文件之后的数据
                outputStream.flush()
                // 读取服务器返回的内容
                val inputStream = urlConnection.inputStream
                try {
                    val inputStreamReader = InputStreamReader(inputStream)
                    val reader = BufferedReader(inputStreamReader)
                    val tempLine = StringBuffer()
                    var tempStr: String?
                    while ((reader.readLine().also { tempStr = it }) != null) {
                        tempLine.append(tempStr)
                    }
                    val result = tempLine.toString()

                    return result
                } finally {
                    inputStream.close()
                }
            } finally {
                outputStream.close()
            }
        } finally {
            urlConnection.disconnect()
        }
    }

    /**
     * Asynchronous. A failure shows a toast. A success parses the list on the worker thread, then
     * replaces allFiles and refreshes on the main thread because refreshRootView sets LiveData values.
     */
    fun fetchFileList(url: String) {
        val client = OkHttpClient()
        val builder = client.newBuilder()
        val newClient = builder.build()
        val request = Request.Builder()
            .get()
            .url(url)
            .build()

        val call = newClient.newCall(request)
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                ThreadUtils.postOnMainThread {
                    toast.value = "连接失败"
                }
            }

            override fun onResponse(call: Call, response: Response) {
                // A null body (through !!) and malformed JSON are both caught here and get the
                // same toast as a connection failure, leaving allFiles untouched.
                val fileInfos = try {
                    val body = response.body!!
                    val str = body.string()
                    JsonUtils.fromJsonWithDates(str, Array<FileInfo>::class.java).toMutableList()
                } catch (ex: Exception) {
                    AppLog.errorWithException("fetchFileList", ex)
                    ThreadUtils.postOnMainThread {
                        toast.value = "连接失败"
                    }
                    return
                }

                ThreadUtils.postOnMainThread {
                    allFiles.clear()
                    for (fileInfo in fileInfos) {
                        allFiles.add(fileInfo)
                    }
                    refreshRootView()
                }
            }
        })
    }

    /**
     * Publishes the normalized path, so it must run on the main thread. At the root, only
     * directories and .db files are listed. For "/bibles/", "/bibles/a.db" gives "a.db" and is
     * kept, while "/bibles/x/b.db" gives "x/b.db" and is skipped.
     */
    fun filterChildren(path: String): List<FileInfo> {
        var dirPath = path
        if (!dirPath.endsWith("/"))
            dirPath += "/"
        val children: MutableList<FileInfo> = Vector()
        try {
            for (info in allFiles) {
                if (dirPath == "/" && info.type.equals("file") && !info.path.endsWith(".db"))
                    continue
                if (info.path.startsWith(dirPath)) {
                    val relativePath = info.path.replaceFirst(Regex.escape(dirPath).toRegex(), "")
                    // Dropping a leftover leading "/" handles doubled separators such as
                    // "/bibles//a.db".
                    val subPath = if (relativePath.startsWith("/")) relativePath.substring(1) else relativePath
                    if (!subPath.contains("/") && !TextUtils.isEmpty(subPath)) {
                        children.add(info)
                    }
                }
            }
        } catch (ex: Exception) {
            AppLog.errorWithException("TransferView filter", ex)
        }
        pathLiveData.value = dirPath
        return children
    }

    /**
     * URLEncoder turns a space into "+", which is rewritten to "%20"; a literal "+" is already
     * "%2B". Returns "" on failure.
     */
    fun urlEncode(s: String): String {
        return try {
            URLEncoder.encode(s, "UTF-8").replace("+", "%20")
        } catch (ex: Exception) {
            ""
        }
    }

    /**
     * Known names match case-insensitively under the default locale, and an empty name stands for
     * the root; any other name is returned unchanged.
     */
    fun translateFileName(name: String): String {
        return when (name.lowercase(Locale.getDefault())) {
            "" -> "根目录"
            "bibles" -> "译本"
            "cz" -> "串珠"
            "ld" -> "语音"
            "cj" -> "注释"
            "lx" -> "灵修"
            "plans" -> "计划"
            "history.db" -> "书签"
            "note.db" -> "笔记"
            "goldenwords.db" -> "收藏的经文"
            "planrecord.db" -> "读经记录"
            "orig" -> "原文字典"
            "cd" -> "辞典"
            else -> name
        }
    }
}
