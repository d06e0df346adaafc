package app.spiritual

import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import app.sync.GlobalLoader
import app.sync.SpiritualRepository
import com.cz.bible2.R
import kotlinx.coroutines.runBlocking
import login.StandInServer
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadow.api.Shadow
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.util.Locale

/** Job #28, the daily devotional: its module downloaded from the page, days before and after, reading aloud. */
@RunWith(RobolectricTestRunner::class)
class SpiritualFragmentTest {
    private lateinit var fragment: SpiritualFragment

    @Before
    fun setUp() {
        StandInServer.use()
        runBlocking { GlobalLoader().syncFromServer() }
        SpiritualRepository.historySpiritualId = "D1001"
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        fragment = SpiritualFragment()
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
        // the module is listed online only: the page offers its download, which fills the pages
        val download = fragment.requireView().findViewById<Button>(R.id.btnDownload2)
        assertEquals(android.view.View.VISIBLE, download.visibility)
        download.performClick()
        StandInServer.waitUntil { SpiritualRepository.findById("D1001")!!.isLocal }
    }

    private fun shown() = fragment.spiritualViews[fragment.currentPage % 3].content

    @Test
    fun nextAndPreviousDayShowThatDaysPageAndWrapAtTheYearEnd() {
        fragment.month = 12; fragment.day = 24
        fragment.refreshCurrentPage()
        assertTrue(shown().contains("太初有道"))
        fragment.requireView().findViewById<android.view.View>(R.id.btnNext).performClick()
        assertTrue(shown().contains("神爱世人"))
        assertEquals("12/25", fragment.requireView().findViewById<Button>(R.id.btnDate).text.toString())
        fragment.setDayOffset(7)   // 12/25 + 7 days: 01/01 of the next year
        assertEquals(1, fragment.month); assertEquals(1, fragment.day)
        assertTrue(shown().contains("起初"))
        fragment.requireView().findViewById<android.view.View>(R.id.btnPrev).performClick()
        assertEquals(12, fragment.month); assertEquals(31, fragment.day)
    }

    @Test
    fun playReadsTheShownDayAloudOnlyWhenTheEngineSpeaksChinese() {
        fragment.month = 1; fragment.day = 2
        fragment.refreshCurrentPage()
        val play = fragment.requireView().findViewById<android.view.View>(R.id.btnPlay)
        play.performClick()                                   // engine starts, no Chinese voice yet
        shadowOf(Looper.getMainLooper()).idle()
        val tts = Shadow.extract<ShadowTextToSpeech>(ShadowTextToSpeech.getLastTextToSpeechInstance())
        assertNull(tts.lastSpokenText)
        ShadowTextToSpeech.addLanguageAvailability(Locale.CHINA)
        play.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(tts.lastSpokenText.contains("要有光"))
    }
}
