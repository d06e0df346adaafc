/*
 * Reports whether a file or directory exists at the given path.
 */
package app.util

import java.io.File

object PathUtils {
    @JvmStatic
    fun exists(path: String): Boolean = File(path).exists()
}
