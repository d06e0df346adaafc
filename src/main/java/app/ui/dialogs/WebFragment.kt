package app.ui.dialogs

import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.text.TextUtils
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.FragmentActivity
import app.databinding.WebFragmentBinding
import app.ui.base.BaseDialogFragment
import app.ui.base.BaseVmFragment
import app.util.FileUtils
import app.util.HtmlUtils
import app.util.ToastUtils
import app.util2.ThemeColors
import com.cz.bible2.R
import com.cz.bible2.ui.dialogs.WebViewModel
import java.io.File

class WebFragment : BaseVmFragment<WebViewModel, WebFragmentBinding>(BaseDialogFragment.Style.FullScreen) {
    override fun getLayoutId(): Int = R.layout.fragment_web
    private val _b get() = binding

    private var name: String = ""
    private var url: String? = null
    private var path: String? = null

    override fun setupViews() {
        _b.viewModel = viewModel
    }

    override fun viewModelClass(): Class<WebViewModel> = WebViewModel::class.java

    override fun setupData() {
        applyTintViews(_b.header)

        _b.webView.settings.builtInZoomControls = true
        _b.webView.settings.javaScriptEnabled = true
        _b.webView.settings.displayZoomControls = false
        _b.webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                if (url.contains("http://")) {
                    view.loadUrl(url)
                } else {
                    this@WebFragment.openInBrowser(url)
                }
                return true
            }

            override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
                // Any certificate error cancels that load instead of proceeding.
                handler.cancel()
            }
        }
        _b.backButton.setOnClickListener { dismiss() }
        // Reopens the page's original address in an external app; it is hidden whenever a local
        // path is shown.
        _b.forwardButton.setOnClickListener { openInBrowser(_b.webView.originalUrl) }

        _b.titleText.text = name
        path?.let {
            _b.forwardButton.visibility = View.GONE
            loadContent(it)
        }
        url?.let {
            _b.webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
            _b.webView.loadUrl(it)
        }
    }

    /**
     * 把文本加载到webView
     */
    fun loadContent(path: String) {
        val path_file = File(path)
        // A missing file returns silently, which leaves the WebView empty.
        if (!path_file.exists()) {
            return
        }
        if (!path.startsWith("http")) {
            _b.forwardButton.visibility = View.GONE
        }

        var body = FileUtils.readFileText(path)
        // This matches ".txt" anywhere in the path. Newlines become <br/> so plain text keeps its
        // line breaks once rendered as HTML.
        if (path.contains(".txt")) {
            body = body.replace("\n", "<br/>")
        }
        body = if (TextUtils.isEmpty(body)) {
            "此文件无内容"
        } else {
            HtmlUtils.applyDefaultStyle(body)
        }
        _b.webView.settings.defaultTextEncodingName = "UTF-8"
        val baseUrl = Uri.fromFile(path_file.parentFile).toString() + "/"
        _b.webView.loadDataWithBaseURL(baseUrl, body, "text/html", "UTF-8", null)
        _b.webView.setBackgroundColor(ThemeColors.backgroundColor)
    }

    private fun openInBrowser(url: String?) {
        // Any exception from parsing the address or starting the activity is caught and only
        // reported with a toast.
        try {
            val intent = Intent()
            intent.action = "android.intent.action.VIEW"
            intent.data = Uri.parse(url)
            startActivity(intent)
        } catch (e: Exception) {
            ToastUtils.showLong("该网址无法使用浏览器打开...")
        }
    }

    companion object {

        fun show(activity: FragmentActivity, name: String, url: String?, path: String?) {
            val wv = WebFragment()
            // These fields are read in setupData, so they are set before show is called.
            wv.name = name
            wv.url = url
            wv.path = path
            wv.show(activity.supportFragmentManager, "Web")
        }
    }
}
