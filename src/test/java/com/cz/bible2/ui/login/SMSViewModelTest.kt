package com.cz.bible2.ui.login

import api.ApiClient2
import com.cz.bible2.App
import com.cz.bible2.model.entity.LoginResult
import device.DeviceState
import kotlinx.coroutines.runBlocking
import login.BindingDialog
import login.StandInServer
import login.StandInServer.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.random.Random

/**
 * Job: bind and unbind a phone, reset the password by SMS code, against the stand-in server —
 * the view model and the SMS-code service as BindingDialog joins them.
 */
@RunWith(RobolectricTestRunner::class)
class SMSViewModelTest {
    // 登录状态是进程内的静态量：留给后面的测试一个未登录的 App
    @After
    fun logOut() = App.setLoggedIn(false)

    private val vm = SMSViewModel()
    private val phone = "139" + Random.nextInt(10000000, 99999999)
    private val events = mutableListOf<Pair<Int, String>>()

    @Before
    fun setUp() {
        StandInServer.use()
        val name = "sms" + Random.nextInt(1000000)
        LoginViewModel.currentLogin = runBlocking { ApiClient2.accountApi.createAccount(LoginResult(loginName = name, password = "pw1")) }.result
        App.loginWithPassword(name, "pw1")
        DeviceState.listener = { event, message -> events.add(event to message) }
    }

    private fun requestCode(type: BindingDialog.Type) {
        events.clear()
        vm.requestSms(phone, type)
        waitUntil { events.isNotEmpty() }
        assertEquals(DeviceState.EVENT_GET_CODE to "", events.last())
    }

    private fun submit(code: String, type: BindingDialog.Type): Boolean {
        events.clear()
        vm.sendVerifyCode(phone, code)
        waitUntil { events.isNotEmpty() }
        if (events.last().second.isNotEmpty()) return false
        var result: Boolean? = null
        vm.bindPhone(phone, type) { result = it }
        waitUntil { result != null }
        return result!!
    }

    @Test
    fun bindThenUnbindPhone() {
        vm.requestSms("12345", BindingDialog.Type.Binding)
        waitUntil { vm.toastMessage.value != null }
        assertEquals("请输入有效的手机号码", vm.toastMessage.value)

        requestCode(BindingDialog.Type.Binding)
        assertFalse(submit("0000000", BindingDialog.Type.Binding))
        assertEquals(DeviceState.EVENT_SUBMIT_CODE to "验证码错误", events.last())
        assertTrue(submit(StandInServer.smsCode(phone)!!, BindingDialog.Type.Binding))
        assertEquals("绑定成功", vm.toastMessage.value)
        assertEquals(phone, LoginViewModel.currentLogin!!.phoneNumber)
        assertTrue(runBlocking { ApiClient2.accountApi.checkPhone(phone) }.result)

        requestCode(BindingDialog.Type.Unbinding)
        assertTrue(submit(StandInServer.smsCode(phone)!!, BindingDialog.Type.Unbinding))
        assertEquals("", LoginViewModel.currentLogin!!.phoneNumber)
        assertFalse(runBlocking { ApiClient2.accountApi.checkPhone(phone) }.result)
    }

    @Test
    fun resetPasswordByCode() {
        vm.requestSms(phone, BindingDialog.Type.ResetPassword)
        waitUntil { vm.toastMessage.value != null }
        assertEquals("您输入的手机号码尚未绑定过", vm.toastMessage.value)

        requestCode(BindingDialog.Type.Binding)
        assertTrue(submit(StandInServer.smsCode(phone)!!, BindingDialog.Type.Binding))
        requestCode(BindingDialog.Type.ResetPassword)
        assertTrue(submit(StandInServer.smsCode(phone)!!, BindingDialog.Type.ResetPassword))
        val newPassword = vm.resultLiveData.value!!
        val login = runBlocking { ApiClient2.accountApi.login("", phone, newPassword) }
        assertEquals("", login.msg)
        assertEquals(App.loginName3, login.result.loginName)
    }
}
