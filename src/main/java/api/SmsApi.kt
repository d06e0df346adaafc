package api

import com.cz.bible2.model.entity.ActionResult

import retrofit2.http.GET
import retrofit2.http.Header

/**
 * Retrofit接口：短信API
 */
interface SmsApi {
    // 请求短信
    @GET("sms/request")
    suspend fun requestSms(
        @Header("phoneNumber") phoneNumber: String,
        @Header("deviceId") deviceId: String
    ): ActionResult<String>

    // 提交短信
    @GET("sms/commit")
    suspend fun commitSms(
        @Header("phoneNumber") phoneNumber: String,
        @Header("code") code: String
    ): ActionResult<String>
}
