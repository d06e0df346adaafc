package app.ui.base

import kotlinx.coroutines.withContext
import m9.i1_2

open class CoroutineRunner {
    suspend fun <T> runOnDispatcher(block: suspend () -> T): T {
        // Suspends the caller until block completes on the dispatcher from i1_2.c(), then returns
        // its result.
        return withContext(i1_2.c()) {
            block()
        }
    }
}
