/*
 * Logs the milliseconds between start and stop for the same tag under the "timer" log tag.
 */
package app.perf

import android.util.Log

/**
 * 简单耗时统计
 */
object PerfTimer {
    private val startTimes = HashMap<String, Long>()

    fun stop(tag: String) {
        // A stop without a pending start logs nothing, and removing the tag afterwards means each
        // start is timed only once.
        if (!startTimes.containsKey(tag)) return
        val endTime = System.currentTimeMillis()
        val duration = endTime - (startTimes[tag] ?: 0)
        startTimes.remove(tag)
        Log.i("timer", "$tag cost : $duration")  //花费时间都是毫秒
    }

    fun start(tag: String) {
        startTimes[tag] = System.currentTimeMillis()
    }
}
