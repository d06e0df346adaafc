package app.ui.base

import m9.g
import m9.i1_2

open class CoroutineHelper {
    suspend fun <T> runOnMain(block: suspend () -> T): T {
        // block runs inside the lambda passed to g, and whatever g returns is returned here.
        return g(i1_2.c()) {
            block()
        }
    }
}
