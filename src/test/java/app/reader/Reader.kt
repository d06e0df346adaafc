package app.reader

import app.scripture.ScriptureView
import app.scripture.ui.ScriptureFragment
import com.cz.bible2.Start
import com.cz.bible2.Start.shown
import com.cz.bible2.ui.MainActivity
import login.StandInServer
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow

/** The reader scene for job tests. The page's JS does not run under Robolectric: these hand the page's callbacks in. */
object Reader {
    fun MainActivity.scripture() = shown<ScriptureFragment>()

    /** The page of the bible on screen. */
    val ScriptureFragment.page: ScriptureView
        get() = readingState.binding.viewPager.let { vp -> (0 until vp.childCount).map { vp.getChildAt(it) as ScriptureView } }
            .first { it.currentBible === ReaderFragment.currentBible }

    /** The HTML of the chapter last loaded into the page. */
    val ScriptureView.html: String get() = shadowOf(mBinding.htmlViewer).lastLoadDataWithBaseURL?.data ?: ""

    val ScriptureView.lastJs: String get() = shadowOf(mBinding.htmlViewer).lastLoadedUrl ?: ""

    /** The scripts run in the page so far; needs @Config(shadows = [ShadowScriptedWebView::class]). */
    val ScriptureView.scripts: List<String> get() = Shadow.extract<ShadowScriptedWebView>(mBinding.htmlViewer).scripts

    /** Waits for chapter b:c to be loaded, then tells the page it finished, as the WebView does. */
    fun ScriptureView.loaded(b: Int, c: Int) {
        val wv = mBinding.htmlViewer
        StandInServer.waitUntil { wv.isDataLoading() && html.contains("id='c$b.$c'") }
        shadowOf(wv).webViewClient.onPageFinished(wv, "about:blank")
        Start.idle()
    }

    /** What the page's script hands to external.notify. */
    fun ScriptureView.js(json: String) {
        mBinding.htmlViewer.notify(json)
        Start.idle()
    }

    /** The person taps verse v. */
    fun ScriptureView.tap(v: Int) = js("""{"type":"click","verseId":$v}""")
}
