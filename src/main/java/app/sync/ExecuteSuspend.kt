package app.sync

import api.ApiClient2
import com.cz.bible2.model.entity.ActionResult

/**
 * Tells the server that loginName stopped the plan planId.
 */
internal suspend fun executeSuspend(loginName: String, planId: String): ActionResult<String> {
    return ApiClient2.planApi.stopPlan(loginName, planId)
}
