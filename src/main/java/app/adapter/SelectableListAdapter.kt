/*
 * Shows a list of names with at most one highlighted row. selectPosition stores the chosen index
 * and redraws the list, and getView compares each row's position with that index to pick its
 * colors.
 */
package app.adapter

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import adapters.BindingListAdapter
import app.util2.ThemeColors
import com.cz.bible2.R

/**
 * 单选列表（搜索范围、书卷起止）：每行一个名称，选中的一行用主题色标出。
 */
class SelectableListAdapter(items: MutableList<String>, layoutId: Int) :
    BindingListAdapter<String>(items, layoutId) {
    /**
     * -1 matches no row, so nothing is highlighted until selectPosition is called.
     */
    var selectedPosition = -1
        private set

    fun selectPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getView(position, convertView, parent)
        val textView = view.findViewById<TextView>(R.id.textView)
        textView.text = getItem(position)
        // Both branches set the background and the text color, so a reused row view that last
        // showed the selected item is reset when it shows another one.
        if (position == selectedPosition) {
            view.setBackgroundColor(ThemeColors.currentBackground)
            textView.setTextColor(Color.WHITE)
        } else {
            view.setBackgroundColor(Color.TRANSPARENT)
            textView.setTextColor(ThemeColors.verseColor1)
        }
        return view
    }
}
