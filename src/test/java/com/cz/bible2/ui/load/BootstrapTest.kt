package com.cz.bible2.ui.load

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.webkit.WebView
import app.reader.ReaderFragment
import app.sync.BibleLoader
import app.sync.HistoryRepository
import app.util2.AppSettings
import com.cz.bible2.App
import com.cz.bible2.Start
import com.cz.bible2.Start.shown
import com.cz.bible2.Tap
import com.cz.bible2.ui.MainActivity
import java.io.File
import login.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowAlertDialog

/** Job: the start — LoadActivity prepares the data (LoadViewModel.initialize, GlobalLoader) and MainActivity shows the reader. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class BootstrapTest {
    @Test
    fun theStartPreparesTheDataAndShowsTheReader() {
        // The server must be up and the app pointed at it before any activity is created.
        StandInServer.use()
        // the privacy terms declined: nothing starts
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(App.context, LoadActivity::class.java)
        // setup() takes the activity through create, start and resume, so the terms dialog is
        // already showing.
        val declined = Robolectric.buildActivity(LoadActivity::class.java, launcher).setup().get()
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // Advances the paused clock so that any delayed launch would have fired before the check.
        Start.idle(3000)
        assertNull(shadowOf(declined).nextStartedActivity)
        assertFalse(App.isProtocolShowed)

        val main = Start.mainActivity()
        assertTrue(App.isProtocolShowed && MainActivity.initialized)
        // the bundled bibles and the original-language DB copied to the root and loaded
        for (name in listOf("bibles/和合本.db", "bibles/信望爱(和合本).db", "orig/cbol.db", ".nomedia")) {
            // The file name doubles as the assertion message, so a failure names the missing file.
            assertTrue(name, File(AppSettings.Root, name).exists())
        }
        assertTrue(BibleLoader.bibleInfos.map { it.name }.containsAll(listOf("和合本", "信望爱(和合本)")))
        // the histories loaded; the reader resumes the latest reading (John 1), styled by the bundled main.css
        assertEquals(listOf(43 to 1, 1 to 1), HistoryRepository.autoHistories.map { it.bookId to it.chapterId })
        val reader = main.shown<ReaderFragment>()
        assertEquals(43 to 1, reader.bookId to reader.chapterId)
        val page = shadowOf(Tap.all<WebView>(reader.requireView()).first()).lastLoadDataWithBaseURL.data
        assertTrue(page.contains("太初有道，道与神同在，道就是神。") && page.contains("font-size: 120%"))
    }
}
