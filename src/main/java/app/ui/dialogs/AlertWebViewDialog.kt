/*
 * Shows HTML in a viewer inside a dialog fragment, with an optional title bar and a row of equally
 * weighted buttons. The companion factory sets the title, markup and a JavaScript object before
 * showing, and setupData loads the markup into the viewer once the views exist. When the page
 * finishes loading, a resize is posted 200 ms later so the viewer can take the height of its
 * content if layout left it at zero. Button taps pass their index to the click callback, whose
 * result decides whether the dialog closes.
 */
package app.ui.dialogs

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import app.ui.base.BaseDialogFragment
import com.cz.bible2.R

class AlertWebViewDialog : BaseDialogFragment<app.databinding.AlertWebviewBinding>(BaseDialogFragment.Style.Dialog) {
    private var title = ""
    private var html: String = ""
    private var jsObj: Any? = null
    private var onPageFinished: ((which: Int) -> Boolean)? = null
    private var buttons: List<String> = listOf("关闭")


    companion object {
        fun show(
            activity: FragmentActivity,
            title: String,
            html: String,
            jsObj: Any
        ): AlertWebViewDialog {
            val dialog = AlertWebViewDialog()
            dialog.title = title
            dialog.html = html
            dialog.jsObj = jsObj
            dialog.show(activity.supportFragmentManager, "WebViewAlertFragment")
            return dialog
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_alert_webview

    override fun setupViews() {
    }

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    override fun setupData() {
        val dialogHeight = contentHeight
        // Copied into a local so the delayed page-finished closure works on this same binding.
        val binding = binding
        binding.layoutFooter.setBackgroundColor(app.util2.ThemeColors.currentBackground)

        if (title.isEmpty())
            binding.layoutFooter.visibility = View.GONE

        binding.tvTitle.text = title

        val webViewHeightPx =
            app.util.DisplayUtils.dp2px(dialogHeight.toFloat())
        // contentHeight is passed through dp2px, so it is treated as dp, and the viewer is capped
        // at that height.
        binding.htmlViewer.maxHeight = webViewHeightPx

        binding.htmlViewer.showAlertDictionary = true
        binding.htmlViewer.setBackgroundColor(app.util2.ThemeColors.backgroundColor)

        binding.htmlViewer.loadDataWithBaseURL("", html, "text/html", "utf-8", null)

        // The resize runs 200 ms after the page finishes, and any exception thrown while
        // scheduling it is discarded.
        binding.htmlViewer.onPageFinished = {
            try {
                app.util.ThreadUtils.postDelayed(200) {
                    resizeWebView(binding)
                }
            } catch (e: Exception) {
            }
        }




        for (i in buttons.indices) {
            val button = Button(context).also {
                // The index doubles as the view id, so the click handler receives 0 for the first
                // button, 1 for the second, and so on.
                it.id = i
                it.text = buttons[i]
                it.setOnClickListener { v -> onClickListenerInner(v) }

                it.setTextColor(Color.WHITE)
                it.setPadding(0, 0, 0, 0)

                app.util2.ThemeColors.applyBackground(it)

                val lp = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                // Weight 1 on every button splits the row evenly among them.
                lp.weight = 1f
                binding.buttonsLayout.addView(it, lp)
            }
        }
    }

    // Sizes the viewer to its content when it has not been laid out with a height yet
    private fun resizeWebView(binding: app.databinding.AlertWebviewBinding) {
        if (binding.htmlViewer.height == 0) {
            val layoutParams = binding.htmlViewer.layoutParams
            // Height is scaleY times the viewer's content height, treated as dp; with scaleY 1 and
            // a content height of 300, this is dp2px(300f).
            layoutParams.height = app.util.DisplayUtils.dp2px(
                binding.htmlViewer.scaleY * binding.htmlViewer.contentHeight
            )
            binding.htmlViewer.layoutParams = layoutParams
        }
    }

    private fun onClickListenerInner(view: View) {
        // A true result, or no callback at all, dismisses; a false result keeps the dialog open.
        val handled = onPageFinished?.invoke(view.id) ?: false
        if (handled) {
            dismiss()
        } else {
            if (onPageFinished == null) {
                dismiss()
            }
        }
    }
}
