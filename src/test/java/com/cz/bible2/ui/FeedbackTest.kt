package com.cz.bible2.ui

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import app.menu.MenuFragment
import com.cz.bible2.App
import com.cz.bible2.R
import com.cz.bible2.ServerConfig
import com.cz.bible2.Start
import com.cz.bible2.Start.shown
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowToast

/** Job: send feedback from the drawer — by mail, or in a QQ chat with the configured contact when QQ can open it. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class FeedbackTest {
    @After
    fun clear() = ServerConfig.clear()

    @Test
    fun feedbackGoesByMailWithoutQqAndToTheQqContactWithIt() {
        // installed before the config's deadline (2023-09-01), so the QQ contact may be offered
        App.installTime = "2023-01-01 08:00:00"
        ServerConfig.serve("kfqq2" to "800012345", "email" to "help@bible.example")
        val main = Start.mainActivity()
        fun feedback(): Intent {
            main.shown<MenuFragment>().requireView().findViewById<View>(R.id.btnFeedback).performClick()
            Start.idle()
            return shadowOf(main).nextStartedActivity
        }

        // no QQ on the phone: a mail to the configured address, with the version and the device
        val chooser = feedback()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("mailto:", mail.dataString)
        assertArrayEquals(arrayOf("help@bible.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL))
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.matches(Regex("bible 1\\.0 .+ Android .+")))

        // QQ installed, but nothing opens its chat link yet: a notice, nothing started
        val pm = shadowOf(main.packageManager)
        pm.installPackage(PackageInfo().apply { packageName = "com.tencent.mobileqq" })
        shadowOf(main.application).checkActivities(true)
        main.shown<MenuFragment>().requireView().findViewById<View>(R.id.btnFeedback).performClick()
        assertEquals("无法发送消息", ShadowToast.getTextOfLatestToast())
        val chat = Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=800012345&version=1"))
        pm.addResolveInfoForIntent(chat, ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.tencent.mobileqq"; name = "Chat" } })
        assertEquals(chat.dataString, feedback().dataString)
    }
}
