/*
 * Shows a dialog with a ListView filled by the caller's adapter, an optional title row and a row
 * of buttons. If the measured list is taller than contentHeight, its height is capped so the list
 * scrolls inside the dialog. setupData and onConfigurationChanged both run this check. Each
 * button's id is its index; if onClick returns false, the dialog stays open.
 */
package app.ui.dialogs

import adapters.BindingListAdapter
import android.content.res.Configuration
import android.graphics.Color
import android.view.View
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ListView
import androidx.fragment.app.FragmentActivity
import app.databinding.FragmentAlertListBinding
import app.databinding.ListItemAlertBinding
import app.databinding.ListItemAlertBinding2
import app.ui.base.BaseDialogFragment
import app.util.DisplayUtils
import app.util2.ThemeColors
import com.cz.bible2.R

class ListPickerDialog : BaseDialogFragment<FragmentAlertListBinding>(BaseDialogFragment.Style.Dialog) {

    private var onClick: ((Int) -> Boolean)?=null
    private var buttons: List<String> = listOf("关闭")
    private var title: String = ""
    /**
     * Both factories set this before show, and setupData reads it.
     */
    private lateinit var adapter: BaseAdapter

    override fun getLayoutId(): Int = R.layout.fragment_alert_list

    override fun setupViews() { }

    override fun setupData() {
        val maxHeight = contentHeight
        binding.run {
            bottomLayout.setBackgroundColor(ThemeColors.currentBackground)
            if (title.isEmpty()) bottomLayout.visibility = View.GONE
            emptyText.text = title
            alertList.adapter = adapter
            // The height is compared in dp and set in px. Only a list taller than the limit is
            // resized; a shorter list keeps the height from its layout.
            if (measureListHeight(alertList) > maxHeight){
                val lp = alertList.layoutParams
                lp.height = DisplayUtils.dp2px(maxHeight.toFloat())
                alertList.layoutParams = lp
            }
            buttons.forEachIndexed{i, v ->
                val button = Button(context).apply {
                    id = i
                    text = v
                    setOnClickListener { view ->
                        onClick?.invoke(view.id)?.let {
                            if(it) dismiss()
                        } ?: dismiss()
                    }
                    setTextColor(Color.WHITE)
                    setPadding(0, 0, 0, 0)
                    ThemeColors.applyBackground(this)
                }
                val lp = LinearLayout.LayoutParams(-1, -1, 1f)
                mainLayout.addView(button, lp)
            }
        }
    }

    /**
     * Creates every item fresh through getView with no recycled view and adds up their heights,
     * plus one divider between each pair, then returns the total in dp. A missing adapter gives 0.
     * For example, three 40 px items with a 2 px divider give 124 px before conversion.
     */
    fun measureListHeight(list: ListView): Int {
        var totalHeight = 0
        list.adapter?:return totalHeight
        for (i in 0 until list.adapter.count) {
            val listItem: View = list.adapter.getView(i, null, list)
            // 0 is an unspecified MeasureSpec, so each item reports the height it wants.
            listItem.measure(0, 0)
            val measuredHeight = listItem.measuredHeight
            totalHeight += measuredHeight
        }
        val dividerHeight = list.dividerHeight
        totalHeight += dividerHeight * (list.adapter.count - 1)
        return DisplayUtils.pxToDp(totalHeight.toFloat())
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val maxHeight = contentHeight
        // This resizes only a list that is over the current limit. A height set earlier is kept
        // when the list now fits.
        if (measureListHeight(binding.alertList) > maxHeight){
            val lp = binding.alertList.layoutParams
            lp.height = DisplayUtils.dp2px(maxHeight.toFloat())
            binding.alertList.layoutParams = lp
        }
    }

    companion object FACTORY{
        /**根据Adapter构建弹窗**/
        fun createWithAdapter(
            activity: FragmentActivity,
            title: String,
            adapter: BaseAdapter,
            buttons: List<String> = listOf("关闭"),
            onClick: ((Int) -> Boolean)? = null): ListPickerDialog {
            val dialog = ListPickerDialog().apply {
                this@apply.title = title
                this@apply.adapter = adapter
                this@apply.buttons = buttons
                this@apply.onClick = onClick
            }
            dialog.show(activity.supportFragmentManager, "AlertListFragment")
            return dialog
        }
        /**根据数据构建弹窗**/
        fun createWithData(
            activity: FragmentActivity,
            title: String,
            data: List<String>,
            center: Boolean = true,
            onItemClick: ((Int, String) -> Unit)? = null
        ): ListPickerDialog {
            // toMutableList copies data, so later changes to the caller's list do not reach the
            // adapter.
            val adapter = BindingListAdapter(
                data.toMutableList(),
                if(center) R.layout.list_item_alert_2 else R.layout.list_item_alert_1,
                1
            )
            // onBind fills whichever of the two binding types it receives.
            adapter.onBind = { binding, item ->
                if(binding is ListItemAlertBinding) binding.messageText.text = item
                else if (binding is ListItemAlertBinding2) binding.textView.text = item
            }
            val dialog = ListPickerDialog().apply {
                this@apply.title = title
                this@apply.adapter = adapter
            }
            dialog.show(activity.supportFragmentManager, "AlertListFragment")
            // indexOf returns the first match, so with the duplicates ["a", "b", "a"], tapping the
            // last row reports index 0. The dialog closes after every item tap.
            adapter.onItemClick = {
                listAdapter, item ->
                onItemClick?.invoke(listAdapter.items.indexOf(item), item)
                dialog.dismiss()
            }
            return dialog
        }
    }
}
