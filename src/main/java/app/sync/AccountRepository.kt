/*
 * Account operations against the server. Each method makes one ApiClient2.accountApi call inside
 * safeApiCallForResult, which is inherited from SafeApiCall, and returns a SyncResult instead of
 * the raw response. The repository holds no state, so calls are independent and may run in any
 * order. Callers then unwrap Success or Failure.
 */
package app.sync

import api.ApiClient2
import app.result.SyncResult
import com.cz.bible2.model.entity.Authorized
import com.cz.bible2.model.entity.LoginResult

/**
 * 账号：注册或修改资料、登录、改密码、注销，以及第三方（QQ）账号的登录、注册与绑定
 */
class AccountRepository : SafeApiCall() {
    suspend fun login(loginName: String, phoneNumber: String, password: String): SyncResult<LoginResult> =
        safeApiCallForResult { ApiClient2.accountApi.login(loginName, phoneNumber, password) }

    /**
     * Sends the whole LoginResult as the account to create and returns the server's LoginResult.
     */
    suspend fun submit(login: LoginResult): SyncResult<LoginResult> =
        safeApiCallForResult { ApiClient2.accountApi.createAccount(login) }

    suspend fun deleteAccount(loginName: String, id: Int): SyncResult<Int> =
        safeApiCallForResult { ApiClient2.accountApi.deleteAccount(loginName, id) }

    suspend fun changePassword(loginName: String, password: String, newPassword: String): SyncResult<Int> =
        safeApiCallForResult { ApiClient2.accountApi.modifyPassword(loginName, password, newPassword) }

    /**
     * Third-party login sends only the platform type and openId, with no password.
     */
    suspend fun loginByUnionId(platformType: String, openId: String): SyncResult<LoginResult> =
        safeApiCallForResult { ApiClient2.accountApi.loginAuthorized(platformType, openId) }

    suspend fun registerAuthorized(authorized: Authorized): SyncResult<LoginResult> =
        safeApiCallForResult { ApiClient2.accountApi.createAuthorized(authorized) }

    suspend fun bindQq(platformType: String, loginName: String, openId: String): SyncResult<String> =
        safeApiCallForResult { ApiClient2.accountApi.bindAuthorized(platformType, loginName, openId) }

    suspend fun unbindQq(platformType: String, loginName: String, openId: String): SyncResult<String> =
        safeApiCallForResult { ApiClient2.accountApi.unbindAuthorized(platformType, loginName, openId) }
}
