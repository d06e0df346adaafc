/*
 * Downloads a plan's sync data from the plan API for an id and check time.
 */
package app.sync

import api.ApiClient2
import com.cz.bible2.model.entity.ActionResult
import com.cz.bible2.model.entity.PlanSync

suspend fun planSyncFetch(id: String, checkTime: Int): ActionResult<PlanSync> {
    return ApiClient2.planApi.downloadPlan(id, checkTime)
}
