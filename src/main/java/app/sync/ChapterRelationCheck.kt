/*
 * Reports whether any Relation row exists for one book and chapter. invoke ignores the database it
 * receives, queries the repository's note database instead, and writes the answer into the shared
 * flag.
 */
package app.sync

import android.database.sqlite.SQLiteDatabase
import app.database.DatabaseHelper
import kotlin.jvm.internal.Ref

internal class ChapterRelationCheck(
    private val found: Ref.BooleanRef,
    private val repository: NoteRepository,
    private val bookId: Int,
    private val chapterId: Int,
) : (SQLiteDatabase) -> Unit {
    override fun invoke(db: SQLiteDatabase) {
        found.element = repository.getNoteDatabase().queryExists(
            "select * from Relation where BookId=$bookId and ChapterId=$chapterId",
        )
    }
}
