/*
 * Opens Settings from the menu and changes font size and line height there. Afterwards it checks
 * both AppSettings and the HTML last loaded into the reader's first WebView. The tap helper drains
 * the looper after each click.
 */
package app.settings

import android.view.View
import android.webkit.WebView
import app.menu.MenuFragment
import app.reader.ReaderFragment
import app.util2.AppSettings
import com.cz.bible2.R
import com.cz.bible2.Start
import com.cz.bible2.Start.shown
import com.cz.bible2.Tap
import login.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowToast

/** Job: settings — font size and line height changed in SettingsFragment, and the reader's page follows. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class SettingsTest {
    @Test
    fun fontSizeAndLineHeightReachTheReader() {
        val main = Start.mainActivity()
        val reader = main.shown<ReaderFragment>()
        fun page() = shadowOf(Tap.all<WebView>(reader.requireView()).first()).lastLoadDataWithBaseURL.data
        main.shown<MenuFragment>().requireView().findViewById<View>(R.id.btnSettings).performClick()
        val settings = main.shown<SettingsFragment>().requireView()
        fun tap(id: Int) = settings.findViewById<View>(id).performClick().also { Start.idle() }

        // This button sets the font size to 130, as the assert below shows.
        tap(R.id.btnFontSize2)
        // line height from 150% down to the least, 100%; one more step is refused
        repeat(6) { tap(R.id.btnLineHeight1) }
        // Five steps of 10 take the line height from 150 to 100: 140, 130, 120, 110, 100. The
        // sixth tap is refused with this toast.
        assertEquals("不能再小了", ShadowToast.getTextOfLatestToast())
        assertEquals(130 to 100, AppSettings.FontSizePercent to AppSettings.LineHeightPercent)
        // The reader reloads its page asynchronously, so its HTML is polled until it carries both
        // values.
        StandInServer.waitUntil { page().contains("font-size: 130%; line-height: 100%") }
    }
}
