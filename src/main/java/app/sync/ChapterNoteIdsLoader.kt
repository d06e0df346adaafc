/*
 * Appends to noteIds the NoteId of each note related to bookId and chapterId, ordered by start
 * verse. Nothing is cleared first, so the list's earlier contents stay.
 */
package app.sync

import android.database.sqlite.SQLiteDatabase

/**
 * 一章中有笔记的 Id，按起始节排列
 */
internal class ChapterNoteIdsLoader(
    private val bookId: Int,
    private val chapterId: Int,
    private val noteIds: MutableList<String>,
) : (SQLiteDatabase) -> Unit {
    override fun invoke(db: SQLiteDatabase) {
        // IsDeleted<>1 also drops rows where IsDeleted is NULL, because that comparison is not
        // true in SQL.
        val cursor = db.rawQuery("select distinct b.FromVerseId,NoteId from Note a, Relation b where IsDeleted<>1 and a.Id=b.NoteId and b.BookId=$bookId and b.ChapterId=$chapterId order by FromVerseId", null)
        while (cursor.moveToNext()) {
            noteIds.add(cursor.getString(cursor.getColumnIndex("NoteId")))
        }
        cursor.close()
    }
}
