/*
 * Extracts every entry under destDir and creates parent folders as needed. It stops with an
 * IOException at the first entry that resolves outside destDir, and entries already written stay
 * in place.
 */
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
        val destPath = dest.canonicalPath
        ZipFile(zipFile).use { zip ->
            for (entry in zip.entries()) {
                val out = File(dest, entry.name)
                val outPath = out.canonicalPath
                // Canonical paths resolve ".." segments and links. The separator suffix keeps
                // /data/outside from passing as a path inside /data/out.
                if (outPath != destPath && !outPath.startsWith(destPath + File.separator)) {
                    throw java.io.IOException("Zip entry is outside the target directory: " + entry.name)
                }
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
