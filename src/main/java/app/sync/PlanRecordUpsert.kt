/*
 * Writes one plan record into the plan table, keyed by plan id. An existing row gets new start
 * time, start day, timestamps and name; a missing row is inserted together with its id. Unlike
 * DetailSaveAction, sts is copied from the record rather than reset to 0.
 */
package app.sync

import android.database.sqlite.SQLiteDatabase
import com.cz.bible2.model.entity.PlanRecord
import database.SqlHelper

class PlanRecordUpsert(
    private val repository: PlanRepository,
    private val pr: PlanRecord
) : (SQLiteDatabase) -> Any {
    override fun invoke(db: SQLiteDatabase): Any {
        // The existence check uses the repository's record database, not the db argument.
        val exists = repository.openRecordDb().queryExists(
            "select * from Plan where Id=?",
            arrayOf(pr.planId)
        )
        // Returns the updated row count or the inserted row id
        return if (exists) {
            SqlHelper.update(
                db, repository.planTable, "StartTime" to pr.startTime,
                "StartDay" to pr.startDay, "lts" to pr.localTimestamp,
                "sts" to pr.serverTimestamp, "Name" to pr.planName
            ).whereArgs("Id={Id}", "Id" to pr.planId)
                .exec()
        } else {
            SqlHelper.insert(
                db, repository.planTable, "Id" to pr.planId,
                "StartTime" to pr.startTime,
                "StartDay" to pr.startDay, "lts" to pr.localTimestamp,
                "sts" to pr.serverTimestamp, "Name" to pr.planName
            )
        }
    }
}
