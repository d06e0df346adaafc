package api

import com.cz.bible2.model.entity.ActionResult

import retrofit2.http.Header
import retrofit2.http.POST

/**
 * Retrofit接口：支付API
 */
interface PaymentApi {
    // 支付绑定
    @POST("payment/binding")
    suspend fun bindPayment(
        @Header("loginName") loginName: String,
        @Header("phoneNumber") phoneNumber: String
    ): ActionResult<String>
}
