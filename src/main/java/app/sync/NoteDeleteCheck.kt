/*
 * Removes the note's row from the repository's note table, binding note.id to the {Id}
 * placeholder. The shared flag becomes true only when at least one row was deleted.
 */
package app.sync

import android.database.sqlite.SQLiteDatabase
import com.cz.bible2.model.entity.Note
import kotlin.jvm.internal.Ref
import database.SqlHelper

internal class NoteDeleteCheck(
    private val deleted: Ref.BooleanRef,
    private val repository: NoteRepository,
    private val note: Note,
) : (SQLiteDatabase) -> Unit {
    override fun invoke(db: SQLiteDatabase) {
        deleted.element = SqlHelper.delete(
            db,
            repository.noteTable,
            "ID={Id}",
            "Id" to note.id,
        ) > 0
    }
}
