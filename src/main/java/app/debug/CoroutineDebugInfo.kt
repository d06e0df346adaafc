package app.debug

import java.io.Serializable
import kotlin.PublishedApi
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import m9.p0_2
import m9.q0_2

/**
 * Serializable snapshot of a coroutine's debug information, copied from its capture and its context.
 */
@PublishedApi
internal class CoroutineDebugInfo(source: CoroutineCapture, context: CoroutineContext) : Serializable {
    /**
     * The coroutine id, if present in the context.
     */
    val jobId: Long?

    /**
     * String form of the [ContinuationInterceptor],
     * if present in the context.
     */
    val dispatcherName: String?

    /**
     * Name of the coroutine,
     * if present in the context.
     */
    val coroutineName: String?

    /**
     * Source name taken from the captured coroutine.
     */
    val sourceName: String

    /**
     * State of the captured thread, if any.
     * e.g: `RUNNABLE`.
     */
    val threadState: String?

    /**
     * Name of the captured thread, if any.
     */
    val threadName: String?

    /**
     * StackTrace as a frame stackTraceElement of the coroutine.
     */
    val stackTrace: List<StackTraceElement>

    /**
     * Sequence number of the coroutine from [CoroutineCapture.sequence].
     */
    val sequence: Long

    /**
     * Each value is read once, here. Later changes to the context or the thread do not show in
     * this snapshot.
     */
    init {
        val coroutineId = context[p0_2.b]?.a
        jobId = coroutineId
        val coroutineInterceptor = context[ContinuationInterceptor]
        dispatcherName = coroutineInterceptor?.toString()
        val name = context[q0_2.b]?.a
        coroutineName = name
        sourceName = source.sourceName

        // The thread can be null. In that case threadState and threadName are both null.
        val thread = source.thread
        threadState = thread?.state?.toString()
        threadName = thread?.name
        stackTrace = source.stackTrace
        sequence = source.sequence
    }
}
