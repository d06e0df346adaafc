/*
 * Shows a titled message with a row of equally weighted buttons in a dialog fragment. A companion
 * factory fills the private fields and then shows the fragment, and setupData reads those fields
 * later, so they must be set before show, as both factories do. The plain factory shows the
 * message as text, while showWithBackground parses it as HTML and may tint the message area. A
 * click passes the button's index to the callback, whose result decides whether the dialog closes,
 * and the message's height cap is set again after a configuration change.
 */
package app.ui.dialogs

import android.graphics.Color
import android.os.Build
import android.text.Html
import android.text.Spanned
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import app.ui.base.BaseDialogFragment
import com.cz.bible2.R

class AlertMessageDialog : BaseDialogFragment<app.databinding.FragmentAlertMessageBinding>(BaseDialogFragment.Style.Dialog) {
    private var hasBackgroundColor = false
    private var title = ""
    private var message: String = ""
    /**
     * Receives the tapped button's index, which is its position in buttons; returning true closes
     * the dialog.
     */
    private var onClick: ((which: Int) -> Boolean)? = null
    private var buttons: List<String> = listOf("关闭")
    /**
     * Null leaves the message view's background untouched, even in the HTML variant.
     */
    private var backgroundColor: Int? = null


    companion object {
        fun show(
            activity: FragmentActivity,
            title: String,
            message: String,
            buttons: List<String> = listOf("关闭"),
            onClick: ((which: Int) -> Boolean)? = null
        ): AlertMessageDialog {
            val dialog = AlertMessageDialog()
            dialog.title = title
            dialog.message = message
            dialog.hasBackgroundColor = false
            dialog.buttons = buttons
            dialog.onClick = onClick
            dialog.show(activity.supportFragmentManager, "MessageAlertFragment")
            return dialog
        }

        fun showWithBackground(
            activity: FragmentActivity,
            title: String,
            message: String,
            backgroundColor: Int? = null,
            buttons: List<String> = listOf("关闭"),
            onClick: ((which: Int) -> Boolean)? = null
        ): AlertMessageDialog {
            val dialog = AlertMessageDialog()
            dialog.title = title
            dialog.message = message
            // Only this factory sets the flag, so only it parses the message as HTML; with a null
            // backgroundColor the text is still parsed but not tinted.
            dialog.hasBackgroundColor = true
            dialog.backgroundColor = backgroundColor
            dialog.buttons = buttons
            dialog.onClick = onClick
            dialog.show(activity.supportFragmentManager, "MessageAlertFragment")
            return dialog
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_alert_message

    override fun setupViews() {
    }

    override fun setupData() {
        val dialogHeight = contentHeight
        binding.top.setBackgroundColor(app.util2.ThemeColors.currentBackground)

        // An empty title hides the whole top bar, including the tint applied above.
        if (title.isEmpty())
            binding.top.visibility = View.GONE

        binding.tvTitle.text = title
        binding.tvMessage.text = if (hasBackgroundColor) toSpanned(message) else message
        backgroundColor?.let { binding.tvMessage.setBackgroundColor(it) }

        binding.tvMessage.movementMethod = ScrollingMovementMethod.getInstance()
        // contentHeight is handed to dp2px, so it is read as dp; the scrolling movement method
        // keeps longer text scrollable inside this cap.
        binding.tvMessage.maxHeight = app.util.DisplayUtils.dp2px(dialogHeight.toFloat())


        for (i in buttons.indices) {
            val button = Button(context).also {
                // The index doubles as the view id, which is how onClickListenerInner learns which
                // entry was tapped; the second of two buttons reports 1.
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
                lp.weight = 1f
                binding.buttonsLayout.addView(it, lp)
            }
        }
    }


    fun toSpanned(source: String): Spanned {
        // The flags overload exists from API 24 on, and older versions fall back to the
        // single-argument form.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY)
        } else {
            @Suppress("DEPRECATION") Html.fromHtml(source)
        }
    }

    override fun onConfigurationChanged(newConfig: android.content.res.Configuration) {
        super.onConfigurationChanged(newConfig)
        // Repeats the cap from setupData with contentHeight read again after the change.
        val dialogHeight = contentHeight
        binding.tvMessage.maxHeight = app.util.DisplayUtils.dp2px(dialogHeight.toFloat())
    }

    // Dismisses unless a callback is set and returns false for the clicked button
    private fun onClickListenerInner(view: View) {
        // A missing callback yields false here, so the null check below is what still dismisses
        // the dialog in that case.
        val handled = onClick?.invoke(view.id) ?: false
        if (handled) {
            dismiss()
        } else {
            if (onClick == null) {
                dismiss()
            }
        }
    }
}
