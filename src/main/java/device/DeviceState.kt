/*
 * Each request launches on Dispatchers.IO in GlobalScope and runs one SmsApi call from a freshly
 * created service. It hands the result message to listener on the main thread, together with the
 * event code. Failures are caught and delivered the same way.
 */
package device

import api.ApiClient2
import api.SmsApi
import app.util.DeviceUtils
import com.cz.bible2.App
import com.cz.bible2.model.entity.ActionResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 短信验证码服务（替身）：经本应用服务器的 sms/request 下发验证码、sms/commit 核对验证码；
 * 结果交给 listener（BindingDialog 收听），message 为空表示成功。
 */
object DeviceState {
    const val EVENT_GET_CODE = 1
    const val EVENT_SUBMIT_CODE = 2

    var listener: ((event: Int, message: String) -> Unit)? = null

    private val api: SmsApi
        get() = ApiClient2.createDefaultService(SmsApi::class.java)

    // 请求验证码
    @JvmStatic
    fun showVerifyCode(countryCode: String, phone: String) =
        request(EVENT_GET_CODE) { api.requestSms(phone, DeviceUtils.getOrCreateDeviceId()) }

    // 提交验证码
    @JvmStatic
    fun sendSms(countryCode: String, phone: String, code: String) =
        request(EVENT_SUBMIT_CODE) { api.commitSms(phone, code) }

    private fun request(event: Int, call: suspend () -> ActionResult<String>) {
        GlobalScope.launch(Dispatchers.IO) {
            val message = try {
                call().msg
            } catch (e: Exception) {
                // An exception without a message is reported with a fixed network-error text
                // instead.
                e.message ?: "网络错误"
            }
            // listener is read when the result arrives, and if it is null at that point the result
            // is dropped.
            App.runOnUiThread { listener?.invoke(event, message) }
        }
    }
}
