/*
 * Writes one day's detail record into the details table, keyed by plan id and day. It updates an
 * existing row or inserts a new one. Both paths stamp UpdateTime with the current time and copy
 * the record's own lts and sts, so sts keeps the given value instead of being reset to 0 as in
 * DetailSaveAction.
 */
package app.sync

import android.database.sqlite.SQLiteDatabase
import app.util.DateUtils
import com.cz.bible2.model.entity.RecordDetail
import database.SqlHelper

class RecordDetailUpsert(
    private val repository: PlanRepository,
    private val record: RecordDetail
) : (SQLiteDatabase) -> Any {
    override fun invoke(db: SQLiteDatabase): Any {
        val exists = repository.openRecordDb().queryExists(
            "select * from Details where PlanId=? and Day=?",
            arrayOf(record.planId, record.day.toString())
        )
        // Returns the updated row count or the inserted row id
        return if (exists) {
            // The update leaves PlanId and Day alone because they identify the row; only progress
            // fields and timestamps change.
            SqlHelper.update(
                db, repository.detailsTable,
                "FinishedNumbers" to record.finishedNumbers,
                "State" to record.state, "UpdateTime" to DateUtils.now(),
                "lts" to record.localTimestamp,
                "sts" to record.serverTimestamp
            ).whereArgs(
                "PlanId={PlanId} and Day={Day}", "PlanId" to record.planId, "Day" to record.day
            ).exec()
        } else {
            SqlHelper.insert(
                db, repository.detailsTable, "PlanId" to record.planId,
                "Day" to record.day, "FinishedNumbers" to record.finishedNumbers,
                "State" to record.state, "UpdateTime" to DateUtils.now(),
                "lts" to record.localTimestamp,
                "sts" to record.serverTimestamp
            )
        }

    }
}
