package app.ui.login

import android.view.View
import app.menu.MenuFragment
import com.cz.bible2.App
import com.cz.bible2.R
import com.cz.bible2.Start
import com.cz.bible2.Start.shown
import com.cz.bible2.ui.login.LoginViewModel
import login.StandInServer
import login.StandInServer.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowAlertDialog
import kotlin.random.Random

/** Job: on the account page, bind a phone by SMS code, log in by it, reset the password by code, unbind it. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class PhoneBindingTest {
    @Test
    fun bindLogInByPhoneResetAndUnbind() {
        val main = Start.mainActivity()
        main.shown<MenuFragment>().requireView().findViewById<View>(R.id.btnUser).performClick()
        val page = main.shown<LoginFragment>().binding
        val name = "sms" + System.nanoTime()
        // nextInt excludes its upper bound, so exactly eight digits follow the prefix: 139 plus
        // 12345678 gives 13912345678.
        val phone = "139" + Random.nextInt(10000000, 99999999)
        page.firstEditText.setText(name)
        page.secondEditText.setText("pw1")
        page.btnRight.performClick()
        // The page shows the name only once the account is in.
        waitUntil { page.thirdTextView.text == name }

        /** Asks for a code for the phone in the open BindingDialog; the server's SMS outbox has it. */
        fun requestCode(tag: String): String {
            // The code from before the request lets the wait tell a newly sent code from one an
            // earlier request left.
            val before = StandInServer.smsCode(phone)
            main.dialog(tag).apply { type(phone) }.press("获取验证码")
            waitUntil { StandInServer.smsCode(phone) != before }
            return StandInServer.smsCode(phone)!!
        }
        // Arguments run first: requestCode types the phone and asks for a code, then both fields
        // are filled and 提交 is pressed.
        fun verify(tag: String) = main.dialog(tag).apply { type(phone, requestCode(tag)) }.press("提交")

        page.btnBindingPhone.performClick()
        main.dialog("Binding").apply { type("12345") }.press("获取验证码")
        toast("请输入有效的手机号码")
        val code = requestCode("Binding")
        // A wrong code leaves the Binding dialog open, so the right code is typed into the same
        // dialog next.
        main.dialog("Binding").apply { type(phone, "0000000") }.press("提交")
        toast("验证码错误")
        main.dialog("Binding").apply { type(phone, code) }.press("提交")
        toast("绑定成功")
        assertEquals(phone, LoginViewModel.currentLogin!!.phoneNumber)

        // log out, then in by phone number
        page.btnRight.performClick()
        page.tabLayout.getTabAt(1)!!.select()
        page.firstEditText.setText(phone)
        page.secondEditText.setText("pw1")
        page.btnLogin.performClick()
        waitUntil { page.thirdTextView.text == name }

        // forgotten password: a new one by SMS code, which logs in
        page.btnRight.performClick()
        page.sixthButton.performClick()
        verify("ResetPassword")
        // A missing dialog or message counts as empty, so the wait keeps polling instead of
        // throwing.
        waitUntil { (ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).message?.toString() } ?: "").startsWith("您的新密码为：") }
        // Everything after the full-width colon is the password: 您的新密码为：abc gives abc.
        val newPassword = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString().substringAfter("：")
        // The first field still holds the phone, so this logs in by phone with the new password.
        page.secondEditText.setText(newPassword)
        page.btnLogin.performClick()
        waitUntil { page.thirdTextView.text == name }

        page.btnBindingPhone.performClick()
        main.dialog("MessageAlertFragment").press("解绑")
        verify("Unbinding")
        toast("解绑成功")
        // Unbinding leaves an empty number, not null.
        assertEquals("", LoginViewModel.currentLogin!!.phoneNumber)
    }
}
