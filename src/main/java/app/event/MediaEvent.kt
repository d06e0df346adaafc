/*
 * Wraps one MediaAction; its type is a var, so whoever holds it can reassign it.
 */
package app.event

data class MediaEvent(var type: MediaAction)
