@file:JvmName("u_2")

package androidx.lifecycle

import m9.i1_2
import m9.p3_2

/**
 * Returns the coroutine scope cached on this [Lifecycle], creating it on first access.
 */
fun Lifecycle.coroutineScope(): LifecycleCoroutineScope {
    while (true) {
        val existing = a_5.get() as LifecycleCoroutineScopeImpl?
        if (existing != null) {
            return existing
        }
        val newScope = LifecycleCoroutineScopeImpl(
            this,
            p3_2.c(null, 1, null).plus(i1_2.e().L0())
        )
        // Another thread may have installed a scope first; a lost race loops and returns that
        // scope. Only the winner calls j().
        if (a_5.compareAndSet(null, newScope)) {
            newScope.j()
            return newScope
        }
    }
}
