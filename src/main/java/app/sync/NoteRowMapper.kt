/*
 * Turns each cursor row into a Note and appends it to NoteRepository.notes. Every column is read
 * by name, so the order of the columns in the query does not matter.
 */
package app.sync

import android.database.Cursor
import app.util.DateUtils
import com.cz.bible2.model.entity.Note

/**
 * Appends to the shared NoteRepository.notes list without clearing it, so running twice over
 * the same rows adds duplicates. CT and MT are parsed through DateUtils.parseDateTime.
 */
internal object NoteRowMapper : (Cursor) -> Unit {
    /**
     * Each column index is looked up again for every row. All twelve named columns must be
     * present, because getColumnIndex returns -1 for a missing name and reading index -1 fails.
     */
    override fun invoke(cursor: Cursor) {
        // The loop starts from the cursor's current position, so a cursor already moved forward
        // maps only the rows after that point.
        while (cursor.moveToNext()) {
            val note = Note()
            note.id = cursor.getString(cursor.getColumnIndex("Id"))
            note.bookId = cursor.getInt(cursor.getColumnIndex("BookId"))
            note.chapterId = cursor.getInt(cursor.getColumnIndex("ChapterId"))
            note.bibleName = cursor.getString(cursor.getColumnIndex("BibleName"))
            note.title = cursor.getString(cursor.getColumnIndex("Title"))
            note.verses = cursor.getString(cursor.getColumnIndex("Verses"))
            note.shortVerses = cursor.getString(cursor.getColumnIndex("ShortVerses"))
            note.verseContent = cursor.getString(cursor.getColumnIndex("VerseContent"))
            note.content = cursor.getString(cursor.getColumnIndex("Content"))
            note.createTime = DateUtils.parseDateTime(cursor.getString(cursor.getColumnIndex("CT")))
            note.modifyTime = DateUtils.parseDateTime(cursor.getString(cursor.getColumnIndex("MT")))
            note.tag = cursor.getString(cursor.getColumnIndex("Tag"))
            NoteRepository.notes.add(note)
        }
    }
}
