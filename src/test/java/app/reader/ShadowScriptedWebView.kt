package app.reader

import android.webkit.WebView
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowWebView

/** Robolectric's WebView, keeping every script the app runs in the page (its JS itself does not run). */
@Implements(WebView::class)
class ShadowScriptedWebView : ShadowWebView() {
    val scripts = mutableListOf<String>()

    @Implementation
    public override fun loadUrl(url: String) {
        scripts.add(url)
        super.loadUrl(url)
    }
}
