/*
 * Serves the files under AppSettings.Root over HTTP on port 1189 and, when enabled, accepts
 * uploads into the same tree. A GET resolves the URI against the root. It answers with either a
 * flattened JSON listing from listFiles, cached per resolved path in directoryCache, or the file's
 * bytes. Any other method is treated as an upload whose target comes from a Base64 "path" header.
 * Once the acceptPost check passes, upload outcomes are returned as a JSON {"msg": ...} body, and
 * a successful copy clears the listing cache and posts a TransferEvent.
 */
package app.util2

import android.text.TextUtils
import android.util.Base64
import app.event.TransferEvent
import fi.iki.elonen.NanoHTTPD
import fi.iki.elonen.NanoHTTPD.IHTTPSession
import fi.iki.elonen.NanoHTTPD.Method
import fi.iki.elonen.NanoHTTPD.Response
import org.greenrobot.eventbus.EventBus
import app.util.AppLog
import app.util.FileUtils
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.io.FileInputStream
import java.util.Locale

class FileHttpServer : NanoHTTPD(null, PORT) {
    /**
     * Listings keyed by the resolved path string. It is only touched inside synchronized blocks
     * because NanoHTTPD handles requests on worker threads. It is emptied after every successful
     * upload, so later GETs scan again.
     */
    private val directoryCache = mutableMapOf<String, JSONArray>()

    /**
     * By default uploads are refused and existing targets are skipped; these flags change only
     * through setAcceptPost and setIgnoreExisting.
     */
    private var acceptPost = false
    private var ignoreExisting = true

    companion object {
        const val PORT = 1189

        /**
         * Walks dir depth first and returns one flat array in which each directory entry is
         * followed by all of its descendants. Paths are made relative by removing AppSettings.Root
         * and turning backslashes into slashes, so with Root "/sdcard/app" the file
         * "/sdcard/app/a/b.db" gets path "/a/b.db". A non-directory argument yields an empty
         * array, and an entry that throws is logged and skipped.
         */
        fun listFiles(dir: File, asServer: Boolean): JSONArray {
            val array = JSONArray()
            if (!dir.isDirectory) {
                return array
            }

            for (file in dir.listFiles()) {
                if (file.isDirectory) {
                    try {
                        val obj = JSONObject()
                        obj.put("name", file.name)
                        obj.put("path", file.absolutePath.replace(AppSettings.Root, "").replace("\\", "/"))
                        obj.put("type", "dir")
                        array.put(obj)

                        // If the recursive call throws, the directory entry stays in the array
                        // without its children.
                        val sub = listFiles(file, asServer)
                        val count = sub.length()
                        for (idx in 0..<count) {
                            array.put(sub.getJSONObject(idx))
                        }
                    } catch (ex: Exception) {
                        AppLog.errorWithException("HttpServer listFiles", ex)
                    }
                } else {
                    try {
                        // 服务端模式，仅获取数据文件
                        if (asServer && file.parentFile.absolutePath == AppSettings.Root && !file.absolutePath.endsWith(".db"))
                            continue

                        val obj = JSONObject()
                        obj.put("name", file.name)
                        obj.put("path", file.absolutePath.replace(AppSettings.Root, "").replace("\\", "/"))
                        obj.put("type", "file")
                        array.put(obj)
                    } catch (ex: Exception) {
                        AppLog.errorWithException("HttpServer listFiles", ex)
                    }
                }
            }
            return array
        }

        /**
         * Maps 201 to its fixed message and every other code to "ok".
         */
        fun messageForCode(code: Int): String {
            return when (code) {
                201 -> "文件已存在，未选择覆盖。"
                else -> "ok"
            }
        }
    }

    init {
        directoryCache.clear()
        // Pre-caches the whole root listing under the same key a GET of "/" resolves to, so that
        // first request needs no scan.
        directoryCache[AppSettings.Root] = listFiles(File(AppSettings.Root), true)
    }

