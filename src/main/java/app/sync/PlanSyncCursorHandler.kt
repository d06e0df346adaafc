/*
 * Reconciles plan rows from the database with the in-memory plans in PlanRepository and with the
 * plan files held in loader.planFiles. Each row updates or creates a Plan, and its FileName is
 * then matched against those files. A matched file is removed from the list, so any file left
 * afterwards matched no row's FileName. Row fixes are not run here but appended as SQL text to the
 * shared statements list.
 */
package app.sync

import android.database.Cursor
import android.database.DatabaseUtils
import android.text.TextUtils
import com.cz.bible2.model.entity.Plan

internal class PlanSyncCursorHandler(
    private val loader: GlobalLoader,
    private val statements: MutableList<String>
) : (Cursor) -> Unit {
    override fun invoke(cursor: Cursor) {
        cursor.syncPlans(loader, statements)
    }
}

// Merges plan rows into the known plans and queues SQL fixes for missing or changed plan files.
private fun Cursor.syncPlans(
    loader: GlobalLoader,
    statements: MutableList<String>
) {
    // Indices follow the select in PlanRowsLoader: 5 is p, 6 Days, 7 Version, 8 FileName and 9
    // FileTime.
    while (moveToNext()) {
        val id: String = getString(0)
        val isPublic = getInt(5) == 1
        // An unknown id gets a new Plan, which is added to PlanRepository.plans before its fields
        // are filled in.
        val plan = PlanRepository.findPlanById(id)
            ?: Plan().also { newPlan ->
                newPlan.id = id
                PlanRepository.plans.add(newPlan)
            }

        plan.setPublic(isPublic)
        plan.name = getString(1)
        plan.onlineVersion = getInt(2)
        plan.description = getString(3)
        plan.remark = getString(4)
        plan.days = getInt(6)
        plan.currentVersion = getInt(7)

        val dbName = getString(8)
        val dbTime = getLong(9)

        // A row with an empty FileName skips file matching and queues no statement.
        if (!TextUtils.isEmpty(dbName)) {
            plan.dbName = ""
            for (planFile in loader.planFiles) {
                // The path comparison ignores case, and the first match wins.
                if (planFile.absolutePath.equals(dbName, true)) {
                    plan.dbName = dbName
                    // A changed modification time makes the plan manager load the plan from that
                    // file, and the queued update reads currentVersion only after that call.
                    if (dbTime != planFile.lastModified()) {
                        loader.planManager.loadFromDbName(plan, dbName)
                        statements += "update Plan set Version=${plan.currentVersion},FileTime=${planFile.lastModified()} where id=${DatabaseUtils.sqlEscapeString("${plan.id}")}"
                    }

                    // Removing the file and breaking at once means the loop never advances its
                    // iterator past the change.
                    loader.planFiles.remove(planFile)
                    break
                }
            }

            // The name set in an earlier pass is cleared above, so only a match in this pass skips this.
            if (TextUtils.isEmpty(plan.dbName)) {
                // For example, onlineVersion 3 keeps the row but clears its file fields, while
                // onlineVersion 0 deletes the row.
                if (plan.onlineVersion > 0) {
                    statements += "update Plan set FileName='',Version=0,FileTime=0 where id=${DatabaseUtils.sqlEscapeString("${plan.id}")}"
                } else {
                    statements += "delete from Plan where id=${DatabaseUtils.sqlEscapeString("${plan.id}")}"
                }
            }
        }
    }
}
