/*
 * Sets the shared flag when a Relation row for the book and chapter has a verse range that covers
 * verseId, with both ends counted. For verse 5, a row with FromVerseId 3 and ToVerseId 7 matches.
 * The repository's note database is queried, not the db passed in.
 */
package app.sync

import android.database.sqlite.SQLiteDatabase
import app.database.DatabaseHelper
import kotlin.jvm.internal.Ref

internal class VerseRelationCheck(
    private val found: Ref.BooleanRef,
    private val repository: NoteRepository,
    private val bookId: Int,
    private val chapterId: Int,
    private val verseId: Int,
) : (SQLiteDatabase) -> Unit {
    override fun invoke(db: SQLiteDatabase) {
        found.element = repository.getNoteDatabase().queryExists(
            "select * from Relation where BookId=$bookId and ChapterId=$chapterId and FromVerseId<=$verseId and ToVerseId>=$verseId",
        )
    }
}
