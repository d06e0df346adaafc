/*
 * Lets the user browse a local folder tree under App.sharePicturePath and sync it with a WebDAV
 * server through an OkHttp-based Sardine client. loadDir rebuilds entries and pathStack for one
 * directory and fires dirChanged; navigateUp, refresh and deleteSelectedLocal all go through it.
 * uploadRoot walks the local tree and puts files under rootName on the server. listWebDir fills
 * selectedItems with a remote listing and remembers targetDir; downloadSelected and
 * deleteWebSelected then act on the checked items. Transfers report progress through uploadStatus
 * and downloadStatus, and stop early when stopUpload or stopDownload is set.
 */
package com.cz.bible2.ui.file

import androidx.lifecycle.MutableLiveData
import com.cz.base.BaseViewModel
import com.cz.bible2.App
import com.thegrizzlylabs.sardineandroid.impl.OkHttpSardine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import livedata.SingleLiveEvent
import app.util.AppLog
import app.util.SharedPrefsHelper
import okhttp3.OkHttpClient
import java.io.File
import java.io.FileOutputStream
import java.util.Vector
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

class ExplorerViewModel : BaseViewModel() {
    /**
     * Directory last passed to loadDir; init loads rootDir, so refresh and deleteSelectedLocal
     * always have one to reload.
     */
    private var currentDir: FileInfo? = null
    /**
     * Remote folder last given to listWebDir, relisted by deleteWebSelected after deleting.
     */
    private var targetDir: FileInfo? = null
    /**
     * Breadcrumb trail: rootDir first, the loaded directory last and marked current.
     */
    val pathStack: MutableList<FileInfo> = Vector()
    private val rootName: String
    val entries: MutableList<FileInfo> = Vector()
    /**
     * Its absolutePath is the boundary where breadcrumb building and navigateUp stop climbing.
     */
    private val rootDir = FileInfo("根目录", "dir", false, App.sharePicturePath)

    val dirChanged = MutableLiveData<Boolean>()
    val uploadItems: MutableList<FileInfo> = Vector()
    val downloadItems: MutableList<FileInfo> = Vector()
    /**
     * Holds the remote listing built by listWebDir, not a local selection; download and remote
     * delete act on its checked items.
     */
    val selectedItems: MutableList<FileInfo> = Vector()

    /** 加载状态 */
    val loadingState = MutableLiveData<Boolean>()
    /**
     * Read between directory children in uploadRecursive, so a file already being sent still
     * finishes; uploadRoot resets it.
     */
    var stopUpload = false
    var stopDownload = false

    val uploadStatus = SingleLiveEvent<String>()
    val downloadStatus = SingleLiveEvent<String>()

    init {
        loadDir(rootDir)
        rootName = "精读圣经"
    }

    /**
     * 加载一个path，目录或者文件，到list
     */
    fun loadDir(dir: FileInfo) {
        // Breadcrumb and listing are rebuilt from scratch on every load.
        currentDir = dir
        entries.clear()
        pathStack.clear()
        val file = File(dir.absolutePath)
        file.listFiles()?.forEach { f ->
            val item = if (f.isDirectory) FileInfo(f.name, "dir", false, f.absolutePath)
            else FileInfo(f.name, "file", false, f.absolutePath)
            // Lock and journal files are hidden here and skipped by uploadRecursive in the same
            // way.
            if (item.name != ".nomedia" && !item.name.endsWith(".db-journal"))
                entries.add(item)
        }
        // false sorts before true, so directories come first, then names ignoring case: dir "b",
        // file "A.txt", dir "a" become a, b, A.txt.
        entries.sortWith(compareBy<FileInfo>({ it.type == "file" }, { it.name.lowercase() }))

        // Climbs parents and prepends each one; with rootDir at /r, loading /r/a/b gives [rootDir,
        // a, b]. A directory outside rootDir climbs to the filesystem root.
        var p: File? = file
        while (p != null && p.absolutePath != rootDir.absolutePath) {
            pathStack.add(0, FileInfo(p.name, "dir", false, p.absolutePath))
            p = p.parentFile
        }
        pathStack.add(0, rootDir)
        // rootDir is the same instance on every load, so its old current flag must be cleared.
        pathStack.forEach { item -> item.current = false }
        pathStack.last().current = true
        // Setting value directly means loadDir must run on the main thread.
        dirChanged.value = true
    }

