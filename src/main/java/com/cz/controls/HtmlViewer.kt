/*
 * Shows html content in a WebView and lets the page's script send messages back to the app. Each
 * of the three constructors applies the same settings, registers this object as the page's
 * "external" bridge and installs a client. When a load started by loadData or loadDataWithBaseURL
 * finishes, that client scrolls to the top if autoScrollTop is set and then calls onPageFinished.
 * The page sends JSON strings to notify. handleScriptMessage branches on their type field to log a
 * height, open a dictionary search, open an image or show Bible verses in a dialog, posting UI
 * work to the main thread, and then hands the raw string to onNotify. onMeasure caps the height at
 * maxHeight, and onScrollChanged reports scroll deltas to onScroll.
 */
package com.cz.controls

import android.content.Context
import android.util.AttributeSet
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import app.sync.BibleLoader
import com.cz.bible2.model.entity.Verse
import com.cz.bible2.ui.MainActivity
import app.util2.ThemeColors
import app.ui.dialogs.AlertWebViewDialog
import org.json.JSONObject
import app.util.AppLog
import app.util.HtmlUtils
import app.util.SharedPrefsHelper
import app.util.ThreadUtils

class HtmlViewer : WebView {


    /**
     * context!! throws if a null context is passed. Each constructor ends by setting maxHeight to
     * -1, so no height cap applies until a caller sets one.
     */
    constructor(context: Context?) : super(context!!) {
        settings.builtInZoomControls = true
        settings.javaScriptEnabled = true

        settings.displayZoomControls = false
        setOverScrollMode(OVER_SCROLL_NEVER)
        setBackgroundColor(0x00000000)
        settings.defaultTextEncodingName = "UTF-8"
        addJavascriptInterface(this, "external")
        setWebViewClient(object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                // Only finishes of loads started through the overridden load methods are handled,
                // once each, because dataLoading is cleared here. Any other load leaves
                // dataLoading false and returns at this point.
                if (!dataLoading) return
                dataLoading = false
                try {
                    if (autoScrollTop) {
                        loadUrl("javascript:document.body.scrollTop=0;document.documentElement.scrollTop=0;")
                    }
                    onPageFinished?.invoke(this@HtmlViewer)
                } catch (ex: Exception) {

                }
            }


        })
        maxHeight = -1
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        settings.builtInZoomControls = true
        settings.javaScriptEnabled = true

        settings.displayZoomControls = false
        setOverScrollMode(OVER_SCROLL_NEVER)
        setBackgroundColor(0x00000000)
        settings.defaultTextEncodingName = "UTF-8"
        addJavascriptInterface(this, "external")
        setWebViewClient(object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                if (!dataLoading) return
                dataLoading = false
                try {
                    if (autoScrollTop) {
                        loadUrl("javascript:document.body.scrollTop=0;document.documentElement.scrollTop=0;")
                    }
                    onPageFinished?.invoke(this@HtmlViewer)
                } catch (ex: Exception) {
                }
            }


        })
        maxHeight = -1
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context!!, attrs, defStyleAttr) {
        settings.builtInZoomControls = true
        settings.javaScriptEnabled = true

        settings.displayZoomControls = false
        setOverScrollMode(OVER_SCROLL_NEVER)
        setBackgroundColor(0x00000000)
        settings.defaultTextEncodingName = "UTF-8"
        addJavascriptInterface(this, "external")
        setWebViewClient(object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                if (!dataLoading) return
                dataLoading = false
                try {
                    if (autoScrollTop) {
                        loadUrl("javascript:document.body.scrollTop=0;document.documentElement.scrollTop=0;")
                    }
                    onPageFinished?.invoke(this@HtmlViewer)
                } catch (ex: Exception) {

                }
            }


        })
        maxHeight = -1
    }





    /**
     * Receives each JSON string that handleScriptMessage parsed without an exception, after the
     * built-in handling, including types it does not recognize.
     */
    var onNotify: ((String) -> Unit)? = null
    /**
     * Passed on to showSearchFragment by both dictionary helpers.
     */
    var showAlertDictionary: Boolean = false
    /**
     * True from a loadData or loadDataWithBaseURL call until that page's onPageFinished.
     */
    private var dataLoading:Boolean = false
    var autoScrollTop:Boolean = true
    /**
     * Gets horizontal and vertical deltas, new position minus old; for example, scrolling from top
     * 100 to top 160 reports (0, 60).
     */
    var onScroll:((Int, Int)->Unit?)? = null
    var onPageFinished:((HtmlViewer)->Unit?)? = null
    /**
     * -1 means no cap; any value of 0 or more limits the measured height in onMeasure.
     */
    var maxHeight:Int = 0
    fun isDataLoading():Boolean{
        return dataLoading
    }
    override fun loadData(data: String, mimeType: String?, encoding: String?) {
        dataLoading = true
        super.loadData(data, mimeType, encoding)
    }
    override fun loadDataWithBaseURL(
        baseUrl: String?,
        data: String,
        mimeType: String?,
        encoding: String?,
        historyUrl: String?
    ) {
        dataLoading = true
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl)
    }
    fun getHtmlHeight(){
        // Asks the page for its body scroll height; the page answers through notify with
        // {"type":"height","value":N}, which handleScriptMessage only logs.
        loadUrl("javascript:external.notify('{\"type\":\"height\",\"value\":'+document.body.scrollHeight+'}')")
    }

    @JavascriptInterface
    fun notify(json: String) {
        // Called on the bridge thread; empty strings are dropped before parsing.
        if (json.length==0) return

         AppLog.verbose(json)
         handleScriptMessage(json)
    }
    /**
     * Malformed JSON or a missing field throws into the catch, which logs the error and skips
     * onNotify.
     */
    fun handleScriptMessage(json: String) {
        try{
            val obj :JSONObject = JSONObject(json)
            when(obj.getString("type")){
                "height"->{

                    val height = obj.getString("value")
                    AppLog.verbose("webview content html height "+height )
                }
                "dict"->{
                    val cn = obj.getString("text")

                    ThreadUtils.postOnMainThread { showDictionary(cn, this) }
                }
                "image"->{
                    var fullPath = obj.getString("file")
                    if (fullPath.contains("file://",true)) {
                        fullPath = fullPath.replace("file://", "")

                        ThreadUtils.postOnMainThread { openImageFile(fullPath) }
                    }
                }
                "href"->{
                    val href = obj.getString("href")
                    val text = obj.getString("text")
                    val title :String = obj.getString("title")
                    // The title of a link ending in #b holds verse references. They are resolved
                    // against the Bible saved as CurrentBible in prefs, falling back to the
                    // current bible name.
                    if (href.endsWith("#b")){
                        val info = BibleLoader.findBibleByName(SharedPrefsHelper.readString("Inner", "CurrentBible", BibleLoader.currentBibleName))
                        val verses :List<Verse> = Verse.parseHref(title,info)
                        val sb = StringBuilder()
                        // Each verse becomes its header in the chapter color followed by its text
                        // in the verse color, and verses are joined with <br>.
                        verses.forEach { verse ->
                            if(sb.isNotEmpty()) sb.append("<br>")
                            sb.append("<font color='#"+HtmlUtils.rgbHex(ThemeColors.chapterColor)+"'>")
                                .append(verse.getHeader(info)).append("</font>")
                                .append(" <font color='#"+HtmlUtils.rgbHex(ThemeColors.verseColor1)+"'>")
                                .append(verse.getContent(info?.name ?: BibleLoader.currentBibleName))
                                .append("</font>")
                        }

                        val html = HtmlUtils.applyDefaultStyle(sb.toString())
                        ThreadUtils.postOnMainThread { AlertWebViewDialog.show(MainActivity.current, title, html, this) }
                    }
                    // A link ending in #d runs a search on its title instead.
                    if (href.endsWith("#d")){
                        // 打开词典
                        ThreadUtils.postOnMainThread { showBibleDictionary(title, this) }
                    }

                }
            }
            onNotify?.let{
                it(json)
            }
        }catch (ex:Exception){
          AppLog.errorWithException("ScriptNotify",ex)
        }
    }
    /**
     * The WebView measures first and the height is clipped afterwards; with maxHeight 300 and
     * content measured at 800, the view is set to 300 tall.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            if (maxHeight > -1) {
                if (measuredHeight > maxHeight) {
                    setMeasuredDimension(measuredWidth, maxHeight)
                }
            }

    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        onScroll?.let{
            it(l-oldl,t-oldt)
        }
    }

    /**
     * All three helpers go through MainActivity.current, so an activity must be set when they run;
     * the dictionary helpers use the viewer only for its showAlertDictionary flag.
     */
    companion object{
        fun showBibleDictionary(title: String?, viewer: HtmlViewer){
            MainActivity.current.showSearchFragment(title, viewer.showAlertDictionary)
        }
        fun showDictionary(cn: String?, viewer: HtmlViewer){
            MainActivity.current.showSearchFragment(cn, viewer.showAlertDictionary)
        }
        private fun openImageFile(fullPath:String) {
           MainActivity.current.openImage(fullPath)
        }
    }

}
