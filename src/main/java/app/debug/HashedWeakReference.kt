package app.debug

import java.lang.ref.ReferenceQueue
import java.lang.ref.WeakReference
import kotlin.jvm.JvmField

/**
 * A weak reference that remembers the hash code of its referent (`0` for `null`).
 */
internal class HashedWeakReference<T>(reference: T, queue: ReferenceQueue<T>?) : WeakReference<T>(reference, queue) {
    /**
     * The hash is taken at construction, so it can still be read after the referent is cleared and
     * get() returns null.
     */
    @JvmField
    val hash: Int = reference?.hashCode() ?: 0
}