    /**
     * 目录向上导航
     */
    fun navigateUp(): Boolean {

        val dir = currentDir
        // Returning false at the root lets the caller handle back navigation itself.
        if (dir == null || dir == rootDir) return false
        val parentFile = File(dir.absolutePath).parentFile ?: return false
        // Reusing the rootDir instance keeps the equality check above and the breadcrumb
        // consistent.
        val pInfo = if (parentFile.absolutePath == rootDir.absolutePath) rootDir
        else FileInfo(parentFile.name, "dir", false, parentFile.absolutePath)
        loadDir(pInfo)
        return true
    }

    fun uploadRoot() {
        val url = SharedPrefsHelper.readString("Webdav", "Url", "")
        val path = if (url.endsWith("/")) "$url$rootName" else "$url/$rootName"
        val sardine = createSardine()
        stopUpload = false

        launchIo {
            try {
                // For rootDir the relative part is empty, so this only ensures the remote base
                // folder exists.
                createRemoteDirs(rootDir, path)
                uploadRecursive(sardine, File(rootDir.absolutePath), path)
                uploadStatus.postValue("上传完成.")
            } catch (e: Exception) {
                AppLog.errorWithException("uploadRoot", e)
                uploadStatus.postValue("上传错误.")
            }
        }
    }

    private suspend fun uploadRecursive(sardine: OkHttpSardine, file: File, url: String) {
        // Read again for every file and directory visited.
        val overWrite = SharedPrefsHelper.readBoolean("Webdav", "UploadOverWrite", false)
        if (file.isDirectory) {
            // The local path minus sharePicturePath is appended to the remote base: /s/a/b under
            // /s maps to base + "/a/b".
            val remoteDir = url + file.absolutePath.replace(App.sharePicturePath, "")
            if (!sardine.exists(remoteDir))
                sardine.createDirectory(remoteDir)
            // An unreadable directory is skipped without an error.
            val files = file.listFiles() ?: return
            for (it in files) {
                if (stopUpload) break
                if (it.name == ".nomedia" || it.name.endsWith(".db-journal")) continue
                uploadRecursive(sardine, it, url)
            }
            return
        }

        val relPath = file.absolutePath.replace(App.sharePicturePath, "")

        try {
            // LiveData value needs the main thread. A failing file is reported and logged here,
            // and the walk goes on with its siblings.
            withContext(Dispatchers.Main) {
                uploadStatus.value = "正在上传 ${file.name}"
            }
            val remoteFile = "$url$relPath"
            // An existing remote file is left alone unless UploadOverWrite is on; then it is
            // deleted and put again.
            if (!sardine.exists(remoteFile)) {
                sardine.put(remoteFile, file, file.extension)
                AppLog.verbose("webdav upload $relPath")
            } else if (overWrite) {
                sardine.delete(remoteFile)
                AppLog.verbose("webdav delete $relPath")
                sardine.put(remoteFile, file, file.extension)
                AppLog.verbose("webdav upload $relPath")
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                uploadStatus.value = "上传错误."
            }
            AppLog.errorWithException("webdav upload", e)
        }
    }

    private fun relativePath(absPath: String): String {
        // Keeps rootName and what follows: "/dav/精读圣经/a/b.jpg" becomes "精读圣经/a/b.jpg", the form
        // listWebDir stores.
        return absPath.substring(absPath.indexOf(rootName))// 本地相对 Webdav
    }

    fun relativeDir(absPath: String): String {
        // Drops rootName too: "精读圣经/a/b.jpg" becomes "/a/b.jpg", later joined under
        // sharePicturePath.
        return absPath.substring(absPath.indexOf(rootName) + rootName.length)
    }

    /**
     * 创建上层目录
     */
    private fun createRemoteDirs(dir: FileInfo, url: String) {
        // Each prefix of the split path, leaving out the last segment: "/a/b" splits to ["", "a",
        // "b"], giving url, url and url/a. Repeats are harmless because of the exists check.
        val list = Vector<String>()
        val dirs = dir.absolutePath
                .replace(App.sharePicturePath, "")
                .split('/')
        for (i in dirs.indices) {
            var s = ""
            for (j in 0 until i) if (dirs[j].isNotEmpty())
                s += "/" + dirs[j]
            list.add(url + s)
        }
        val sardine = createSardine()
        list.forEach {
            if (!sardine.exists(it)) sardine.createDirectory(it)
        }
    }

