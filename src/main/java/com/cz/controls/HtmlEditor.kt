/*
 * Hosts two editors in one layout, a rich editor page that runs in a WebView loaded from the app
 * assets and a plain EditText, and switches between them by visibility. Text goes in through
 * setHtml, which holds it in pendingHtml until onPageFinished marks the page loaded, and through
 * insertText, which writes to whichever editor is showing. Text comes out through getHtml, either
 * straight from the EditText or later, when the page script calls notify and the main-looper
 * handler passes the result to a one-shot callback. The page script also reports readiness,
 * content changes and key presses through the "external" bridge, and modified tracks unsaved
 * edits.
 */
package com.cz.controls

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.EditText
import android.widget.RelativeLayout
import com.cz.bible2.R
import app.util2.AppSettings
import org.json.JSONObject

class HtmlEditor @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RelativeLayout(context, attrs, defStyleAttr) {

    private var callback: HtmlCallback? = null
    /**
     * Set by insertText and onKey, and cleared only when setHtml pushes html to a loaded page;
     * callers read it through isModified.
     */
    private var modified = false
    /**
     * notify() is called from the JavaScript bridge thread, so the html is passed through this
     * main-looper handler before it reaches the callback. The callback is cleared after one
     * delivery, so each getHtml request gets at most one answer. Messages whose what is not 999
     * are ignored.
     */
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            val data = msg.data
            val html = data.getString("html")
            if (msg.what == 999 && callback != null) {
                callback!!.onHtml(html)
                callback = null
            }
        }
    }
    var flag:Boolean = false


    interface HtmlCallback {
        fun onHtml(html: String?)
    }

    private val webView: WebView
    /**
     * Set when the page script calls isReady; setEditorType shows the rich editor only after that.
     */
    private var ready = false
    private val editText:EditText

    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.controls_ckeditor, this, true)
        editText = findViewById(R.id.editText)
        editText.hint = "\u6dfb\u52a0\u5173\u8054\u7ecf\u6587\u540e\uff0c\u5728\u9605\u8bfb\u65f6\u4f1a\u5728\u8be5\u8282\u7ecf\u6587\u540e\u6dfb\u52a0\u7b14\u8bb0\u6807\u5fd7\uff0c\u53ef\u4ee5\u5feb\u901f\u8c03\u51fa\u6b64\u7b14\u8bb0\u3002\u7b14\u8bb0\u6b63\u6587\u4e2d\u5f15\u7528\u7ecf\u6587\u8bf7\u7528\u5982\u4e0b\u683c\u5f0f\uff1a\u201c\u3010\u521b1:2-5;15:7-9\u3011\u201d\uff0c\u201c\u3010\u521b1:2\uff1b\u51fa3:5-4:8\u3011\u201d\uff0c\u4e2d\u62ec\u53f7\u91cc\u7684\u7ecf\u6587\u5f15\u7528\u5728\u5c55\u793a\u65f6\u53ef\u4ee5\u8c03\u51fa\u7ecf\u6587\u5185\u5bb9\u3002\u957f\u6309\u7ecf\u6587\u6309\u94ae\u53ef\u5c06\u7ecf\u6587\u94fe\u63a5\u76f4\u63a5\u63d2\u5165\u5230\u5149\u6807\u4f4d\u7f6e\u3002\n\u70b9\u51fb\u4e0b\u9762\u7684\u201c\u590d\u5236\u6837\u4f8b\u201d\u53ef\u5c06\u5e38\u7528\u7684Markdown\u683c\u5f0f\u590d\u5236\u5230\u7b14\u8bb0\u4e2d\uff0c\u4fdd\u5b58\u540e\u4f1a\u4ee5\u6307\u5b9a\u683c\u5f0f\u5448\u73b0\u3002"


        webView = findViewById(R.id.webView)
        webView.settings.builtInZoomControls = true
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.settings.textZoom = 100

        webView.settings.displayZoomControls = false
        webView.setBackgroundColor(0x00000000)
        webView.settings.defaultTextEncodingName = "UTF-8"
        // Exposes this object's @JavascriptInterface methods to the page as "external", which is
        // how the page calls textChanged, onKey, isReady and notify.
        webView.addJavascriptInterface(this, "external")
        webView.setWebViewClient(object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                pageLoaded = true
                // html set before the editor page finished loading is applied now
                if (!TextUtils.isEmpty(pendingHtml)) {
                    setHtml(pendingHtml)
                }
            }
        })
        webView.loadUrl("file:////android_asset/ckeditor/index.html")

        // When the rich editor is turned off in settings, the WebView still loads but stays
        // hidden, so only the EditText is used.
        if (!AppSettings.HtmlEditorEnabled) {
            webView.visibility = GONE

        }
    }

    /**
     * Written only by onPageFinished; until then, setHtml stores its argument in pendingHtml
     * instead of calling the page script.
     */
    private var pageLoaded: Boolean = false
    private var pendingHtml: String = ""

    fun insertText(text: String?) {
        if (webView.visibility == VISIBLE)
            // JSONObject.quote turns the text into a quoted, escaped JavaScript string literal, so
            // quotes or line breaks in the text cannot break the call.
            webView.evaluateJavascript("insertText(" + JSONObject.quote(text) + ")", null)
        if (editText.visibility == VISIBLE) {
            val index = editText.selectionStart
            // A cursor at the very end, or no selection (-1), falls through to append. If both
            // views are visible, both get the text.
            if (index >= 0 && index < editText.editableText.length) {
                editText.editableText.insert(index, text)
            } else {
                editText.editableText.append(text)
            }
        }
        modified = true
    }

    /**
     * Runs on the bridge thread and only stores the string, so currentHtml reflects the page only
     * as far as the script has reported it.
     */
    @JavascriptInterface
    fun textChanged(html: String) {
        currentHtml = html
    }

    @JavascriptInterface
    fun onKey() {
        modified = true
    }

    var currentHtml:String = ""

    /**
     * There are three cases. With the rich editor off in settings, the html goes straight into the
     * EditText. If the page has not loaded yet, the html waits in pendingHtml. Otherwise it is
     * sent to the page and, if the EditText is showing, copied there with each <br> turned into a
     * newline.
     */
    fun setHtml(html: String) {
        if (!AppSettings.HtmlEditorEnabled) {
            editText.setText(html)
        } else {
            if (!pageLoaded) {
                pendingHtml = html
            } else {
                currentHtml = html
                webView.evaluateJavascript("setHtml(" + JSONObject.quote(html) + ")", null)
                if(editText.visibility ==VISIBLE){
                    editText.setText(html.replace("<br>","\n"))
                }
                modified = false
            }
        }
    }

    /**
     * Returns the text at once when the EditText is visible and also passes it to listener.
     * Otherwise it returns an empty string, and the listener is answered later through notify.
     */
    fun getHtml(listener: HtmlCallback?): String {
        if (editText.visibility == VISIBLE) {
            if (listener != null) listener.onHtml(editText.text.toString());
            return editText.text.toString()
        }
        else {
            // the result arrives asynchronously through notify()
            callback = listener
            // A second getHtml before the answer arrives replaces callback, so only the newest
            // listener is answered.
            webView.loadUrl("javascript:getHtml()")

            return ""
        }
    }

    fun isModified():Boolean{
        return modified
    }

    @JavascriptInterface
    fun isReady(){
        ready = true
        if (AppSettings.HtmlEditorEnabled) {
            // isReady runs on the bridge thread, so the visibility change is posted to the main
            // looper.
            handler.post { editText.visibility = GONE }
        }
    }

    /**
     * Switching to rich copies the EditText text into the page, with newlines turned into <br>.
     * Switching to plain, or asking for rich before the page is ready, fetches the current html
     * and puts it into the EditText.
     */
    fun setEditorType(useRich:Boolean) {
        if (useRich && ready) {
            webView.visibility = VISIBLE
            editText.visibility = GONE
            setHtml(editText.text.toString().replace("\n","<br>"))
        } else {
            getHtml(object:HtmlCallback{

                override fun onHtml(html: String?) {
                    // A page that holds only an empty paragraph counts as no text.
                    val html2:String = if (html == "<p>&nbsp;</p>") "" else html.orEmpty()
                    editText.setText(html2)
                }
            })
            // getHtml is called before the visibility changes, so it still takes the WebView
            // branch when the rich editor was showing.
            webView.visibility = GONE
            editText.visibility = VISIBLE
        }
    }

    @JavascriptInterface
    fun notify(json: String) {
        // The string is wrapped in message 999 under the key "html", which is the pair
        // handleMessage checks for.
        val msg = Message()
        msg.what = 999
        val bundle = Bundle()
        bundle.putString("html", json)
        msg.data = bundle
        handler.sendMessage(msg)
    }

}
