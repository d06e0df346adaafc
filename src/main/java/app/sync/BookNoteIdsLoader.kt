/*
 * Appends to the caller's ids list the NoteId of each undeleted note related to bookId, ordered by
 * start verse.
 */
package app.sync

import android.database.sqlite.SQLiteDatabase

/**
 * 一卷书中有笔记的 Id，按起始节排列
 */
internal class BookNoteIdsLoader(
    private val bookId: Int,
    private val ids: MutableList<String>,
) : (SQLiteDatabase) -> Unit {
    override fun invoke(db: SQLiteDatabase) {
        // Distinct covers the pair of start verse and NoteId, so one note is added once for each
        // distinct start verse.
        val cursor = db.rawQuery("select distinct b.FromVerseId,NoteId from Note a, Relation b where IsDeleted<>1 and a.Id=b.NoteId and b.BookId=$bookId order by FromVerseId", null)
        while (cursor.moveToNext()) {
            ids.add(cursor.getString(cursor.getColumnIndex("NoteId")))
        }
        cursor.close()
    }
}
