/*
 * Writes note.tag into the tag column of the note-table rows whose ID matches note.id, and returns
 * the Int produced by exec.
 */
package app.sync

import android.database.sqlite.SQLiteDatabase
import com.cz.bible2.model.entity.Note
import database.SqlHelper

internal class NoteTagUpdateAction(
    private val repository: NoteRepository,
    private val note: Note,
) : (SQLiteDatabase) -> Int {
    override fun invoke(db: SQLiteDatabase): Int {
        return SqlHelper.update(
            db,
            repository.noteTable,
            "tag" to note.tag,
        ).whereArgs("ID={Id}", "Id" to note.id).exec()
    }
}
