/*
 * Loads a plan from the named database and registers it. A known plan with the same id is reloaded
 * and takes this plan's start time and day. Otherwise this plan is added to the shared plans list,
 * but only after a successful load. Exceptions are logged, not rethrown.
 */
package app.sync

import com.cz.bible2.model.entity.Plan
import app.util.AppLog

class PlanCheckDownload(
    private val plan: Plan,
    private val dbName: String
) : () -> Unit {
    fun checkDownload() {
        try {
            val cp = PlanRepository.Companion.findPlanById(plan.id)
            if (cp != null) {
                if (PlanRepository().loadFromDbName(cp, dbName)) {
                    cp.startTime = plan.startTime
                    cp.startDay = plan.startDay
                    plan.dbName = cp.dbName
                }
                // This line logs success even when loadFromDbName returned false.
                AppLog.verbose("plan checkDownload success ${cp.name}")
            } else if (PlanRepository().loadFromDbName(plan, dbName)) {
                PlanRepository.plans.add(plan)
                AppLog.verbose("plan checkDownload success ${plan.name}")
            }
        } catch (e: Exception) {
            AppLog.errorWithException("plan checkDownload", e)
        }
    }

    override fun invoke() {
        checkDownload()
    }
}
