/*
 * Shows either a remote URL or a locally built HTML string in a WebView, and lets scripts in the
 * local pages send JSON notifications through a bridge named "external". loadContent sends each
 * request to showUrl or showHtmlData, and holds it in pendingLoad until the fragment is added.
 * bridgeAllowed is set as pages start and links load, so notify acts only while a data: page is
 * current. handleScriptMessage parses each notification and either posts a dialog or sends a
 * Message to the main-looper handler, which calls into MainActivity.current.
 */
package app.html

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Base64
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import app.databinding.FragmentHtmlBinding
import app.sync.BibleLoader
import app.ui.base.BaseVmPageFragment
import app.ui.dialogs.AlertMessageDialog
import app.ui.dialogs.AlertWebViewDialog
import app.util.AppLog
import app.util.HtmlUtils
import app.util.SharedPrefsHelper
import app.util.ToastUtils
import app.util2.ThemeColors
import app.util2.ErrorLogger
import com.cz.bible2.R
import com.cz.bible2.model.entity.Verse
import com.cz.bible2.ui.MainActivity
import com.cz.bible2.ui.html.HtmlViewModel
import java.util.regex.Pattern
import org.json.JSONObject

class HtmlFragment : BaseVmPageFragment<HtmlViewModel, FragmentHtmlBinding>() {

    /**
     * Holds at most one request made before the fragment was added; a later early request replaces
     * an earlier one.
     */
    private var pendingLoad: PendingLoad? = null
    /**
     * Starts true and is cleared after the first finished page; no code here sets it back, so only
     * that first page is scrolled to the top.
     */
    private var needsScrollReset = true

    // 仅本地 HTML 内容（data: 页面）可使用 JavaScript 接口
    @Volatile
    private var bridgeAllowed = false

    // 消息类型常量
    val msgVerse = 993
    val msgShowHtml = 994
    /**
     * Used both for dictionary links ending in "#d" and for "dict" notifications; either way the
     * Bundle carries the key "word".
     */
    val msgWord = 995
    val msgImage = 996

    override fun setupData() {
        binding.viewModel = viewModel
    }

    override fun observeViewModel() {
        super.observeViewModel()
    }

