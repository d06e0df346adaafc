package com.cz.bible2.ui.login

import com.cz.bible2.App
import login.StandInServer
import login.StandInServer.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.random.Random

/** The account job's QQ sign-in (the rest is app.ui.login.AccountTest, from the start): an unknown QQ id is answered
 * 未绑定, a new account is made for it, and the next sign-in finds that account. */
@RunWith(RobolectricTestRunner::class)
class LoginViewModelTest {
    // 登录状态是进程内的静态量：留给后面的测试一个未登录的 App
    @After
    fun logOut() = App.setLoggedIn(false)

    private val vm = LoginViewModel()

    @Before
    fun setUp() = StandInServer.use()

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
