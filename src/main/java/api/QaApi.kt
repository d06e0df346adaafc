package api

import com.cz.bible2.model.entity.ActionResult
import com.cz.bible2.model.entity.QAScore
import com.cz.bible2.model.entity.QATop

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * Retrofit接口：竞赛数据API
 */
interface QaApi {
    // 开始测试
    @GET("qa/start")
    suspend fun startQaSession(
        @Header("loginName") loginName: String
    ): ActionResult<String>

    // 更新分数
    @POST("qa/update")
    suspend fun updateScore(@Body data: QAScore): ActionResult<String>

    // 获取top数据
    @GET("qa/top")
    suspend fun getTopScores(): ActionResult<List<QATop>>

    // 获取我的分数
    @GET("qa/myscore")
    suspend fun getMyScore(
        @Header("loginName") loginName: String
    ): ActionResult<QAScore>
}