    override fun serve(session: IHTTPSession): Response {

        val uri: String? = session.uri
        if (uri != null) {
            AppLog.verbose("[http server] uri:" + uri)
        }

        if (Method.GET == session.method) {
            val builder = StringBuilder()

            // The raw URI is appended to the root, so "/a/b.db" maps to Root + "/a/b.db"; a path
            // climbing out with ".." is turned away by isInsideRoot just below.
            val root = if (uri.toString() == "/") AppSettings.Root else AppSettings.Root + uri
            val dir = File(root)
            if (!isInsideRoot(dir)) {
                return newFixedLengthResponse(Response.Status.NOT_FOUND, "text/plain", "File Not Found")
            }
            if (dir.isDirectory) {
                // Lookup and insert share one lock, so two concurrent requests for the same
                // uncached directory cannot both miss and scan.
                val json = synchronized(directoryCache) {
                    if (directoryCache.containsKey(root))
                        directoryCache[root]!!
                    else {
                        val json2 = listFiles(dir, true)
                        directoryCache[root] = json2
                        json2
                    }
                }

                // 返回列表
                builder.append(json.toString())
                return newFixedLengthResponse(builder.toString())
            }

            // 如果是单个文件，则直接返回文件内容
            try {
                // The Send event is posted before the file is opened, so it fires even when
                // opening fails and a 404 follows.
                EventBus.getDefault().post(TransferEvent("Send", uri, dir.absolutePath))
                val fis = FileInputStream(dir)
                val mime = if (dir.name.lowercase(Locale.getDefault()).endsWith(".mp3")) "audio/mpeg" else "application/octet-stream"
                // The content length is taken from available() on the fresh stream; the .mp3 match
                // ignores case.
                return newFixedLengthResponse(Response.Status.OK, mime, fis, fis.available().toLong())
            }
            catch (ex: Exception) {
                AppLog.error("[http server] download file")
                return newFixedLengthResponse(Response.Status.NOT_FOUND, "text/plain", "File Not Found")
            }

        } else if (!acceptPost) {
            // Any non-GET method gets 405 while uploads are disabled.
            return newFixedLengthResponse(Response.Status.METHOD_NOT_ALLOWED, "text/plain", "未开启数据接收")
        }

        var path = ""
        var destFile: String = ""

        val headers = session.headers
        // The target path arrives Base64-encoded in a "path" header and is decoded as UTF-8. A
        // decode failure leaves destFile empty, which the next check rejects.
        if (headers != null && headers.containsKey("path")) {
            try {
                val bytes = Base64.decode(headers["path"], Base64.DEFAULT)
                path = String(bytes, Charsets.UTF_8)

                destFile = AppSettings.Root + path
            } catch (ex: Exception) {
                AppLog.errorWithException("HttpServer Post", ex)
            }
        }

        // Empty or escaping targets get a 200 JSON message, not an HTTP error status.
        if (TextUtils.isEmpty(destFile) || !isInsideRoot(File(destFile))) {
            return respondJsonMessage("未知错误")
        }

        val files = mutableMapOf<String, String>()
        try {
            // parseBody fills files with form field names mapped to NanoHTTPD's temporary copies
            // of the uploaded parts; only the "file" field is used below.
            session.parseBody(files)
        } catch (ex: Exception) {
            AppLog.errorWithException("HttpServer Post parseBody", ex)
            return respondJsonMessage("解析数据异常：" + ex.message)
        }

        val destination = File(destFile)
        // With ignoreExisting set, an existing target is left untouched and reported as ignored.
        if (destination.exists() && this.ignoreExisting) {
            EventBus.getDefault().post(TransferEvent("Ignored", path, destFile))
            return respondJsonMessage("文件已存在，忽略。")
        }

        val source = files["file"]
        if (TextUtils.isEmpty(source)) {
            return respondJsonMessage("传输协议有问题，请保持应用版本一致。")
        }

        val dir = destination.parentFile
        if (!dir.exists()) {
            dir.mkdirs()
        }
        // This point is reached with an existing target only when ignoreExisting is false, and the
        // old file is removed before copying.
        if (destination.exists()) {
            destination.delete()
        }

        try {
            val file = File(source!!)
            FileUtils.copyFile(file, destination)
            // An upload can change any cached listing, so the whole cache is dropped rather than
            // only the affected entries.
            synchronized(directoryCache) { directoryCache.clear() }
            EventBus.getDefault().post(TransferEvent("Received", path, destFile))
        }
        catch (ex: Exception) {
            AppLog.errorWithException("HttpServer Post copy file", ex)
            return respondJsonMessage("保存文件异常：" + ex.message)
        }

        return respondJsonMessage("ok")
    }

    /**
     * Wraps msg as {"msg": msg} with status 200; if building the JSON throws, the body is empty.
     */
    fun respondJsonMessage(msg: String): Response {
        var response = ""
        try {
            val json = JSONObject()
            json.put("msg", msg)
            response = json.toString()
        } catch (ex: java.lang.Exception) {
            AppLog.errorWithException("ResponseString", ex)
        }
        return newFixedLengthResponse(Response.Status.OK, "application/json", response)
    }

    // Rejects paths that resolve outside the root folder
    private fun isInsideRoot(file: File): Boolean {
        return try {
            // Canonical paths resolve ".." and symbolic links before comparing. The trailing
            // separator stops a sibling such as Root + "2" from passing the prefix test. Any I/O
            // error counts as outside.
            val root = File(AppSettings.Root).canonicalPath
            val target = file.canonicalPath
            target == root || target.startsWith(root + File.separator)
        } catch (ex: Exception) {
            false
        }
    }

    fun setAcceptPost(value: Boolean) {
        this.acceptPost = value
    }

    fun setIgnoreExisting(ignoreExist: Boolean) {
        this.ignoreExisting = ignoreExist
    }

    /**
     * Custom statuses usable wherever NanoHTTPD expects a Response.IStatus, reporting codes 500 to
     * 502 with their descriptions.
     */
    enum class RequestError(private val code: Int, private val description: String) : Response.IStatus {
        REQUEST_ERROR(500, "请求失败"),
        REQUEST_ERROR_API(501, "无效的请求界面"),
        REQUEST_ERROR_CMD(502, "无效命令");

        override fun getDescription(): String {
            return description
        }

        override fun getRequestStatus(): Int {
            return code
        }
    }
}
