package app.ui.base

import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

open class CoroutineRunner {
    suspend fun <T> runOnDispatcher(block: suspend () -> T): T {
        // Suspends the caller until block completes on Dispatchers.Main, then returns
        // its result.
        return withContext(Dispatchers.Main) {
            block()
        }
    }
}
