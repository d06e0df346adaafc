/*
 * execute drains the queue on the calling thread until poll returns null, so tasks queued in the
 * meantime also run.
 */
package app.util2

import java.util.concurrent.ConcurrentLinkedQueue

/**
 * 等待网络的任务，网络恢复时由 NetworkChangeReceiver 调 execute 依次执行。
 */
object TaskRunner {
    private val tasks = ConcurrentLinkedQueue<Runnable>()

    @JvmStatic
    fun execute() {
        while (true) tasks.poll()?.run() ?: break
    }
}
