/*
 * Calls the payment API's bindPayment with the login name and sn through the inherited
 * safeApiCallForResult wrapper.
 */
package app.sync

import api.ApiClient2
import app.result.SyncResult

class LoginRepository : SafeApiCall() {

    suspend fun login(loginName: String, sn: String) : SyncResult<String> {
        return safeApiCallForResult {
            ApiClient2.paymentApi.bindPayment(loginName, sn)
        }
    }
}