    override fun setupViews() {
        binding.webView.settings.builtInZoomControls = true
        // JavaScript is needed by the page scripts that call the bridge and by the scroll reset in
        // onPageFinished.
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.displayZoomControls = false
        // A color int of 0 has zero alpha, so the page is drawn over the fragment's own
        // background.
        binding.webView.setBackgroundColor(0)
        binding.webView.settings.defaultTextEncodingName = "UTF-8"

        // Page scripts reach JsBridge as window.external and call external.notify with a JSON
        // string.
        binding.webView.addJavascriptInterface(JsBridge(), "external")

        binding.webView.webViewClient = object : WebViewClient() {
            // Any SSL error cancels the load, so a page whose certificate check fails is not
            // shown.
            override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
                handler.cancel()
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                bridgeAllowed = url?.startsWith("data:", ignoreCase = true) == true
                super.onPageStarted(view, url, favicon)
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                if (url.contains("http://") or url.contains("https://")) {
                    bridgeAllowed = false
                    view.loadUrl(url)
                } else {
                    try {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(url)
                        context!!.startActivity(intent)
                    } catch (ex: Exception) {
                    }
                }
                AppLog.verbose(url)
                return true
            }

            override fun onPageFinished(webView: WebView, url: String?) {
                if (!needsScrollReset) return
                needsScrollReset = false
                try {
                    // Both scrollTop values are set because, depending on the document mode,
                    // either body or documentElement is the scrolling element.
                    webView.loadUrl(
                        "javascript:document.body.scrollTop=0;document.documentElement.scrollTop=0;"
                    )
                } catch (ex: Exception) {
                }
            }
        }

    }

    /**
     * Opens the WebView's originalUrl in an outside app. A toast is shown if no activity can take
     * it or the URL is null.
     */
    override fun onRightButtonClick() {
        try {
            val intent = Intent()
            intent.action = "android.intent.action.VIEW"
            intent.data = Uri.parse(binding.webView.originalUrl)
            requireContext().startActivity(intent)
        } catch (ex: Exception) {
            ToastUtils.showLong("该网址无法使用浏览器打开...")
        }
    }

    fun showUrl(name: String, url: String) {
        setTitle(name)
        binding.btnRight.visibility = View.VISIBLE
        // Skips the cache so each remote load fetches fresh content.
        binding.webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        // Cleared before loading so a notification that arrives before onPageStarted runs for the
        // new page is ignored.
        bridgeAllowed = false
        binding.webView.loadUrl(url)
    }

    // 内部类：用于 JavaScript 接口
    inner class JsBridge {
        @JavascriptInterface
        fun notify(json: String) {
            // WebView calls this on a thread other than the main thread, which is why
            // bridgeAllowed is volatile.
            if (!bridgeAllowed) return
            AppLog.verbose(json)
            // Passes the main-looper handler so UI work runs on the main thread.
            handleScriptMessage(json, handler)
        }
    }

    // WebView 消息处理器
    private val handler = object : Handler(Looper.getMainLooper()) {
        // Each branch reads the Bundle keys that handleScriptMessage put in its message. An
        // exception in any branch is logged rather than thrown.
        override fun handleMessage(msg: Message) {
            try {
                when (msg.what) {
                    msgVerse -> {
                        val data = msg.data
                        MainActivity.current.fragmentEventHandler(data.getInt("bookId"), data.getInt("chapterId"), data.getInt("verseId"), null)
                    }
                    msgShowHtml -> {
                        val data = msg.data
                        val title = data.getString("title") ?: ""
                        val html = data.getString("html") ?: ""
                        AlertWebViewDialog.show(MainActivity.current, title, html, this)
                    }
                    msgWord -> {
                        val data = msg.data
                        val word = data.getString("word")
                        MainActivity.current.showSearchFragment(word)
                    }

                    msgImage -> {
                        val data = msg.data
                        val file = data.getString("file")
                        if (file != null) {
                            MainActivity.current.openImage(file)
                        }
                    }
                }
            } catch (ex: Exception) {
                ErrorLogger.log(ex, StringBuilder("webHandler"), AppLog)
            }
        }
    }

    /**
     * Before the fragment is added, binding is not ready, so the request is stored and replayed by
     * onViewCreated.
     */
    fun loadContent(name: String, data: String, isUrl: Boolean) {
        if (!isAdded) {
            pendingLoad = PendingLoad(name, data, isUrl)
            return
        }
        if (isUrl) {
            showUrl(name, data)
        } else {
            showHtmlData(name, data)
        }
    }

    inner class PendingLoad(val name: String, val data: String, val isUrl: Boolean)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 处理延迟加载
        pendingLoad?.let {
            // Cleared before the replay. By then isAdded is true, so loadContent loads directly
            // instead of storing the request again.
            pendingLoad = null
            loadContent(it.name, it.data, it.isUrl)
        }
    }

    /**
     * The right button is hidden because a data: page has no address to open outside. Base64
     * encoding avoids the escaping that loadData requires for characters such as '#' and '%' in
     * plain data.
     */
    fun showHtmlData(name: String, html: String) {
        setTitle(name)
        binding.btnRight.visibility = View.GONE
        binding.webView.settings.defaultTextEncodingName = "UTF-8"
        binding.webView.loadData(
            Base64.encodeToString(html.toByteArray(Charsets.UTF_8), Base64.NO_PADDING),
            "text/html;charset=UTF-8", "base64")
    }


    /**
     * Expects a JSON object whose "type" is "href", "dict" or "image"; other types do nothing. A
     * missing key throws JSONException, which is logged. For example,
     * {"type":"href","title":"1_2_3","text":"","href":"x#r"} sends msgVerse with book 1, chapter
     * 2, verse 3.
     */
    fun handleScriptMessage(json: String, handler: Handler) {
        try {
            val jo = JSONObject(json)
            val type = jo.getString("type")

            when (type) {
                "href" -> {
                    val title = jo.getString("title")
                    // The value is discarded, but the call still throws when "text" is missing, so
                    // such href messages are rejected.
                    jo.getString("text")
                    val href = jo.getString("href")

                    if (href.endsWith("#b")) { // 查看经文
                        // Uses the saved bible name, with BibleLoader.currentBibleName as the
                        // default when none is stored.
                        val bible = BibleLoader.findBibleByName(SharedPrefsHelper.readString("Inner", "CurrentBible", BibleLoader.currentBibleName))
                        val verses = Verse.parseHref(title, bible)

                        val value = StringBuilder()

                        // Each verse becomes a header in chapterColor followed by its text in
                        // verseColor1, with <br> between verses; an empty list gives an empty
                        // message.
                        for (v in verses) {
                            if (value.isNotEmpty()) {
                                value.append("<br>")
                            }
                            value.append("<font color='#${HtmlUtils.rgbHex(ThemeColors.chapterColor)}'>${v.getHeader(bible)}</font> ")
                            value.append("<font color='#${HtmlUtils.rgbHex(ThemeColors.verseColor1)}'>")
                                .append(v.getContent(bible?.name ?: BibleLoader.currentBibleName))
                                .append("</font>")
                        }

                        // Posted because this code runs on the bridge thread, and dialogs must be
                        // shown on the main thread.
                        handler.post { AlertMessageDialog.showWithBackground(MainActivity.current, title, value.toString(), ThemeColors.backgroundColor) }
                    } else if (href.endsWith("#d")) { // 查词典
                        val msg = Message()
                        msg.what = msgWord
                        val data2 = Bundle()
                        data2.putString("word", title)
                        msg.data = data2
                        handler.sendMessage(msg)
                    } else if (href.endsWith("#r")) { // 书卷_章_节 引用
                        // Takes the first run of three underscore-joined numbers; for example,
                        // "ref 43_3_16" gives 43, 3 and 16. No match sends nothing, and digits too
                        // long for an Int throw and are logged.
                        val pattern = Pattern.compile("(\\d+)_(\\d+)_(\\d+)")
                        val matcher = pattern.matcher(title)
                        if (matcher.find()) {
                            val result = matcher.toMatchResult()
                            val bookId = Integer.parseInt(result.group(1))
                            val chapterId = Integer.parseInt(result.group(2))
                            val verseId = Integer.parseInt(result.group(3))

                            val msg = Message()
                            msg.what = msgVerse
                            val data2 = Bundle()
                            data2.putInt("bookId", bookId)
                            data2.putInt("chapterId", chapterId)
                            data2.putInt("verseId", verseId)
                            msg.data = data2
                            handler.sendMessage(msg)
                        }
                    }
                }
                "dict" -> {
                    val text = jo.getString("text")

                    val msg = Message()
                    msg.what = msgWord
                    val data = Bundle()
                    data.putString("word", text)
                    msg.data = data
                    handler.sendMessage(msg)
                }
                "image" -> {
                    val file = jo.getString("file")

                    if (file.contains("file://", ignoreCase = true)) {
                        val str = file.replace("file://", "")
                        val msg = Message()
                        msg.what = msgImage
                        val data = Bundle()
                        data.putString("file", str)
                        msg.data = data
                        this.handler.sendMessage(msg)
                    }
                }
            }
        } catch (ex: Exception) {
            AppLog.errorWithException("ScriptNotify", ex)
        }
    }

    override fun viewModelClass(): Class<HtmlViewModel> {
        return HtmlViewModel::class.java
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_html
    }

    companion object {
        /**
         * Returns a new instance with nothing loaded; content is supplied later through
         * loadContent.
         */
        fun create(): HtmlFragment = HtmlFragment()
    }
}
