package app.ui.base

import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

open class CoroutineHelper {
    suspend fun <T> runOnMain(block: suspend () -> T): T {
        // block runs inside the lambda passed to withContext, and whatever withContext returns is returned here.
        return withContext(Dispatchers.Main) {
            block()
        }
    }
}
