package app.debug

import kotlin.jvm.JvmField

/**
 * Holds a single, possibly `null`, [value].
 * */
internal class ValueHolder(@JvmField val value: Any?)
