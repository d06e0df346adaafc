package app.scripture

import android.content.Intent
import android.view.View
import app.reader.Reader.html
import app.reader.Reader.js
import app.reader.Reader.loaded
import app.reader.Reader.page
import app.reader.Reader.scripture
import app.reader.Reader.tap
import app.util.ClipboardUtils
import cn.sharesdk.onekeyshare.OnekeyShare
import com.cz.bible2.App
import com.cz.bible2.Start
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Job: verses tapped in the reader are copied, shared as text, and the chapter shared as a picture. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class SelectedVersesTest {
    @Test
    fun twoVersesAreCopiedAndSharedAndTheChapterIsSharedAsAPicture() {
        val main = Start.mainActivity()
        val page = main.scripture().page
        page.loaded(43, 1)
        val bar = page.mBinding.contentLayout
        page.tap(1); page.tap(3); page.tap(5)
        page.tap(5)                                   // tapped again: no longer chosen
        assertEquals(View.VISIBLE, bar.visibility)
        page.mBinding.shareButton.performClick()      // 复制
        val copied = ClipboardUtils.getClipboardText(App.context)
        assertTrue(copied, copied.contains("太初有道") && copied.contains("万物是藉着他造的"))
        assertFalse(copied.contains("光照在黑暗里"))
        assertEquals("已复制", ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, bar.visibility)

        page.tap(4)
        page.mBinding.settingsButton.performClick()   // 分享: the share panel, and its "更多" entry sends the text
        val share = OnekeyShare.shown.last()
        assertTrue((share.params["text"] as String).contains("生命在他里头"))
        share.customerLogos["更多"]!!.onClick(page)
        val sent = shadowOf(main).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(share.params["text"], sent.getStringExtra(Intent.EXTRA_TEXT))

        // the page's 分享 link: the chapter as a picture
        assertTrue(page.html.contains("<a id='share'>"))
        page.mBinding.htmlViewer.minimumWidth = 320   // the width its content has; Robolectric's WebView has none
        page.js("""{"type":"share","height":300}""")
        Start.idle(300)
        val picture = shadowOf(main).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("image/*", picture.type)
        val shots = main.getExternalFilesDir("screenshot")!!.listFiles()!!
        assertTrue(shots.single().length() > 0)
    }
}
