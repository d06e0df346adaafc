/*
 * Wraps one NotifyAction in a var, so its type can be reassigned after construction.
 */
package app.event

data class NotifyEvent(var type: NotifyAction)
