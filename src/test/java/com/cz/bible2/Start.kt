package com.cz.bible2

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import androidx.fragment.app.Fragment
import com.cz.bible2.ui.MainActivity
import com.cz.bible2.ui.load.LoadActivity
import java.time.Duration
import org.greenrobot.eventbus.EventBus
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowEnvironment

/**
 * The program's start as Android runs it, for StartProgram and the job tests: the stand-in server, the launcher
 * intent to LoadActivity, the privacy dialog accepted, LoadActivity's own intent to MainActivity.
 */
object Start {
    fun mainActivity(): MainActivity {
        // A fresh EventBus for each start: an earlier test's fragments stay subscribed to the old one, and a
        // main-thread post it left undelivered when its looper was reset would hold back every later one.
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
        // the app pointed at the stand-in server, its config and download hosts fetched from it
        login.StandInServer.use()
        // the phone has its storage mounted
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED)
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClass(App.context, LoadActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val loadActivity = Robolectric.buildActivity(LoadActivity::class.java, launcher).setup().get()
        var next: Intent? = null
        val until = System.currentTimeMillis() + 60_000
        while (next == null && System.currentTimeMillis() < until) {
            // the person accepts the privacy dialog
            (ShadowAlertDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }
                ?.getButton(DialogInterface.BUTTON_POSITIVE)?.performClick()
            idle(50)
            next = shadowOf(loadActivity).nextStartedActivity
        }
        checkNotNull(next) { "LoadActivity started nothing" }
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        idle(500)
        return main
    }

    /** Runs the main looper for ms of its clock. */
    fun idle(ms: Long = 200) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** The visible fragment of this class, after the looper ran. */
    inline fun <reified T : Fragment> MainActivity.shown(): T {
        idle()
        return supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
            .filterIsInstance<T>().first { it.isAdded }
    }
}
