/*
 * Declares Retrofit suspend endpoints for account login, creation, deletion, password and phone
 * management, and logins through third-party authorized accounts. Most identifiers and credentials
 * travel as HTTP headers. Only the authorized login lookup uses query parameters, and the two
 * create calls send a JSON body. Each call returns an ActionResult whose type parameter is the
 * payload. Proxies come from ApiClient.createService, which supplies the base URL and Gson
 * conversion.
 */
package api

import com.cz.bible2.model.entity.ActionResult
import com.cz.bible2.model.entity.Authorized
import com.cz.bible2.model.entity.LoginResult

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface AccountApi {
    /**
     * All three credentials are sent as headers on a GET, so callers pass both loginName and
     * phoneNumber even when only one of them identifies the account.
     */
    @GET("account/login")
    suspend fun login(
        @Header("loginName") loginName: String,
        @Header("phoneNumber") phoneNumber: String,
        @Header("password") password: String
    ): ActionResult<LoginResult>

    /**
     * The request body uses the same LoginResult type that the response carries.
     */
    @POST("account")
    suspend fun createAccount(@Body data: LoginResult): ActionResult<LoginResult>

    /**
     * The account is named twice, by loginName and by numeric id, both as headers.
     */
    @POST("account/delete")
    suspend fun deleteAccount(
        @Header("loginName") loginName: String,
        @Header("id") accountId: Int
    ): ActionResult<Int>

    @POST("account/modifyPassword")
    suspend fun modifyPassword(
        @Header("loginName") loginName: String,
        @Header("password") password: String,
        @Header("newPassword") newPassword: String
    ): ActionResult<Int>

    /**
     * Only the phone number identifies the account; the payload is a string.
     */
    @POST("account/resetPassword")
    suspend fun resetPassword(@Header("phoneNumber") phoneNumber: String): ActionResult<String>

    @POST("account/phone/binding")
    suspend fun bindPhone(
        @Header("loginName") loginName: String,
        @Header("phoneNumber") phoneNumber: String
    ): ActionResult<String>

    @POST("account/phone/unbinding")
    suspend fun unbindPhone(
        @Header("loginName") loginName: String,
        @Header("phoneNumber") phoneNumber: String
    ): ActionResult<String>

    @GET("account/phone/check")
    suspend fun checkPhone(@Header("phoneNumber") phoneNumber: String): ActionResult<Boolean>

    /**
     * Unlike the other authorized calls, this lookup puts platformType and openId in the query
     * string, not in headers.
     */
    @GET("account/authorized/login")
    suspend fun loginAuthorized(
        @Query("platformType") platformType: String,
        @Query("openId") openId: String
    ): ActionResult<LoginResult>

    @POST("account/authorized/create")
    suspend fun createAuthorized(@Body data: Authorized): ActionResult<LoginResult>

    /**
     * Binding and unbinding take the same three headers and differ only in path.
     */
    @POST("account/authorized/binding")
    suspend fun bindAuthorized(
        @Header("platformType") platformType: String,
        @Header("loginName") loginName: String,
        @Header("openId") openId: String
    ): ActionResult<String>

    @POST("account/authorized/unbinding")
    suspend fun unbindAuthorized(
        @Header("platformType") platformType: String,
        @Header("loginName") loginName: String,
        @Header("openId") openId: String
    ): ActionResult<String>
}
