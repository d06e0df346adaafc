package com.cz.bible2.ui.login

import api.ApiClient2
import app.sync.ColorSchemeSync
import app.util.SharedPrefsHelper
import app.util2.ThemeColors
import com.cz.bible2.App
import com.cz.bible2.model.entity.LoginResult
import kotlinx.coroutines.runBlocking
import login.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.random.Random

/** Job: the login screen's colour-scheme buttons — upload the colours, change them here, download them back. */
@RunWith(RobolectricTestRunner::class)
class ColorSchemeCloudTest {
    // 登录状态是进程内的静态量：留给后面的测试一个未登录的 App
    @After
    fun logOut() = App.setLoggedIn(false)

    private val sync = ColorSchemeSync()
    private fun upload(): String {
        var message: String? = null
        runBlocking { sync.updateColorScheme { message = it } }
        return message!!
    }

    @Test
    fun uploadThenDownloadColours() {
        StandInServer.use()
        App.loginName3 = ""
        assertNotEquals("", upload())   // 未登录：服务器拒绝

        val name = "cs" + Random.nextInt(1000000)
        runBlocking { ApiClient2.accountApi.createAccount(LoginResult(loginName = name, password = "pw")) }
        App.loginWithPassword(name, "pw")
        ThemeColors.setChapterColor(-14523593)
        ThemeColors.setBackgroundColor2(-1513241)
        assertEquals("", upload())

        ThemeColors.setChapterColor(-65536)
        SharedPrefsHelper.writeInt("Colors", "BackgroundColor", -16776961)
        runBlocking { sync.downloadColorScheme() }
        assertEquals(-14523593, SharedPrefsHelper.readInt("Colors", "ChapterColor", 0))
        assertEquals(-1513241, SharedPrefsHelper.readInt("Colors", "BackgroundColor", 0))
    }
}
