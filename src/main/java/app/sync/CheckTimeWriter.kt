/*
 * Stores the shared check time as a name/value row in the metadata table. It asks the repository's
 * note database whether a checktime row exists, then updates that row or inserts a new one through
 * the passed db.
 */
package app.sync

import android.database.sqlite.SQLiteDatabase
import app.database.DatabaseHelper
import kotlin.jvm.internal.Ref
import database.SqlHelper

internal class CheckTimeWriter(
    private val repository: NoteRepository,
    private val checkTime: Ref.IntRef,
) : (SQLiteDatabase) -> Any {
    override fun invoke(db: SQLiteDatabase): Any {
        // Updates the stored check time, or inserts the row when it does not exist yet.
        val sql = "select * from metadata where name='checktime'"
        // The existence check reads from the repository's note database while the write goes
        // through db, so the choice between update and insert is right only when both refer to the
        // same store.
        return if (repository.getNoteDatabase().queryExists( sql)) {
            SqlHelper.update(
                db,
                repository.metadataTable,
                "value" to checkTime.element,
            ).whereSimple("name='checktime'").exec()
        } else {
            SqlHelper.insert(
                db,
                repository.metadataTable,
                "name" to "checktime",
                "value" to checkTime.element,
            )
        }
    }
}
