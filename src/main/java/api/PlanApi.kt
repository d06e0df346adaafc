package api

import com.cz.bible2.model.entity.ActionResult
import com.cz.bible2.model.entity.Plan
import com.cz.bible2.model.entity.PlanRecord
import com.cz.bible2.model.entity.PlanSync
import com.cz.bible2.model.entity.RecordDetail

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit接口：读经计划API
 */
interface PlanApi {
    // 获取最新计划列表
    @GET("plans/latest")
    suspend fun getLatestPlans(@Query("ts") time: Int): ActionResult<List<Plan>>

    // 开始计划
    @POST("plans/start")
    suspend fun startPlan(@Body data: PlanRecord): ActionResult<String>

    // 停止计划
    @POST("plans/stop")
    suspend fun stopPlan(
        @Header("loginName") loginName: String,
        @Query("planId") planId: String
    ): ActionResult<String>

    // 上传读经计划
    @POST("plans/upload")
    suspend fun uploadPlan(
        @Header("loginName") loginName: String,
        @Body data: PlanSync
    ): ActionResult<String>

    // 更新计划记录
    @POST("plans/update")
    suspend fun updatePlan(@Body data: RecordDetail): ActionResult<String>

    // 下载读经计划
    @GET("plans/download")
    suspend fun downloadPlan(
        @Header("loginName") loginName: String,
        @Query("ts") time: Int
    ): ActionResult<PlanSync>
}
