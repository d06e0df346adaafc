package app.sync

import api.ApiClient2
import com.cz.bible2.model.entity.ActionResult
import com.cz.bible2.model.entity.RecordDetail

/**
 * Sends one day's reading state of a plan.
 */
internal suspend fun recordUploader(data: RecordDetail): ActionResult<String> {
    return ApiClient2.planApi.updatePlan(data)
}
