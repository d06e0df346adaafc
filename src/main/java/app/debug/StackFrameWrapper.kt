package app.debug

import kotlin.coroutines.jvm.internal.CoroutineStackFrame

/**
 * Implementation of [CoroutineStackFrame] using given [callerFrame] and [stackTraceElement].
 */
internal class StackFrameWrapper(
    override val callerFrame: CoroutineStackFrame?,
    override val stackTraceElement: StackTraceElement
) : CoroutineStackFrame
