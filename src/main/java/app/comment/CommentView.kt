/*
 * Shows one comment for a given book and chapter in an HtmlViewer and remembers how far the reader
 * scrolled it. setCommentAt stores the comment and position, and loadComment builds the HTML or a
 * not-available message, reads the saved offset and loads the page. onPageFinished then scrolls to
 * that offset once per load. While the user scrolls, requestScrollTop waits for a pause and asks
 * the page for its offset; the reply arrives through onScriptNotify and is saved per comment, book
 * and chapter. When HideTopBottomEnabled is on, a short, still tap posts tab-switch events.
 */
package app.comment

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.MotionEvent
import android.view.View
import app.databinding.ViewCommentBinding
import app.event.TabSwitchEvent
import app.event.TabType
import app.sync.CommentManager
import app.sync.HistoryRepository
import app.ui.base.BaseBindingLayout
import app.util.AppLog
import app.util.HtmlUtils
import app.util.ShareHelper
import app.util2.AppSettings
import app.util2.ReaderTheme
import app.util2.TimeUtils
import com.cz.bible2.R
import com.cz.bible2.model.entity.Comment
import com.cz.controls.HtmlViewer
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import kotlin.math.abs

class CommentView(context: Context) : BaseBindingLayout<ViewCommentBinding>(
    context
), View.OnTouchListener {
    var bookId: Int = 0
    var chapterId: Int = 0

    /**
     * Offset to restore at the next page finish. It is reset to 0 after use, so a later load
     * starts at the top unless loadComment sets it again.
     */
    private var scrollTop: Int = 0
    /**
     * Volatile because the background wait thread reads it while the main thread extends or clears
     * it.
     */
    @Volatile
    private var scrollTime: Long = 0
    private var downX = 0
    private var downY = 0
    private var currX = 0
    private var currY = 0
    var downTime: Long = 0
    var actionTag: Boolean = false

    /**
     * Guards onPageFinished so the scroll restore runs once for each load that setHtml starts.
     */
    private var pageLoadPending = false

    var text: String = ""
    private val scrollStore = HistoryRepository()

    init {
        mBinding.htmlViewer.setOnTouchListener(this)
        mBinding.htmlViewer.autoScrollTop = false
        mBinding.htmlViewer.onScroll = { _, _ ->
            requestScrollTop()
        }

        mBinding.htmlViewer.onNotify = {
            onScriptNotify(it)
        }

        mBinding.htmlViewer.onPageFinished = {
            onPageFinished(it)
        }

        actionTag = true
        pageLoadPending=true
    }

    private fun setHtml(html_: String) {
        var html =  html_
        // An empty result shows the fixed fallback message instead of a blank page.
        if (html.isEmpty()) {
            html = "未找到对应的资料"
        }
        html = HtmlUtils.injectHeadResources(html, ReaderTheme.themeFile,"")
        pageLoadPending = true
        mBinding.htmlViewer.loadDataWithBaseURL("", html, "text/html", "utf-8", null)
        // Keeps the final injected HTML so content derives its plain text from exactly what was
        // loaded.
        this.text=html
    }

    fun clear() {
        mBinding.htmlViewer.loadData("", "text/html;charset=UTF-8", null)
        // Setting -1 means a later setCommentAt with valid values can never match the unchanged
        // check, so it always reloads.
        bookId = -1
        chapterId = -1
    }

    fun onScriptNotify(json: String) {
        try {
            val `object` = JSONObject(json)
            val type = `object`.getString("type")
            // Only scrollTop messages are handled. The page sends a double, which is truncated to
            // whole pixels; for example, 1234.7 is saved as 1234.
            if (type == "scrollTop") {
                val offset = `object`.getDouble("value").toInt()
                scrollStore.addComment(comment!!.id, bookId, chapterId, offset)
                AppLog.verbose("save offset " + offset)
            }
        } catch (ex: java.lang.Exception) {
            AppLog.errorWithException("ScriptNotify", ex)
        }
    }

    private fun onPageFinished(webView: HtmlViewer) {
        if(!pageLoadPending) return
        pageLoadPending=false
        val k = String.format("%d_%d'", bookId, chapterId)
        AppLog.verbose("comment onPageFinished:$k")
        try {
            webView.loadUrl("javascript:setScrollTop($scrollTop)")
            scrollTop = 0
        } catch (ex: java.lang.Exception) {
            AppLog.errorWithException("CommentView onPageFinished ", ex)
        }
    }

    // Asks the page for its scroll offset once scrolling has paused for 300 ms
    private fun requestScrollTop() {
        // The first scroll event starts a single waiting thread, and later events only push
        // scrollTime forward. For example, events at 0, 200 and 450 ms make the thread fire at
        // about 750 ms.
        if (scrollTime == 0L) {
            scrollTime = TimeUtils.now()
            Thread(object : Runnable {
                  var handler: Handler = ScrollTopHandler(this@CommentView, Looper.getMainLooper())
                override fun run() {
                    while (TimeUtils.now() - scrollTime < 300) {
                        try {
                            Thread.sleep(10)
                        } catch (ex: java.lang.Exception) {
                        }
                    }
                    // Posts to the main looper because the WebView must be driven from the UI
                    // thread.
                    handler.sendEmptyMessage(0)
                }
            }).start()
        } else {
            scrollTime = TimeUtils.now()
        }
    }

    private class ScrollTopHandler(private val commentView: CommentView, looper: Looper) :
        Handler(looper) {
        override fun handleMessage(msg: Message) {
            // Clearing scrollTime lets the next scroll event start a new waiting thread.
            commentView.scrollTime = 0
            commentView.mBinding.htmlViewer.loadUrl("javascript:getScrollTop()")
        }
    }

    private val repository = CommentManager()
    fun loadComment() {
        val item = comment ?: return
        if (item.isLocal) {
            val html = repository.buildCommentHtml(item, bookId, chapterId)
            // The offset is read before setHtml so onPageFinished has it when the page completes.
            scrollTop = scrollStore.findOffset(item.id, bookId, chapterId)
            setHtml(html)
        } else if (item.isOnline) {
            // Online comments get only a message containing their name, and no offset is restored.
            // Items that are neither local nor online leave the current page unchanged.
            setHtml("<div class='comment'>" + String.format(context.getString(R.string.data_not_exist), item.name) + "</div>")
        }
    }

    private var comment: Comment? = null
    /**
     * The defaults reuse the current book and chapter, so the wrappers below change only what they
     * pass. A null comment, book <= 0 or chapter < 0 is ignored, and the same comment instance at
     * the same position is not reloaded.
     */
    fun setCommentAt(comment: Comment?, book: Int=bookId, chapter: Int = chapterId) {
        if (comment==null) return
        if (book<=0) return
        if (chapter<0) return
        if (this.bookId == book && this.chapterId == chapter && this.comment === comment) {
            return
        }

        this.comment = comment
        bookId = book
        chapterId = chapter

        loadComment()
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (v.id == R.id.htmlViewer) {
            if (AppSettings.HideTopBottomEnabled == true) {
                currX = event.rawX.toInt()
                currY = event.rawY.toInt()
                if (event.action == MotionEvent.ACTION_DOWN) {
                    downX = event.rawX.toInt()
                    downY = event.rawY.toInt()
                    downTime = TimeUtils.now()
                    actionTag = true
                } else if (event.action == MotionEvent.ACTION_UP) {
                    // A tap is an up event within 500 ms of the down, with the finger moved at
                    // most 5 px on each axis.
                    if (TimeUtils.now() - downTime < 500 && !isTouchMoved()) {
                        AppLog.verbose("click")
                        EventBus.getDefault().post(TabSwitchEvent(TabType.Main))
                        EventBus.getDefault().post(TabSwitchEvent(TabType.Plan))
                    }
                }
            }
        }
        // Returning false leaves the event to the viewer, which still handles it as usual.
        return false
    }

    fun isTouchMoved(): Boolean {
        return (abs(downX - currX) > 5 ||
                abs(downY - currY) > 5)
    }


    override fun getLayoutId(): Int = R.layout.view_comment

    /**
     * Recomputed on every read from the last HTML passed to setHtml, including the fallback text.
     */
    val content:String get() = HtmlUtils.htmlToPlainText(text)

    fun shareComment(){
       ShareHelper.shareHtmlViewer(mBinding.htmlViewer,"注释分享")
    }

    fun copyContent(){
        ShareHelper.showShareDialog(context,content)
    }

    fun setCommentKeepPosition(comment: Comment?) {
        setCommentAt(comment)
    }

    fun setCommentBook(comment: Comment?, bookId: Int) {
        setCommentAt(comment, bookId)
    }

}
