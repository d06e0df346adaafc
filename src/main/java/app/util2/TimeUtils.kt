/*
 * now returns wall-clock epoch milliseconds, so its value jumps if the device clock changes.
 */
package app.util2

object TimeUtils {
    // 当前时间（毫秒）
    @JvmStatic
    fun now(): Long = System.currentTimeMillis()
}
