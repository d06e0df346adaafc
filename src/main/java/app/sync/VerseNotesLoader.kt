/*
 * Appends Notes from repository.SELECT whose relation range in the given chapter covers verseId,
 * in start-verse order.
 */
package app.sync

import android.database.sqlite.SQLiteDatabase
import com.cz.bible2.model.entity.Note

/**
 * 一节经文的笔记：关系的节范围包含 verseId
 */
internal class VerseNotesLoader(
    private val bookId: Int,
    private val chapterId: Int,
    private val verseId: Int,
    private val repository: NoteRepository,
    private val notes: MutableList<Note>,
) : (SQLiteDatabase) -> Unit {
    override fun invoke(db: SQLiteDatabase) {
        // Both bounds are inclusive. For verseId 5, a relation from 3 to 7 or from 5 to 5 matches,
        // but one from 6 to 8 does not.
        val cursor = db.rawQuery("${repository.SELECT} and b.BookId=$bookId and b.ChapterId=$chapterId and FromVerseId<=$verseId and ToVerseId>=$verseId order by FromVerseId", null)
        while (cursor.moveToNext()) {
            notes.add(repository.cursorToNote(cursor))
        }
        cursor.close()
    }
}
