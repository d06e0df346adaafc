package com.cz.bible2

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import app.util2.AudioPlayer
import com.cz.bible2.ui.MainActivity
import com.cz.bible2.ui.load.LoadActivity
import java.io.File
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
        // a new process has a new EventBus: an earlier test's fragments stay subscribed to the old one, and its
        // main-thread poster may still wait for a message that the previous test's looper dropped
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
        // a new process: nobody is logged in yet (the login state is static)
        App.setLoggedIn(false)
        com.cz.bible2.ui.login.LoginViewModel.currentLogin = null
        // a new process: no player is current (an earlier test's may still be playing)
        AudioPlayer::class.java.getDeclaredField("current").apply { isAccessible = true }.set(null, null)
        // the app pointed at the stand-in server, its config and download hosts fetched from it
        login.StandInServer.use()
        // a fresh process: FileProvider keeps the roots it resolved (an earlier test's folders) in a static cache
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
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

    /** Before a start: an older copy (dated 20230101) of the server's sample commentary on the phone. */
    fun olderCommentaryOnPhone() {
        val old = File(App.sharePicturePath, "cj/sample_commentary.db").apply { parentFile!!.mkdirs() }
        File("target/modules/cj/sample_commentary.db").copyTo(old, true)
        SQLiteDatabase.openDatabase(old.path, null, 0).use { it.execSQL("update metadata set value=? where name='date'", arrayOf("20230101")) }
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