    /**
     * 从webdav下载选中项
     */
    fun downloadSelected() {
        val url = SharedPrefsHelper.readString("Webdav", "Url", "")
        val sardine = createSardine()
        stopDownload = false
        // Completion is still posted when single files failed, since downloadRecursive catches
        // per-file errors itself.
        launchIo {
            try {
                selectedItems.forEach {
                    // Items left after stopDownload is set are skipped, not cancelled
                    // mid-transfer.
                    if (it.checked && !stopDownload) {
                        downloadRecursive(
                                sardine, it,
                                "$url/${it.absolutePath}")
                    }
                }
                withContext(Dispatchers.Main) {
                    downloadStatus.value = "下载完成."
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    downloadStatus.value = "下载错误."
                }
                AppLog.errorWithException("download", e)
            }
        }
    }

    /**
     * 下载文件或远程目录下所有file
     * @param path: 远程路径
     */
    private suspend fun downloadRecursive(
            sardine: OkHttpSardine, fi: FileInfo, path: String) {
        val overWrite = SharedPrefsHelper.readBoolean("Webdav", "DownloadOverWrite", false)
        if (fi.type != "dir") {
            try {
                // absolutePath here is rootName-relative, so "精读圣经/a/b.jpg" is saved as a/b.jpg
                // under sharePicturePath.
                val locFile = "${App.sharePicturePath}/${relativeDir(fi.absolutePath)}"
                val file = File(locFile)
                // Paths that resolve outside sharePicturePath, for example through "..", are
                // logged and not written.
                if (!isInsideBase(file)) {
                    AppLog.verbose("download skipped: $locFile")
                    return
                }
                file.parentFile?.mkdirs()
                // An existing local file is kept unless DownloadOverWrite is on.
                if (file.exists() && !overWrite) return
                withContext(Dispatchers.Main) {
                    downloadStatus.value = "正在下载 ${file.name}"
                }
                // Copies in 4 KB chunks until read returns -1; use closes both streams even on
                // error.
                val stream = sardine.get(path)//远程文件流
                stream.use { FileOutputStream(file).use { outs ->
                    val buffer = ByteArray(4096)
                    var len: Int = stream.read(buffer)
                    while (len >= 0) {
                        outs.write(buffer, 0, len)
                        len = stream.read(buffer)
                    }
                    outs.flush()
                }}
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    downloadStatus.value = "下载错误."
                }
                AppLog.errorWithException("download", e)
            }
            return
        }
        val list = sardine.list(path)
        // The listing's first entry is the folder itself.
        list.removeAt(0)
        for (f in list) {
            if (stopDownload) return
            AppLog.verbose("${f.name} ${f.path}")
            // Children get a rootName-relative path from the server path, and their remote URL is
            // this path plus the name.
            val item = FileInfo(f.name, if (f.isDirectory) "dir" else "file", false, relativePath(f.path))
            downloadRecursive(sardine, item,
                    "$path/${f.name}")
        }
    }

    private fun isInsideBase(file: File): Boolean {
        val base = File(App.sharePicturePath).canonicalFile.path
        val target = file.canonicalFile.path
        // The trailing separator stops a sibling such as /base2 from matching /base.
        val prefix = if (base.endsWith(File.separator)) base else base + File.separator
        return target == base || target.startsWith(prefix)
    }

    fun deleteSelectedLocal() {
        // Only checked entries are deleted; the directory is then reloaded, so this also runs on
        // the main thread.
        entries.reversed().forEach {
            if (it.checked)
                deleteRecursively(File(it.absolutePath))
        }
        currentDir?.run { loadDir(this) }
    }

    fun refresh() {
        currentDir?.run { loadDir(this) }
    }

    /**
     * Children go first because a non-empty directory cannot be deleted; results of delete are not
     * checked.
     */
    private fun deleteRecursively(file: File) {
        if (!file.exists()) return
        if (file.isDirectory) {
            file.listFiles()?.forEach {
                deleteRecursively(it)
            }
        }
        file.delete()
    }

    /**
     * One failure ends the loop, so later checked items stay on the server.
     */
    fun deleteWebSelected() {//删除远程文件
        val url = SharedPrefsHelper.readString("Webdav", "Url", "")
        val sardine = createSardine()

        launchIo {
            try {
                for (it in selectedItems) {
                    if (it.checked) {
                        val path = "$url/${it.absolutePath}"
                        sardine.delete(path)
                    }
                }
                // Relisting refreshes selectedItems to match the server.
                listWebDir(targetDir)
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    downloadStatus.value = "删除错误."
                }
                AppLog.errorWithException("downloadWeb", e)
            }
        }
    }

    /**
     * A new client each call, with a 10 second connect timeout and the saved credentials.
     */
    private fun createSardine(): OkHttpSardine {
        val userName = SharedPrefsHelper.readString("Webdav", "UserName", "")
        val password = SharedPrefsHelper.readString("Webdav", "Password", "")

        val s = OkHttpSardine(
                OkHttpClient().newBuilder().connectTimeout(10, TimeUnit.SECONDS).build()
        )
        s.setCredentials(userName, password, false)
        return s
    }

    /**
     * 列出webdav目录下的item
     * dir==null会列出根目录
     * @return 是否有正常返回(非异常)
     */
    suspend fun listWebDir(dir: FileInfo? = null): Boolean {
        // Set before listing, so it changes even when the listing fails.
        targetDir = dir
        val url = SharedPrefsHelper.readString("Webdav", "Url", "")
        // Backslashes become slashes; with no dir the remote rootName folder is listed.
        val relPath = dir?.absolutePath?.replace('\\', '/', true) ?: rootName
        val path = if (url.endsWith("/")) "$url$relPath" else "$url/$relPath"
        val sardine = createSardine()
        // A mutable box the coroutine can write; it is read only after join.
        val ok = Ref.BooleanRef()
        ok.element = true
        // On failure selectedItems stays empty.
        selectedItems.clear()
        uploadItems.clear()
        val job = GlobalScope.launch {
            try {
                val webDir = sardine.list(path)
                // An empty listing still returns true, with selectedItems left cleared.
                if (0 == webDir.size) return@launch
                // The folder's own entry comes first, as in downloadRecursive.
                webDir.removeAt(0)

                val itemList = Vector<FileInfo>()
                // The ".." entry points to the remote parent of targetDir, or to rootName when there
                // is no target or it has no parent.
                itemList.add(FileInfo("..", "dir", false,
                        targetDir?.absolutePath?.let {
                            // "精读圣经/a" gives "精读圣经"; a path with no parent falls back to rootName,
                            // so ".." at the top points to itself.
                            File(it).parent ?: rootName
                        } ?: rootName))// 先加根目录的上级，再加dir
                // Hidden names starting with a dot are left out of the list.
                webDir.forEach { res ->
                    if (!res.name.startsWith('.'))
                        itemList.add(FileInfo(res.name,
                                if (res.isDirectory) "dir" else "file", false,
                                "$relPath/${res.name}"))
                }

                selectedItems.clear()
                selectedItems.addAll(itemList)
            } catch (e: Exception) {
                ok.element = false
                AppLog.verbose("listWebDir: $e")
            }
        }
        job.join()
        // Posted after success or failure; postValue works from any thread.
        loadingState.postValue(false)
        return ok.element
    }

    /**
     * Uses the given URL and credentials, not saved ones; any exception while listing rootName
     * counts as failure.
     */
    suspend fun testConnection(url: String, userName: String, password: String): Boolean {
        val path = if (url.endsWith("/")) "$url$rootName" else "$url/$rootName"
        val sardine = OkHttpSardine()
        sardine.setCredentials(userName, password, false)
        val ok = Ref.BooleanRef()
        ok.element = true
        val job = GlobalScope.launch {
            try {
                sardine.list(path)
            } catch (e: Exception) {
                ok.element = false
                AppLog.verbose("testConnection: $e")
            }
        }
        job.join()
        return ok.element
    }

    /**
     * type is "dir" or "file"; absolutePath is a local absolute path for local entries and a
     * rootName-relative path for remote ones.
     */
    data class FileInfo(
            var name: String,
            val type: String,
            var checked: Boolean,
            val absolutePath: String
    ) {
        /**
         * Declared in the body, so it is not part of equals or hashCode; it marks the last
         * breadcrumb.
         */
        var current = false
    }
}
