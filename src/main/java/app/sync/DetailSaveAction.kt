/*
 * Saves one day's progress for a plan into the details table and reports success through a shared
 * BooleanRef. A lookup by PlanId and Day chooses between update and insert. Both paths write the
 * current UpdateTime, the given local timestamp as lts, and sts 0, which makes the row a candidate
 * for SyncLoader's unsynced query.
 */
package app.sync

import android.database.sqlite.SQLiteDatabase
import app.util.DateUtils
import com.cz.bible2.model.entity.Plan
import kotlin.jvm.internal.Ref
import database.SqlHelper

class DetailSaveAction(
    private val result: Ref.BooleanRef,
    private val repository: PlanRepository,
    private val plan: Plan,
    private val day: Int,
    private val finishedNumbers: String,
    private val state: Ref.IntRef,
    private val localTimestamp: Int
) : (SQLiteDatabase) -> Unit {
    fun saveDetail(db: SQLiteDatabase) {
        // Day is converted to a string to match the other query argument.
        val exists = repository.openRecordDb().queryExists(
            "select * from Details where PlanId=? and Day=?",
            arrayOf(plan.id, day.toString())
        )
        // Update the existing day row, otherwise insert a new one
        result.element = if (exists) {
            // Success means at least one row was changed; an update matching zero rows sets the
            // flag to false.
            SqlHelper.update(
                db, repository.detailsTable, "FinishedNumbers" to finishedNumbers,
                "State" to state.element,
                "UpdateTime" to DateUtils.now(), "lts" to localTimestamp,
                "sts" to 0
            ).whereArgs("PlanId={PlanId} and Day={Day}", "PlanId" to plan.id, "Day" to day)
                .exec() > 0
        } else {
            // For an insert, any result above zero counts as success.
            SqlHelper.insert(
                db, repository.detailsTable, "PlanId" to plan.id,
                "Day" to day, "FinishedNumbers" to finishedNumbers,
                "State" to state.element,
                "UpdateTime" to DateUtils.now(), "lts" to localTimestamp,
                "sts" to 0
            ) > 0
        }

    }

    override fun invoke(db: SQLiteDatabase) {
        saveDetail(db)
    }

}
