/*
 * Holds a name, a path and an optional payload that defaults to null; as a data class, equality
 * compares all three.
 */
package app.event

data class DbErrorEvent(val name: String, val path: String, val obj: Any? = null)
