package app.util

import java.io.File
import java.util.zip.ZipFile

object ZipUtils {
    /**
     * 把 zipFile 解压到 destDir，失败时抛出异常。
     */
    @JvmStatic
    fun unzip(zipFile: File, destDir: String) {
        val dest = File(destDir)
        ZipFile(zipFile).use { zip ->
            for (entry in zip.entries()) {
                val out = File(dest, entry.name)
                if (entry.isDirectory) {
                    out.mkdirs()
                } else {
                    out.parentFile?.mkdirs()
                    zip.getInputStream(entry).use { input -> out.outputStream().use { input.copyTo(it) } }
                }
            }
        }
    }
}
