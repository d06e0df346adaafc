/*
 * Pairs a NoteAction with a nullable String note id.
 */
package app.event

data class NoteEvent(val type: NoteAction, val noteId: String?)
