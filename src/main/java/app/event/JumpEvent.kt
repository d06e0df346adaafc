/*
 * Book, chapter and verse ids plus a nullable tag; every field must be supplied.
 */
package app.event

data class JumpEvent(val bookId: Int, val chapterId: Int, val verseId: Int, val tag: String?)
