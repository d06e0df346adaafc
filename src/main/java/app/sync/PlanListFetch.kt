package app.sync

import api.ApiClient2
import com.cz.bible2.model.entity.ActionResult
import com.cz.bible2.model.entity.Plan

/**
 * Asks the server for the plans changed since ts.
 */
internal suspend fun planListFetch(ts: Int): ActionResult<List<Plan>> {
    return ApiClient2.planApi.getLatestPlans(ts)
}
