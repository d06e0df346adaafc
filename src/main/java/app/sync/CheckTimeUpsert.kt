/*
 * Writes the check time held in a shared IntRef to the metadata row named checktime. It updates
 * that row when it already exists and inserts it otherwise.
 */
package app.sync

import android.database.sqlite.SQLiteDatabase
import kotlin.jvm.internal.Ref
import database.SqlHelper

class CheckTimeUpsert(
    private val repository: PlanRepository,
    private val checkTime: Ref.IntRef
) : (SQLiteDatabase) -> Any {
    override fun invoke(db: SQLiteDatabase): Any {
        val exists = repository.openRecordDb()
            .queryExists("select * from metadata where name='checktime'")
        // The existence check above goes through repository.openRecordDb(), not the db argument.
        // The result is whatever update exec or insert returns, hence the Any type.
        return if (exists) {
            SqlHelper.update(db, repository.metadataTable, "value" to checkTime.element)
                .whereSimple("name='checktime'")
                .exec()
        } else {
            SqlHelper.insert(
                db, repository.metadataTable,
                "name" to "checktime",
                "value" to checkTime.element
            )
        }
    }

}
