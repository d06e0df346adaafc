/*
 * Runs phone-number verification for binding, unbinding and password reset. Phone strings may
 * carry an international prefix before a "*"; that prefix is parsed by parseCountryCode, and 86 is
 * used when there is none. requestSms validates the number, stores countryCode and phoneNumber,
 * clears both LiveData flags and opens code entry through DeviceState, first asking the server
 * whether the number is already bound unless the type is unbinding. bindPhone then makes the final
 * repository call for the chosen type and reports the result through toasts, the callback and, for
 * resets, resultLiveData.
 */
package com.cz.bible2.ui.login

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.cz.base.BaseViewModel
import com.cz.bible2.App
import com.cz.bible2.R
import app.util2.OnlineConfig
import app.result.SyncResult
import device.DeviceState
import login.BindingDialog
import app.util.NetworkUtils
import sync.SyncRepository

class SMSViewModel : BaseViewModel() {
    /**
     * Written only by requestSms and read there when building the DeviceState call.
     */
    private var countryCode = 0
    val codeVerified = MutableLiveData<Boolean>()
    val phoneBound = MutableLiveData<Boolean>()
    val resultLiveData = MutableLiveData<String>()
    private var phoneNumber = ""
    private val repository = SyncRepository()

    /**
     * The config regex, or the fallback when it is empty, must match the whole string: the
     * fallback accepts 11 digits starting with 1 followed by 3, 4, 5, 7 or 8. A null or empty
     * input returns false.
     */
    fun isValidPhone(mobiles: String?): Boolean {
        var regex = OnlineConfig.getConfig("PhoneRegex")
        if (TextUtils.isEmpty(regex))
            regex = "^[1][34578]\\d{9}$"
        return if (TextUtils.isEmpty(mobiles)) {
            false
        } else mobiles!!.matches(Regex(regex!!))
    }

    /**
     * The number is not validated here; if tel has no "*" or more than one, the whole string is
     * sent with area code 86.
     */
    fun sendVerifyCode(tel: String, code: String) {
        if (!NetworkUtils.isConnected()) {
            toastMessage.postValue(resources.getString(R.string.network_not_available))
            return
        }
        // 格式：国际电话区号*手机号码
        var areaCode = 86
        var targetTel = tel
        tel.split("*").run {
            when (size) {
                // "*" 号分割两段，说明包含国际电话区号
                2 -> {
                    areaCode = parseCountryCode(this[0])
                    targetTel = this[1]
                }
            }
        }
        DeviceState.sendSms("$areaCode", targetTel, code)
    }

    /**
     * Removes every "+", then trims characters at or below space from both ends, like String.trim.
     * Any failure, including null, empty or non-digit input, returns 0.
     */
    fun parseCountryCode(country: String?): Int {
        try {
            var str = country!!.replace("+", "")
            var left = 0
            var right = str.length - 1
            var startedTrim = false
            // While startedTrim is false, the loop skips leading blanks; at the first non-blank it
            // switches to scanning back from the right end.
            while (left <= right) {
                val v = str[if (startedTrim) right else left]
                val isCodeEmptyEnd = v <= ' '
                if (startedTrim) {
                    if (!isCodeEmptyEnd) break
                    right--
                } else {
                    if (!isCodeEmptyEnd) {
                        startedTrim = true
                        continue
                    }
                    left++
                }
            }
            // Example: " +852 " becomes " 852 ", left=1, right=3, giving "852" and 852.
            str = str.subSequence(left, right + 1).toString()
            return str.toInt()
        } catch (ignored: Exception) {
        }
        return 0
    }

