/*
 * Shows a dialog with a title, one content view supplied by the caller and a row of buttons built
 * from a list of labels. The companion factories set the private fields and then call show, and
 * setupData builds the views from those fields. contentView is lateinit, so it must be set before
 * setupData runs. A button's view id is its index in the label list, and onClick receives that
 * index. If onClick returns true, or there is no onClick, the dialog is dismissed; if it returns
 * false, the dialog stays open.
 */
package app.ui.dialogs

import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import app.databinding.AlertBinding
import app.ui.base.BaseDialogFragment
import app.util.PopupUtils
import app.util.ThreadUtils
import app.util2.ThemeColors
import com.cz.bible2.R

class InputDialog : BaseDialogFragment<AlertBinding>(BaseDialogFragment.Style.Dialog) {

    private lateinit var contentView: View
    private var onClick: ((Int) -> Boolean)?=null
    /**
     * The default is a single button, so a dialog made without labels can still be closed.
     */
    private var buttons: List<String> = listOf("关闭")
    private var title: String = ""
    override fun getLayoutId(): Int = R.layout.fragment_alert

    override fun setupViews() { }

    override fun setupData() {
        binding.run {
            contentLayout.setBackgroundColor(ThemeColors.currentBackground)
            if (title.isEmpty()) contentLayout.visibility = View.GONE
            messageText.text = title
            buttonLayout.addView(contentView)
            buttons.forEachIndexed{i, v ->
                val button = Button(context).apply {
                    id = i
                    text = v
                    // The let block returns Unit, which is never null, so the trailing dismiss
                    // runs only when onClick is null.
                    setOnClickListener { view ->
                        onClick?.invoke(view.id)?.let {
                            if(it) dismiss()
                        } ?: dismiss()
                    }
                    setTextColor(Color.WHITE)
                    setPadding(0, 0, 0, 0)
                    ThemeColors.applyBackground(this)
                }
                // -1 is MATCH_PARENT, and every button has weight 1, so the buttons share the
                // space evenly; for example, three buttons take a third each.
                val lp = LinearLayout.LayoutParams(-1, -1, 1f)
                rootLayout.addView(button, lp)
            }
        }
    }

    companion object FACTORY{
        /**根据View构建弹窗**/
        fun createWithView(
            activity: FragmentActivity,
            title: String,
            content: View,
            buttons: List<String> = listOf("关闭"),
            onClick: ((Int) -> Boolean)? = null): InputDialog {
            val dialog = InputDialog().apply {
                // this@apply is needed because the parameters have the same names as the fields.
                this@apply.title = title
                this@apply.buttons = buttons
                this@apply.contentView = content
                this@apply.onClick = onClick
            }
            dialog.show(activity.supportFragmentManager, "AlertFragment")
            return dialog
        }
        /**根据文本构建弹窗**/
        fun createWithInput(
            activity: FragmentActivity,
            title: String,
            hint: String,
            text: String = "",
            inputType: Int = 0,
            onInput: (String) -> Boolean
        ): InputDialog {
            val input = EditText(activity).apply {
                this.hint = hint
                setText(text)
            }
            val dialog = InputDialog().apply {
                this@apply.title = title
                this@apply.buttons = listOf("确定", "取消")
                this@apply.contentView = input
                // Index 0 is the first button, and the dialog closes only if onInput accepts the
                // text; returning false keeps it open. The second button returns true and closes
                // the dialog. Either button schedules the keyboard hide 100 ms later.
                this@apply.onClick = {
                    ThreadUtils.postDelayed(100){
                        PopupUtils.hideKeyboard(activity)
                    }
                    val r = if(it == 0) onInput(input.text.toString()) else true
                    r
                }
            }
            dialog.show(activity.supportFragmentManager, "AlertFragment")
            return dialog
        }
    }
}
