/*
 * Puts the first column of the first row into note.content; an empty cursor leaves the note
 * unchanged.
 */
package app.sync

import android.database.Cursor
import com.cz.bible2.model.entity.Note

internal class NoteContentReader(
    private val note: Note,
) : (Cursor) -> Unit {
    override fun invoke(cursor: Cursor) {
        if (cursor.moveToNext()) {
            note.content = cursor.getString(0)
        }
    }
}
