/*
 * Creates a KMutableProperty1 for the named property of owner from its JVM signature and flags via
 * Kotlin's internal reflection factory.
 */
package app.util2

import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KMutableProperty1

fun mutableProperty1(owner: Class<*>, name: String, signature: String, flags: Int): KMutableProperty1<*, *> {
    return Reflection.mutableProperty1(MutablePropertyReference1Impl(owner, name, signature, flags))
}
