package app.sync

import android.database.sqlite.SQLiteDatabase
import api.ApiClient2
import app.database.DatabaseHelper
import app.result.SyncResult
import app.util.DateUtils
import com.cz.bible2.model.entity.Plan
import com.cz.bible2.model.entity.RecordDetail
import pa.b_2
import pa.k_2

class PlanRepository : SafeApiCall() {
    private val detailsTable = "Details"

    suspend fun uploadRecordDetail(detail: RecordDetail): SyncResult<String> {
        return safeApiCallForResult {
            ApiClient2.planApi.updatePlan(detail)
        }
    }

    /**
     * Builds this plan's detail rows in the database at dbPath. Days below lastDay end with State
     * 1; the rest keep State 0.
     */
    fun createPlanDetails(dbPath: String, plan: Plan, days: List<Int>, lastDay: Int) {
        DatabaseHelper.getInstance(dbPath).use(PlanInitAction(this, plan, days, lastDay))
    }

    // Recreates the plan's day rows; days before lastDay are marked as done (State = 1)
    private class PlanInitAction(
        private val repo: PlanRepository,
        private val plan: Plan,
        private val days: List<Int>,
        private val lastDay: Int
    ) : Function1<SQLiteDatabase, Unit> {
        override fun invoke(db: SQLiteDatabase) {
            runTransaction(db)
        }

        private fun runTransaction(db: SQLiteDatabase) {
            // The three steps run in order inside the one block passed to k_2.t: the PlanId match,
            // then one call per day, then the State step.
            k_2.t(db) { transaction ->
                k_2.g(
                    transaction,
                    repo.detailsTable,
                    "PlanId={planId}",
                    "planId" to plan.id
                )

                // An empty days list leaves only the other two steps. A repeated day is passed on
                // once per occurrence.
                for (day in days) {
                    k_2.m(
                        transaction,
                        repo.detailsTable,
                        "PlanId" to plan.id,
                        "Day" to day,
                        "FinishedNumbers" to "",
                        "State" to 0,
                        "UpdateTime" to "",
                        "lts" to DateUtils.getCurrentTimestamp(),
                        "sts" to 0
                    )
                }

                // When lastDay is 1 or less the State step is skipped. For example, lastDay 5 sets
                // State 1 where Day < 5 for this plan.
                if (lastDay > 1) {
                    b_2(transaction, repo.detailsTable,
                        arrayOf("State" to 1)
                    ).h(
                        "Day<{Day} and PlanId={PlanId}", "Day" to lastDay, "PlanId" to plan.id
                    ).a()
                }
            }
        }
    }
}
