@file:JvmName("x_2")

package androidx.lifecycle

/**
 * Coroutine scope tied to this [LifecycleOwner]'s [Lifecycle].
 */
val LifecycleOwner.lifecycleScope: LifecycleCoroutineScope
    get() = lifecycle.coroutineScope()
