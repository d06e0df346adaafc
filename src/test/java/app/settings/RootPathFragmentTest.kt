package app.settings

import android.app.AlertDialog
import android.content.DialogInterface
import android.widget.RadioButton
import androidx.appcompat.app.AppCompatActivity
import app.util2.AppSettings
import com.cz.bible2.R
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assume.assumeTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper

/** Job: choose or move the storage root (RootPathFragment, as LoadActivity opens it). */
@RunWith(RobolectricTestRunner::class)
class RootPathFragmentTest {
    // the fragment inflates through DataBindingUtil, whose mapper is built once all its bindings are
    @Before
    fun mapperBuilt() = assumeTrue(runCatching { Class.forName("androidx.databinding.DataBinderMapperImpl") }.isSuccess)

    private fun open(): Pair<AppCompatActivity, RootPathFragment> {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        val fragment = RootPathFragment()
        fragment.show(activity.supportFragmentManager, "ChangeRoot")
        ShadowLooper.idleMainLooper()
        return activity to fragment
    }

    private fun oldRoot(): File {
        val root = File(org.robolectric.RuntimeEnvironment.getApplication().cacheDir, "oldroot")
        File(root, "bibles").mkdirs()
        File(root, "bibles/a.db").writeText("A")
        File(root, "note.db").writeText("N")
        AppSettings.Root = root.absolutePath
        return root
    }

    private fun pickAppDir(fragment: RootPathFragment, button: Int): File {
        val dest = fragment.requireContext().getExternalFilesDirs("精读圣经")[0]
        val radio = fragment.requireView().findViewWithTag<android.view.View>(dest.absolutePath).findViewById<RadioButton>(R.id.radioButton)
        radio.performClick()
        val dialog = ShadowAlertDialog.getLatestDialog() as AlertDialog
        dialog.getButton(button).performClick()
        ShadowLooper.idleMainLooper()
        // the copy or move runs on Dispatchers.IO and shows its progress on the main thread; wait for the root to change
        val until = System.currentTimeMillis() + 5000
        while (AppSettings.Root != dest.absolutePath && System.currentTimeMillis() < until) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        return dest
    }

    @Test
    fun copyKeepsTheOldFilesAndSavesTheNewRoot() {
        val old = oldRoot()
        val (_, fragment) = open()
        val dest = pickAppDir(fragment, DialogInterface.BUTTON_POSITIVE)
        assertEquals(dest.absolutePath, AppSettings.Root)
        assertEquals("A", File(dest, "bibles/a.db").readText())
        assertEquals("N", File(dest, "note.db").readText())
        assertTrue(File(old, "note.db").exists())
    }

    @Test
    fun moveTakesTheFilesAway() {
        val old = oldRoot()
        val (_, fragment) = open()
        val dest = pickAppDir(fragment, DialogInterface.BUTTON_NEGATIVE)
        assertEquals("A", File(dest, "bibles/a.db").readText())
        assertFalse(File(old, "bibles/a.db").exists())
    }

    @Test
    fun pickingTheCurrentRootAsksNothing() {
        val (_, fragment) = open()
        val dest = fragment.requireContext().getExternalFilesDirs("精读圣经")[0]
        AppSettings.Root = dest.absolutePath
        val before = ShadowAlertDialog.getLatestDialog()
        fragment.requireView().findViewWithTag<android.view.View>(dest.absolutePath).findViewById<RadioButton>(R.id.radioButton).performClick()
        assertEquals(before, ShadowAlertDialog.getLatestDialog())
    }
}
