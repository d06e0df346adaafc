package app.html

import android.content.Intent
import android.util.Base64
import android.view.View
import android.widget.TextView
import app.menu.MenuFragment
import app.sync.HistoryRepository
import app.ui.dialogs.AlertMessageDialog
import app.ui.dialogs.ImageFragment
import com.cz.bible2.App
import com.cz.bible2.R
import com.cz.bible2.Start
import com.cz.bible2.Start.shown
import com.cz.bible2.Tap
import dictionary.DictionaryFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowToast

/**
 * Job: the help page (a URL) from the drawer, then a document page as the reader's cross references show it.
 * Robolectric runs no page script: the test calls the page's bridge (external.notify) as its script would, after
 * the page start the WebView reports for loaded data.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class HtmlPageTest {
    @Test
    fun theHelpUrlAndADocumentWithVerseWordAndImageLinksAreShown() {
        val main = Start.mainActivity()
        with(Start) { main.shown<MenuFragment>() }.binding.btnHelp.performClick()
        val f = with(Start) { main.shown<HtmlFragment>() }
        val title = f.binding.root.findViewById<TextView>(R.id.tvTitle)
        val web = shadowOf(f.binding.webView)
        assertEquals("帮助", title.text)
        assertEquals(App.apiHost + "/help", web.lastLoadedUrl)
        // the page opens in the browser
        f.binding.root.findViewById<View>(R.id.btnRight).performClick()
        val browser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to App.apiHost + "/help", browser.action to browser.dataString)

        val html = "<a href='#b'>约 3:16-17</a> <a href='#d'>永生</a> <img src='file:///sdcard/a.png'>"
        main.showHtmlFragment("约翰福音 3 串珠", html, false)
        Start.idle()
        assertEquals("约翰福音 3 串珠", title.text)
        assertEquals(html to "base64", String(Base64.decode(web.lastLoadData.data, Base64.DEFAULT), Charsets.UTF_8) to web.lastLoadData.encoding)
        assertEquals(View.GONE, f.binding.root.findViewById<View>(R.id.btnRight).visibility)
        web.webViewClient.onPageStarted(f.binding.webView, "data:text/html;charset=UTF-8,$html", null)
        val page = f.JsBridge()

        // a verse link shows both verses
        page.notify("""{"type":"href","title":"约 3:16-17","text":"约 3:16-17","href":"about:blank#b"}""")
        val verses = with(Start) { main.shown<AlertMessageDialog>() }.binding.tvMessage.text.toString()
        assertTrue(verses, verses.contains("神爱世人") && verses.contains("因为神差他的儿子降世"))
        // the full chapter:verse form within one chapter stops at its end verse (3:18 not shown)
        Tap.text(with(Start) { main.shown<AlertMessageDialog>() }.binding.root, "关闭")
        page.notify("""{"type":"href","title":"约 3:16-3:17","text":"约 3:16-3:17","href":"about:blank#b"}""")
        val full = with(Start) { main.shown<AlertMessageDialog>() }.binding.tvMessage.text.toString()
        assertTrue(full, full.contains("神爱世人") && full.contains("因为神差他的儿子降世") && !full.contains("信他的人，不被定罪"))
        // a book_chapter_verse link goes to that verse in the reader
        Tap.text(with(Start) { main.shown<AlertMessageDialog>() }.binding.root, "关闭")
        page.notify("""{"type":"href","title":"43_3_16","text":"约 3:16","href":"about:blank#r"}""")
        Start.idle()
        assertEquals(Triple(43, 3, 16), HistoryRepository.autoHistories[0].let { Triple(it.bookId, it.chapterId, it.verseId) })
        // harmless mistake: a reference that is not one
        page.notify("""{"type":"href","title":"约 3:16-x","text":"","href":"about:blank#b"}""")
        assertEquals("【约 3:16-x】格式有问题，解析出错。", ShadowToast.getTextOfLatestToast())

        // a word goes to the dictionary, an image to the image viewer
        page.notify("""{"type":"dict","text":"永生"}""")
        with(Start) { main.shown<DictionaryFragment>() }
        page.notify("""{"type":"image","file":"file:///sdcard/a.png"}""")
        assertEquals("/sdcard/a.png", with(Start) { main.shown<ImageFragment>() }.fileName)
    }
}
