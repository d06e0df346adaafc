/*
 * Downloads a cross-reference module through the download page, reloads John 1, and checks the
 * marks the chapter's HTML now carries. The page's link callbacks are then handed in by hand. An
 * href of "#b" whose title is a verse reference opens that verse in the WebView popup. An href of
 * "#r" whose title is a link id opens the reference page in HtmlFragment. Dialogs are looked up by
 * their fragment tag through the dialog helper.
 */
package app.scripture

import android.util.Base64
import android.widget.ListView
import app.databinding.ListItemDownloadCommonBinding
import app.download.DownloadCommonFragment
import app.download.DownloadFragment
import app.html.HtmlFragment
import app.reader.Reader.html
import app.reader.Reader.js
import app.reader.Reader.loaded
import app.reader.Reader.page
import app.reader.Reader.scripture
import app.ui.dialogs.AlertMessageDialog
import app.ui.dialogs.AlertWebViewDialog
import androidx.databinding.DataBindingUtil
import com.cz.bible2.Start
import com.cz.bible2.Start.shown
import com.cz.bible2.model.entity.CrossReference
import com.cz.bible2.ui.MainActivity
import login.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

/** Job: with a cross-reference module downloaded, the reader's marks open their verses in a popup and a page of references. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class CrossReferenceTest {
    /**
     * Looks up a fragment by its tag and casts it to T; if no fragment has that tag, the cast of
     * null to a non-null T throws and the test fails.
     */
    private inline fun <reified T> MainActivity.dialog(tag: String) = supportFragmentManager.findFragmentByTag(tag) as T

    @Test
    fun marksOfTwoVersesOpenTheirReferences() {
        val main = Start.mainActivity()
        val page = main.scripture().page
        // Waits until the HTML holds the id c43.1, then fires onPageFinished as the WebView would.
        page.loaded(43, 1)
        main.showPageFragment(DownloadFragment.Page.Reference)          // 下载 › 串珠
        val list = main.shown<DownloadCommonFragment>().binding.listView
        // getView with a null convertView builds every row afresh from the adapter, so rows that
        // are not on screen are found too.
        val row = (0 until list.adapter.count).map { list.adapter.getView(it, null, list) }
            .map { DataBindingUtil.getBinding<ListItemDownloadCommonBinding>(it)!! }.first { it.textView1.text == "样本串珠" }
        row.btnDownload.performClick()
        // The download finishes asynchronously, so the test polls the module record until it
        // reports itself local.
        StandInServer.waitUntil { CrossReference.findById("R1001")?.isLocal == true }
        page.loaded(43, 1)                                               // the chapter again, with its marks
        assertTrue(page.html.contains("title=\"创1:1\""))               // at 太初 in 1:1
        assertTrue(page.html.contains("id=\"43_1_5\""))                 // the link after 1:5
        assertFalse(page.html.contains("创1:2"))                          // its word is not in 1:2: no mark

        page.js("""{"type":"href","href":"#b","text":"","title":"创1:1"}""")
        val popup = main.dialog<AlertWebViewDialog>("WebViewAlertFragment")
        assertTrue(shadowOf(popup.binding.htmlViewer).lastLoadDataWithBaseURL.data.contains("起初，神创造天地"))

        // The title is the id 43_1_5 of the link the chapter has after 1:5.
        page.js("""{"type":"href","href":"#r","text":"","title":"43_1_5"}""")
        val refs = main.shown<HtmlFragment>()
        val web = refs.binding.webView
        // This page is loaded with loadData, not loadDataWithBaseURL, and its data is Base64, so
        // it is decoded as UTF-8 before the text is checked.
        val refsPage = String(Base64.decode(shadowOf(web).lastLoadData.data, Base64.DEFAULT), Charsets.UTF_8)
        assertTrue(refsPage.contains("神爱世人") && refsPage.contains("要有光"))
        // a link on that page: the WebView starts the page, its script calls the bridge
        shadowOf(web).webViewClient.onPageStarted(web, "data:text/html", null)
        (shadowOf(web).getJavascriptInterface("external") as HtmlFragment.JsBridge)
            .notify("""{"type":"href","href":"#b","text":"","title":"创1:3"}""")
        Start.idle()
        // Only the text after the message's first space is compared, which drops whatever precedes
        // the verse text.
        assertEquals("神说：“要有光”，就有了光。", main.dialog<AlertMessageDialog>("MessageAlertFragment").binding.tvMessage.text.toString().substringAfter(" "))
    }
}
