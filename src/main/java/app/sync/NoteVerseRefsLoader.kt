/*
 * Appends one NoteRelation for each distinct pair of start verse and note in the chapter, carrying
 * noteId and fromVerseId, ordered by start verse. Deleted notes are excluded.
 */
package app.sync

import android.database.sqlite.SQLiteDatabase

/**
 * 一章中有笔记的经文：每条关系的起始节与笔记 Id
 */
internal class NoteVerseRefsLoader(
    private val bookId: Int,
    private val chapterId: Int,
    private val relations: MutableList<NoteRepository.NoteRelation>,
) : (SQLiteDatabase) -> Unit {
    override fun invoke(db: SQLiteDatabase) {
        val cursor = db.rawQuery("select distinct b.FromVerseId,NoteId from Note a, Relation b where IsDeleted<>1 and a.Id=b.NoteId and b.BookId=$bookId and b.ChapterId=$chapterId order by FromVerseId", null)
        var relation: NoteRepository.NoteRelation
        while (cursor.moveToNext()) {
            // A fresh NoteRelation is needed for each row, because reusing one object would leave
            // every list entry pointing at the last row.
            relation = NoteRepository.NoteRelation()
            relation.noteId = cursor.getString(cursor.getColumnIndex("NoteId"))
            relation.fromVerseId = cursor.getInt(cursor.getColumnIndex("FromVerseId"))
            relations.add(relation)
        }
        cursor.close()
    }
}
