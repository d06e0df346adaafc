/*
 * Uploads plan sync data for an id through the plan API.
 */
package app.sync

import api.ApiClient2
import com.cz.bible2.model.entity.ActionResult
import com.cz.bible2.model.entity.PlanSync

suspend fun planSyncUploadCall(id: String, req: PlanSync): ActionResult<String>{
    return ApiClient2.planApi.uploadPlan(id, req)
}
