/*
 * Gathers unsynced local changes into a PlanSync. First, plan rows with sts 0 go into records
 * through PlanRecordsReader; then detail rows with sts 0 go into details. The shared flag ends
 * true when either query returns at least one row.
 */
package app.sync

import android.database.sqlite.SQLiteDatabase
import com.cz.bible2.model.entity.PlanSync
import com.cz.bible2.model.entity.RecordDetail
import kotlin.jvm.internal.Ref
import database.SqlHelper

class SyncLoader(
    private val repository: PlanRepository,
    private val sync: PlanSync,
    private val result: Ref.BooleanRef
) : (SQLiteDatabase) -> Unit {
    fun loadSync(db: SQLiteDatabase) {
        // Collect plans and details not yet synced to the server (sts=0)
        val recordFlow = SqlHelper.select(
            db, repository.planTable,
            "Id", "Name", "StartDay", "StartTime", "lts"
        )
            .whereSimple("sts=0")
        recordFlow.exec(PlanRecordsReader(sync, result))
        // Details are taken only for plans with a non-empty StartTime. Plan is bracketed because
        // PLAN is an SQLite keyword.
        val cr = db.rawQuery(
            "select PlanId,Day,FinishedNumbers,State,d.lts from Details d,[Plan] p" +
                    " where d.PlanId=p.Id and p.StartTime<>'' and d.sts=0", null
        )
        while (cr.moveToNext()) {
            // Constructor order follows the select list: PlanId, Day, FinishedNumbers, State, lts.
            sync.details.add(
                RecordDetail(
                    cr.getString(0), cr.getInt(1), cr.getString(2),
                    cr.getInt(3), cr.getInt(4)
                )
            )
            result.element = true
        }
        cr.close()

    }

    override fun invoke(db: SQLiteDatabase) {
        loadSync(db)
    }
}