    /**
     * @param tel       全号码，格式：（国家码 * 电话号码）
     */
    fun requestSms(tel: String, type: BindingDialog.Type) {
        // 格式：国际电话区号*手机号码
        var targetTel = ""
        countryCode = 86// 默认国内电话区号
        // Splitting never yields an empty list, so the else branch covers two or more "*". Only
        // the plain-number case is checked with isValidPhone; a number after a prefix is accepted
        // as is.
        tel.split("*").let {
            when {
                it.size == 2 -> {
                    // "*" 号分割两段，说明包含国际电话区号
                    countryCode = parseCountryCode(it[0])
                    targetTel = it[1]
                }
                it.size == 1 -> {
                    targetTel = tel
                    if (!isValidPhone(targetTel)) {
                        toastMessage.postValue("请输入有效的手机号码")
                        return
                    }
                }
                else -> {
                    toastMessage.postValue("格式错误")
                    return
                }
            }
        }
        if (!NetworkUtils.isConnected()) {
            toastMessage.postValue(resources.getString(R.string.network_not_available))
            return
        }
        phoneNumber = targetTel
        // Both flags are reset before the asynchronous check so observers do not act on a previous
        // request's values.
        codeVerified.postValue(false)
        phoneBound.postValue(false)
        // 解绑
        if (type == BindingDialog.Type.Unbinding) {
            // Unbinding opens code entry at once, without the bound check.
            DeviceState.showVerifyCode("$countryCode", phoneNumber)
            return
        }
        // 绑定或者重置密码
        launch {
            when (val result = repository.checkPhoneBound(phoneNumber)) {
                is SyncResult.Success -> {
                    val alreadyBound = result.data
                    // 已经被其他账号绑定的手机号码
                    var canBindPhone = true
                    // Binding needs a number that is not yet bound, and resetting a password needs
                    // one that is. Any other result goes on to code entry.
                    if (alreadyBound && type == BindingDialog.Type.Binding) {
                        toastMessage.postValue("您输入的手机号码已被绑定过")
                        canBindPhone = false
                    } else if (!alreadyBound && type == BindingDialog.Type.ResetPassword) {
                        toastMessage.postValue("您输入的手机号码尚未绑定过")
                        canBindPhone = false
                    }
                    // 向服务器请求验证码
                    if (canBindPhone) {
                        DeviceState.showVerifyCode("$countryCode", phoneNumber)
                    } else {
                        // A rejected number sets both flags to true.
                        codeVerified.postValue(true)
                        if (type != BindingDialog.Type.Unbinding) {
                            phoneBound.postValue(true)
                        }
                    }
                }
                is SyncResult.Failure -> {
                    // On failure only the message is shown, and both flags stay false.
                    toastMessage.postValue(result.exception.message)
                }
                else -> {}
            }
        }
    }

    /**
     * The phoneNumber parameter shadows the field, so the number stored by requestSms is not used
     * here. onResult is called from inside the launched coroutine.
     */
    fun bindPhone(
        phoneNumber: String,
        type: BindingDialog.Type,
        onResult: (
            result: Boolean,
        ) -> Unit,
    ) {
        launch {
            when (type) {
                BindingDialog.Type.Binding -> {
                    when (val result = repository.bindPhone(
                        App.loginName,
                        phoneNumber
                    )) {
                        is SyncResult.Success -> {
                            // Keeps the cached login in step with the server; this throws if there
                            // is no current login.
                            LoginViewModel.currentLogin!!.phoneNumber = phoneNumber
                            toastMessage.postValue("绑定成功")
                            onResult.invoke(true)
                        }
                        is SyncResult.Failure -> {
                            toastMessage.postValue(result.exception.message)
                            onResult.invoke(false)
                        }
                    }
                }
                BindingDialog.Type.Unbinding -> {
                    when (val result = repository.unbindPhone(
                        App.loginName,
                        phoneNumber
                    )) {
                        is SyncResult.Success -> {
                            LoginViewModel.currentLogin!!.phoneNumber = ""
                            toastMessage.postValue("解绑成功")
                            onResult.invoke(true)
                        }
                        is SyncResult.Failure -> {
                            toastMessage.postValue(result.exception.message)
                            onResult.invoke(false)
                        }
                    }
                }
                BindingDialog.Type.ResetPassword -> {
                    when (val result = repository.resetPassword(phoneNumber)) {
                        is SyncResult.Success -> {
                            // The string returned by the server for the reset is handed to
                            // observers unchanged.
                            resultLiveData.postValue(result.data)
                            onResult.invoke(true)
                        }
                        is SyncResult.Failure -> {
                            toastMessage.postValue(result.exception.message)
                            onResult.invoke(false)
                        }
                    }
                }
            }
        }
    }
}
