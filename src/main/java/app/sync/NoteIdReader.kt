/*
 * Appends one Note per cursor row to the caller's list, and this reader fills only its id from the
 * Id column.
 */
package app.sync

import android.database.Cursor
import com.cz.bible2.model.entity.Note

internal class NoteIdReader(
    private val notes: MutableList<Note>,
) : (Cursor) -> Unit {
    override fun invoke(cursor: Cursor) {
        while (cursor.moveToNext()) {
            val note = Note()
            note.id = cursor.getString(cursor.getColumnIndex("Id"))
            notes.add(note)
        }
    }
}
