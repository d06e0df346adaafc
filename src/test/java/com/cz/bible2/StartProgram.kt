package com.cz.bible2

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import java.io.File
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowAlertDialog

/**
 * The start (README "Start the program"): the launcher intent to LoadActivity with the stand-in server
 * running, until MainActivity shows its first scene; prints the screen and saves target/start.png.
 * `mvn -B test -Dtest=StartProgram`
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class StartProgram {
    private fun built(name: String) = runCatching { Class.forName(name) }.getOrNull()

    @Test
    fun start() {
        val load = built("com.cz.bible2.ui.load.LoadActivity")
        val main = built("com.cz.bible2.ui.MainActivity")
        assumeTrue("LoadActivity and MainActivity are not built yet", load != null && main != null)
        org.robolectric.shadows.ShadowLog.stream = System.out
        // the app pointed at the stand-in server, its config and download hosts fetched from it
        login.StandInServer.use()
        // the phone has its storage mounted
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED)

        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName(App.context, load!!.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val loadActivity = Robolectric.buildActivity(load as Class<Activity>, launcher).setup().get()
        var next: Intent? = null
        val until = System.currentTimeMillis() + 60_000
        while (next == null && System.currentTimeMillis() < until) {
            // the person accepts the privacy dialog
            (ShadowAlertDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }
                ?.getButton(DialogInterface.BUTTON_POSITIVE)?.performClick()
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            next = shadowOf(loadActivity).nextStartedActivity
        }
        val mainActivity = Robolectric.buildActivity(main as Class<Activity>, next).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))

        val root = mainActivity.window.decorView
        val scene = mainActivity.supportFragmentManagerFragments().joinToString { it }
        println("StartProgram: ${mainActivity.javaClass.simpleName} shows $scene")
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("StartProgram: saved target/start.png")
    }

    private fun Activity.supportFragmentManagerFragments(): List<String> =
        (this as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments.filter { it.isVisible }
            .map { it.javaClass.simpleName }
}
