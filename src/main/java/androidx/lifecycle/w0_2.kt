@file:JvmName("w0_2")

package androidx.lifecycle

import g.g0_2

/**
 * Retrieves a [ViewModel] of type [VM] from this [ViewModelProvider].
 *
 * @see ViewModelProvider
 */
@g0_2
inline fun <reified VM : ViewModel> ViewModelProvider.get(): VM {
    // The reified VM supplies the class object, so no argument is needed.
    return get(VM::class.java)
}
