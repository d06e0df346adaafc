package login

import androidx.appcompat.app.AppCompatActivity
import api.ApiClient2
import com.cz.bible2.App
import com.cz.bible2.model.entity.LoginResult
import com.cz.bible2.ui.login.LoginViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.Shadows.shadowOf
import kotlin.random.Random

/** Job: bind and unbind a phone by SMS code, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class BindingDialogTest {
    private lateinit var activity: AppCompatActivity
    private val phone = "139" + Random.nextInt(10000000, 99999999)

    @Before
    fun setUp() {
        StandInServer.use()
        val name = "sms" + Random.nextInt(1000000)
        val login = runBlocking { ApiClient2.accountApi.createAccount(LoginResult(loginName = name, password = "pw1")) }.result
        App.loginWithPassword(name, "pw1")
        LoginViewModel.currentLogin = login
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    private fun open(type: BindingDialog.Type): BindingDialog {
        val dialog = BindingDialog.newInstance(type)
        dialog.show(activity.supportFragmentManager, type.name)
        StandInServer.waitUntil { dialog.isResumed }
        return dialog
    }

    private fun requestCode(dialog: BindingDialog, number: String) {
        ShadowToast.reset()
        dialog.binding.edtPhoneNumber.setText(number)
        dialog.binding.btnGetCode.performClick()
        StandInServer.waitUntil { ShadowToast.getTextOfLatestToast() != null }
    }

    private fun submit(dialog: BindingDialog, code: String?, toast: String) {
        dialog.binding.edtCode.setText(code)
        dialog.binding.btnSubmit.performClick()
        StandInServer.waitUntil { ShadowToast.getTextOfLatestToast() == toast }
    }

    @Test
    fun bindThenUnbindPhone() {
        val bind = open(BindingDialog.Type.Binding)
        requestCode(bind, phone)
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast())
        submit(bind, "", "请输入验证码")
        submit(bind, "0000000", "验证码错误")
        submit(bind, StandInServer.smsCode(phone), "绑定成功")
        assertEquals(phone, LoginViewModel.currentLogin!!.phoneNumber)
        assertTrue(runBlocking { ApiClient2.accountApi.checkPhone(phone) }.result)

        val unbind = open(BindingDialog.Type.Unbinding)
        requestCode(unbind, phone)
        submit(unbind, StandInServer.smsCode(phone), "解绑成功")
        assertEquals("", LoginViewModel.currentLogin!!.phoneNumber)
        assertFalse(runBlocking { ApiClient2.accountApi.checkPhone(phone) }.result)
    }

    @Test
    fun resetPasswordByCode() {
        val bind = open(BindingDialog.Type.Binding)
        requestCode(bind, phone)
        submit(bind, StandInServer.smsCode(phone), "绑定成功")

        val reset = open(BindingDialog.Type.ResetPassword)
        requestCode(reset, "139" + Random.nextInt(10000000, 99999999))
        assertEquals("您输入的手机号码尚未绑定过", ShadowToast.getTextOfLatestToast())
        requestCode(reset, phone)
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast())
        reset.binding.edtCode.setText(StandInServer.smsCode(phone))
        reset.binding.btnSubmit.performClick()
        StandInServer.waitUntil { ShadowAlertDialog.getLatestAlertDialog() != null }
        val message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString()
        val newPassword = message.substringAfter("：")
        val name = App.loginName3
        val login = runBlocking { ApiClient2.accountApi.login(name, "", newPassword) }
        assertEquals("", login.msg)
        assertEquals(name, login.result.loginName)
    }
}
