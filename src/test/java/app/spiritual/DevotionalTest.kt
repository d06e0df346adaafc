/*
 * Drives the daily devotional screen end to end under a paused main looper. It opens the scene
 * from the menu once the server catalog holds module D1001, downloads that module, then moves
 * between days, picks the module again and shares the page. The local page() reads the content of
 * whichever of three page views matches currentPage modulo 3, so each check reads the page on
 * screen. Waits go through StandInServer.waitUntil or Start.idle, because with the paused looper
 * posted work runs only when the test lets it.
 */
package app.spiritual

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.Button
import android.widget.ListView
import app.menu.MenuFragment
import app.sync.SpiritualRepository
import app.util.PopupUtils
import cn.sharesdk.onekeyshare.OnekeyShare
import com.cz.bible2.R
import com.cz.bible2.Start
import com.cz.bible2.Start.shown
import com.cz.bible2.Tap
import login.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog

/** Job: scene 2, the daily devotional — download the module it offers, pick a date, previous / next day, module pick, share. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class DevotionalTest {
    @Test
    fun downloadPickADateTurnDaysAndShare() {
        val main = Start.mainActivity()
        // The menu button is clicked only after the catalog holds D1001, so the scene opens with
        // that module already known.
        StandInServer.waitUntil { SpiritualRepository.findById("D1001") != null }
        main.shown<MenuFragment>().requireView().findViewById<View>(R.id.btnSpiritual).performClick()
        val scene = main.shown<SpiritualFragment>()
        val view = scene.requireView()
        fun page() = scene.spiritualViews[scene.currentPage % 3].content

        // the module is not downloaded yet: the page says so and offers the download
        assertTrue(page(), page().contains("尚未下载"))
        val download = view.findViewById<View>(R.id.btnDownload2)
        assertEquals(View.VISIBLE, download.visibility)
        download.performClick()
        // The download finishes asynchronously, so the test waits for the sample marker in the
        // page text before checking that the button is hidden.
        StandInServer.waitUntil { page().contains("【样本】") }
        assertEquals(View.GONE, download.visibility)

        view.findViewById<View>(R.id.btnDate).performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(2024, 11, 25) }
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The dialog's positive click posts its work; idling lets the page reload before it is
        // read.
        Start.idle()
        assertTrue(page().contains("神爱世人"))
        view.findViewById<View>(R.id.btnNext).performClick()
        assertTrue(page().contains("生命的光"))
        // Next and then two Prev steps end one day before the picked day, so three different days'
        // texts are checked.
        view.findViewById<View>(R.id.btnPrev).performClick()
        view.findViewById<View>(R.id.btnPrev).performClick()
        assertTrue(page().contains("太初有道"))

        // the module picker lists the downloaded module; picking it keeps the day
        view.findViewById<View>(R.id.btnTitle).performClick()
        Start.idle()
        // Item 0 of the picker list is the module just downloaded; picking it sets the title while
        // the shown day stays as it was.
        Tap.all<ListView>(scene.spiritualMenu!!.rootView).first().performItemClick(null, 0, 0)
        assertEquals("样本灵修", view.findViewById<Button>(R.id.btnTitle).text)
        assertTrue(page().contains("太初有道"))

        // share as text
        view.findViewById<View>(R.id.btnShare).performClick()
        // The first entry of the share popup is tapped, and the text the share library last
        // received must hold the current page's opening words.
        Tap.all<ListView>(PopupUtils.currentPopup!!.contentView).first().performItemClick(null, 0, 0)
        assertTrue(OnekeyShare.shown.last().params["text"].toString().contains("太初有道"))
    }
}
