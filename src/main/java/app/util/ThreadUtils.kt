/*
 * Sends work to one of two places. A Handler on the main looper runs immediate or delayed UI work.
 * One shared single-thread executor runs background tasks one at a time, in submission order.
 */
package app.util

import android.os.Handler
import android.os.Looper

import java.util.concurrent.Executor
import java.util.concurrent.Executors

import kotlin.jvm.JvmStatic

object ThreadUtils {
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Only one thread, so a long task delays every later one.
     */
    private val backgroundExecutor: Executor = Executors.newSingleThreadExecutor()

    // 延迟执行，毫秒
    @JvmStatic
    fun postDelayed(millis: Int, runnable: Runnable) {
        mainHandler.postDelayed(runnable, millis.toLong())
    }

    @JvmStatic
    // 提交到主线程执行
    fun postOnMainThread(runnable: Runnable) {
        mainHandler.post(runnable)
    }

    // 提交到后台线程执行
    @JvmStatic
    fun executeInBackground(runnable: Runnable) {
        backgroundExecutor.execute(runnable)
    }

}
