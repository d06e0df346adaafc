/*
 * Walks the account page from the drawer: register, log out, a failed and a good login, profile
 * and password changes, a donation record check and account deletion, then QQ sign-in. Installing
 * a package named com.tencent.mobileqq in the shadow package manager makes the page offer QQ
 * sign-in. Progress is checked through toasts, through the name shown in thirdTextView, and
 * through direct ApiClient2 calls to the server. The answers set on Tencent and UserInfo drive the
 * QQ flow and are cleared at the end.
 */
package app.ui.login

import android.content.pm.PackageInfo
import android.view.View
import android.widget.EditText
import api.ApiClient2
import app.menu.MenuFragment
import com.cz.bible2.App
import com.cz.bible2.R
import com.cz.bible2.Start
import com.cz.bible2.Start.shown
import com.cz.bible2.Tap
import com.cz.bible2.ui.messageDialogs
import com.cz.bible2.ui.press
import com.tencent.connect.UserInfo
import com.tencent.tauth.Tencent
import kotlinx.coroutines.runBlocking
import login.StandInServer.waitUntil
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

/**
 * Job: the drawer's account page — register, log out, a wrong password, log in, profile, password, donation, delete;
 * then QQ sign-in: 未绑定, a new account made, and the next QQ sign-in finds it.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class AccountTest {
    @Test
    fun registerLogInProfilePasswordDonationDeleteThenQqSignIn() {
        val main = Start.mainActivity()
        shadowOf(main.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mobileqq" })   // QQ is on the phone: the page offers QQ sign-in
        main.shown<MenuFragment>().requireView().findViewById<View>(R.id.btnUser).performClick()
        val page = main.shown<LoginFragment>().binding
        // nanoTime suffixes keep the account names unique on a server that earlier runs have also
        // used.
        val a = "acc" + System.nanoTime()
        val b = "bcc" + System.nanoTime()
        // btnRight registers while no one is logged in and logs out while someone is, so each pass
        // makes one account and leaves the page logged out.
        for (name in listOf(b, a)) {
            page.firstEditText.setText(name)
            page.secondEditText.setText("pw1")
            page.btnRight.performClick()
            toast("注册成功")
            // Registering also logs the new account in, so the shown name changes to it.
            waitUntil { page.thirdTextView.text == name }
            page.btnRight.performClick()   // 注销
            Start.idle()
        }

        page.firstEditText.setText(a)
        page.secondEditText.setText("wrong")
        page.btnLogin.performClick()
        // The wrong password is refused with a toast, and the page stays logged out until the
        // retry with pw1.
        toast("密码错误")
        page.secondEditText.setText("pw1")
        page.btnLogin.performClick()
        waitUntil { page.thirdTextView.text == a }

        page.btnModifyAccount.performClick()
        main.dialog("AlertFragment").apply {
            // each field is labelled with what it holds
            assertEquals(listOf("邮箱", "姓名", "QQ"), Tap.all<EditText>(this).map { it.hint.toString() })
            // type fills the three fields in the same order as the hints just checked.
            type("a@example.org", "Ann", "12345")
        }.press("修改")
        // Polls the server with a blocking login until the changed name is stored.
        waitUntil { runBlocking { ApiClient2.accountApi.login(a, "", "pw1") }.result.name == "Ann" }

        page.btnModifyPassword.performClick()
        main.dialog("AlertFragment").apply { type("pw1", "pw2", "pw2") }.press("修改")
        toast("密码修改成功")
        // An empty msg means the server accepted the new password.
        assertEquals("", runBlocking { ApiClient2.accountApi.login(a, "", "pw2") }.msg)

        // the donation record is answered unpaid by the stand-in
        page.btnBinding.performClick()
        main.dialog("AlertFragment").apply { type("2024TRADE001") }.press("确定")
        toast("未付费")

        page.btnDeleteAccount.performClick()
        main.dialog("AlertFragment").apply { type("pw1") }.press("确定")
        // The old password is refused, and the same dialog is then used again with the new one.
        toast("密码不正确")
        main.dialog("AlertFragment").apply { type("pw2") }.press("确定")
        toast("账号已删除")
        waitUntil { page.thirdTextView.text == "用户登录" }
        // After the deletion the page shows the login title again, and the server reports that the
        // account no longer exists.
        assertEquals("账号不存在", runBlocking { ApiClient2.accountApi.login(a, "", "pw2") }.msg)

        // QQ answers with a token (the stand-in server gives it a union id) and a nickname
        Tencent.loginResult = JSONObject().put("openid", "O1").put("access_token", "t" + System.nanoTime()).put("expires_in", "7776000")
        UserInfo.result = JSONObject().put("nickname", "QQ用户").put("figureurl_qq_2", "")
        page.btnQQLogin.performClick()
        waitUntil { main.messageDialogs().isNotEmpty() }
        // The sign-in finds no linked account and shows a message dialog; pressing its create
        // button registers one.
        main.messageDialogs().last().press("创建新账号")
        toast("注册成功")
        waitUntil { page.thirdTextView.text != "用户登录" }
        val qq = page.thirdTextView.text.toString()
        page.btnRight.performClick()   // 注销
        waitUntil { page.thirdTextView.text == "用户登录" }
        page.btnQQLogin.performClick()
        // The second QQ sign-in logs back into the account made above.
        waitUntil { page.thirdTextView.text == qq }
        // Cleared, so later tests in the same process receive no QQ answers.
        Tencent.loginResult = null
        UserInfo.result = null
    }
}
