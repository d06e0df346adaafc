package com.cz.bible2.ui.login

import api.ApiClient2
import api.SmsApi
import com.cz.bible2.App
import kotlinx.coroutines.runBlocking
import login.StandInServer
import login.StandInServer.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.random.Random

/** Job: the account — register, log in by name or phone, profile, password, delete, QQ sign-in, donation — against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class LoginViewModelTest {
    // 登录状态是进程内的静态量：留给后面的测试一个未登录的 App
    @After
    fun logOut() = App.setLoggedIn(false)

    private val vm = LoginViewModel()
    private val a = "acc" + Random.nextInt(1000000)
    private val b = "bcc" + Random.nextInt(1000000)

    @Before
    fun setUp() = StandInServer.use()

    private fun toast(expected: String) = waitUntil { vm.toastMessage.value == expected }

    @Test
    fun registerLoginProfilePasswordDelete() {
        vm.register("", "pw") {}
        toast("直接在登录界面输入您要注册的帐号及密码，点击注册即可。")
        vm.register(a, "pw1") {}
        toast("注册成功")
        vm.register(b, "pw2") {}
        waitUntil { LoginViewModel.currentLogin?.loginName == b }

        vm.login(a, "", "wrong") {}
        toast("密码错误")
        var done = false
        vm.login(a, "", "pw1") { done = true }
        waitUntil { done }
        assertEquals(a, LoginViewModel.currentLogin!!.loginName)
        assertEquals(a, App.loginName3)

        done = false
        vm.updateProfile("Ann", "12345", "a@example.org") { done = true }
        waitUntil { done }
        assertEquals("Ann", runBlocking { ApiClient2.accountApi.login(a, "", "pw1") }.result.name)

        vm.changePassword("pw1", "pw3") {}
        toast("密码修改成功")
        assertEquals("密码错误", runBlocking { ApiClient2.accountApi.login(a, "", "pw1") }.msg)

        // 凭绑定的手机号码登录 b
        val phone = "137" + Random.nextInt(10000000, 99999999)
        val sms = ApiClient2.createDefaultService(SmsApi::class.java)
        runBlocking {
            sms.requestSms(phone, "test")
            sms.commitSms(phone, StandInServer.smsCode(phone)!!)
            ApiClient2.accountApi.bindPhone(b, phone)
        }
        done = false
        vm.login("", phone, "pw2") { done = true }
        waitUntil { done }
        assertEquals(b, LoginViewModel.currentLogin!!.loginName)

        // 捐助记录：替身服务器答未付费
        vm.activateSerial("2024TRADE001")
        toast("未付费")

        done = false
        LoginViewModel.currentLogin = runBlocking { ApiClient2.accountApi.login(a, "", "pw3") }.result
        App.loginWithPassword(a, "pw3")
        vm.deleteAccount { done = true }
        toast("账号已删除")
        assertEquals("账号不存在", runBlocking { ApiClient2.accountApi.login(a, "", "pw3") }.msg)
    }

    @Test
    fun qqSignInCreatesThenFindsTheAccount() {
        val openId = "openid" + Random.nextInt(1000000)
        var answer: String? = null
        vm.loginWithUnionId("qq", openId, "QQ用户") { answer = it }
        waitUntil { answer != null }
        assertEquals("未绑定", answer)

        var done = false
        vm.registerQq("qq", openId, "QQ用户") { done = true }
        waitUntil { done }
        val name = LoginViewModel.currentLogin!!.loginName

        LoginViewModel.currentLogin = null
        answer = null
        vm.loginWithUnionId("qq", openId, "QQ用户") { answer = it }
        waitUntil { answer != null }
        assertEquals("", answer)
        assertEquals(name, LoginViewModel.currentLogin!!.loginName)
        assertEquals(openId, App.authorizedId)
    }
}
