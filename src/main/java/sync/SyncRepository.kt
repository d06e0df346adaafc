/*
 * Wraps four account endpoints of ApiClient2.accountApi in safeApiCallForResult so that callers
 * get a SyncResult rather than the raw call. The phone check yields a Boolean, and binding,
 * unbinding and reset yield a String.
 */
package sync

import api.ApiClient2
import app.result.SyncResult
import app.sync.SafeApiCall

/**
 * 手机号码的绑定、解绑与凭短信验证码重置密码（account/phone/check|binding|unbinding、account/resetPassword）。
 */
class SyncRepository : SafeApiCall() {

    suspend fun checkPhoneBound(phoneNumber: String): SyncResult<Boolean> =
        safeApiCallForResult { ApiClient2.accountApi.checkPhone(phoneNumber) }

    suspend fun bindPhone(loginName: String, phoneNumber: String): SyncResult<String> =
        safeApiCallForResult { ApiClient2.accountApi.bindPhone(loginName, phoneNumber) }

    suspend fun unbindPhone(loginName: String, phoneNumber: String): SyncResult<String> =
        safeApiCallForResult { ApiClient2.accountApi.unbindPhone(loginName, phoneNumber) }

    /**
     * Only the phone number is sent here, no login name.
     */
    suspend fun resetPassword(phoneNumber: String): SyncResult<String> =
        safeApiCallForResult { ApiClient2.accountApi.resetPassword(phoneNumber) }
}
