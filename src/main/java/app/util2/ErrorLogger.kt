/*
 * Appends the throwable and one "at" line for each stack frame to the caller's header, then logs
 * the whole text as an error.
 */
package app.util2

import app.util.AppLog

object ErrorLogger {
    /**
     * 把 header 与异常的堆栈一起记入日志。
     */
    @JvmStatic
    fun log(e: Throwable, header: StringBuilder, logger: AppLog) {
        header.append(e.toString())
        e.stackTrace.forEach { header.append("\n    at ").append(it) }
        logger.error(header.toString())
    }
}
