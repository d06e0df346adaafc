package app.sync

import api.ApiClient2
import com.cz.bible2.model.entity.ActionResult
import com.cz.bible2.model.entity.PlanRecord

/**
 * Sends the start record of a plan.
 */
internal suspend fun saveRecordSuspend(data: PlanRecord): ActionResult<String> {
    return ApiClient2.planApi.startPlan(data)
}
