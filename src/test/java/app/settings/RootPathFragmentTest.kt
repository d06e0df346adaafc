/*
 * Starts without storage permission, so the root is the app's own external folder, then grants the
 * permission and opens the picker from Settings. pick finds the row tagged with a path, asserts it
 * is visible on screen, and clicks its radio button. Choosing a different root asks through a
 * dialog: the positive button copies, keeping the source, and the negative button moves, deleting
 * the source. After each change the app starts LoadActivity, which restarted polls for.
 */
package app.settings

import android.Manifest
import android.app.AlertDialog
import android.content.DialogInterface
import android.graphics.Rect
import android.os.Environment
import android.view.View
import android.widget.RadioButton
import app.menu.MenuFragment
import app.util2.AppSettings
import com.cz.bible2.R
import com.cz.bible2.Start
import com.cz.bible2.Start.shown
import com.cz.bible2.ui.load.LoadActivity
import java.io.File
import login.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowAlertDialog

/** Job: choose or move the storage root (Settings → 更改路径 → RootPathFragment), the data copied or moved to it. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class RootPathFragmentTest {
    @Test
    fun dataIsCopiedToTheChosenRootThenMovedBack() {
        val main = Start.mainActivity()
        // without the storage permission the start chose the app's own folder
        val appDir = main.getExternalFilesDirs("精读圣经")[0].absolutePath
        assertEquals(appDir, AppSettings.Root)
        // Granted only after the start, so the start had already chosen the app folder.
        shadowOf(main.application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        main.shown<MenuFragment>().requireView().findViewById<View>(R.id.btnSettings).performClick()
        main.shown<SettingsFragment>().requireView().findViewById<View>(R.id.btnChangeRoot).performClick()
        val picker = main.shown<RootPathFragment>()
        // each choice is on screen, one under another
        fun pick(path: String) = picker.requireView().findViewWithTag<View>(path).findViewById<RadioButton>(R.id.radioButton)
            .also { assertTrue(path, it.getGlobalVisibleRect(Rect())) }.performClick()

        // the folder in use asks nothing
        val before = ShadowAlertDialog.getLatestDialog()
        pick(appDir)
        // The same latest dialog means that choosing the folder in use opened no new one.
        assertSame(before, ShadowAlertDialog.getLatestDialog())

        val public = Environment.getExternalStoragePublicDirectory("精读圣经").absolutePath
        pick(public)
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()   // 复制
        // The copy runs asynchronously, so the root is polled.
        StandInServer.waitUntil { AppSettings.Root == public }
        // After a copy, each file has the same length in both roots and the original is still
        // present.
        for (name in listOf("bibles/和合本.db", "orig/cbol.db")) {
            assertEquals(File(appDir, name).length(), File(public, name).length())
            assertTrue(File(appDir, name).exists())
        }
        // the new root is read on the next start
        fun restarted() = StandInServer.waitUntil { shadowOf(main.application).nextStartedActivity?.component?.className == LoadActivity::class.java.name }
        // nextStartedActivity takes the intent off Robolectric's queue, so the second restarted
        // call waits for a new start.
        restarted()

        // moved back, a file written meanwhile goes along
        File(public, "my/心得.txt").apply { parentFile!!.mkdirs() }.writeText("因信称义")
        pick(appDir)
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()   // 移动
        StandInServer.waitUntil { AppSettings.Root == appDir }
        // After a move, the file is in the new root and gone from the old one.
        assertEquals("因信称义", File(appDir, "my/心得.txt").readText())
        assertFalse(File(public, "my/心得.txt").exists())
        restarted()
    }
}
