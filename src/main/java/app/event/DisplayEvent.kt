/*
 * Pairs a NavigationType with book, chapter and verse ids, each of which is zero unless given.
 */
package app.event

data class DisplayEvent(val type: NavigationType, val bookId: Int = 0, val chapterId: Int = 0, val verseId: Int = 0)
