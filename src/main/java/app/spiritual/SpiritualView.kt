/*
 * Shows one Spiritual's devotion for a given month and day in an HTML viewer and makes its text
 * available for sharing. display records the item and date, then calls refresh. refresh picks
 * either local HTML or an online-only message and passes it to setHtml.
 */
package app.spiritual

import android.content.Context
import android.text.TextUtils
import app.databinding.ViewSpiritualBinding
import app.sync.SpiritualRepository
import app.ui.base.BaseBindingLayout
import app.util.HtmlUtils
import app.util.ShareHelper
import app.util2.ReaderTheme
import com.cz.bible2.R
import com.cz.bible2.model.entity.Spiritual

class SpiritualView(context: Context) : BaseBindingLayout<ViewSpiritualBinding>(context) {
	private val store = SpiritualRepository()
	var text = ""
	var day = 0
	var month = 0
	private var spiritual: Spiritual? = null

	fun copyToClipboard() {
		ShareHelper.showShareDialog(context, content)
	}

	val content: String
		get() = HtmlUtils.htmlToPlainText(text)

	fun share() {
		ShareHelper.shareHtmlViewer(mBinding.htmlViewer, "灵修分享")
	}

	override fun getLayoutId(): Int = R.layout.view_spiritual

	private fun setHtml(html: String) {
		var html = html
		html = if (TextUtils.isEmpty(html)) {
			"未找到对应的资料"
		} else {
			HtmlUtils.injectHeadResources(html, ReaderTheme.themeFile, "")
		}
		mBinding.htmlViewer.loadDataWithBaseURL("", html, "text/html", "utf-8", null)
		// text keeps the final page HTML, including the injected head or the placeholder, and
		// content and the share dialog read from it.
		text = html
	}

	fun clearContent() {
		mBinding.htmlViewer.loadData("", "text/html;charset=UTF-8", null)
		// Setting -1 makes display with default arguments return early, and it also makes the next
		// explicit date load again.
		month = -1
		day = -1
	}

	fun refresh() {
		spiritual ?: return

		if (spiritual!!.isLocal) {
			val html = store.loadDevotionHtml(spiritual!!, month, day)
			setHtml(html)
		} else	if (spiritual!!.isOnline) {
			setHtml("<div class='spiritual'>" + String.format(context.getString(R.string.data_not_exist), spiritual!!.name) + "</div>")
		}
	}

	fun display(spiritual: Spiritual?, month: Int = this.month, day: Int = this.day) {
		if (spiritual == null || month < 0 || day < 0) {
			return
		}
		// The reload is skipped only when the date matches and the item is the same instance by
		// identity.
		if (this.month == month && this.day == day && this.spiritual === spiritual) {
			return
		}
		this.spiritual = spiritual
		this.month = month
		this.day = day
		refresh()
	}

}
