/*
 * Lists numbers in a RecyclerView using a row layout the caller supplies, and fillNumbers loads 1
 * through maximum. Each holder keeps the number it was bound to, so a click or long click reports
 * that value and selects it. Selection is stored as a value and turned into a position by
 * subtracting one, which holds while numbers is the sequence fillNumbers builds.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util2.ThemeColors
import com.cz.bible2.R
import java.util.Vector

class NumberAdapter : RecyclerView.Adapter<NumberAdapter.MyViewHolder> {
    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var textView: TextView = view.findViewById(R.id.textView)
        /**
         * Set in onBindViewHolder; clicks report this value rather than a position.
         */
        var number: Int=0

        init {
            itemView.tag = this
        }
    }

    var layoutId: Int = 0
    var onItemClickListener: ((NumberAdapter, Int) -> Unit)? = null
    var onItemLongClickListener: ((NumberAdapter, Int) -> Unit)? = null
    var numbers: MutableList<Int> = Vector()
    var backgroundColor: Int=0xFFF5F5DC.toInt()
    /**
     * -1 means nothing is selected; selectValue skips redrawing it because its position falls out
     * of range.
     */
    var selectedValue: Int=-1


    constructor (layoutId: Int)  {
        this.layoutId = layoutId
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view=LayoutInflater.from(parent.context).inflate(layoutId,parent,false)

        val viewHolder=MyViewHolder(view).apply {
            itemView.setOnClickListener {
                handleItemClick(it)
            }
            itemView.setOnLongClickListener {
                handleItemLongClick(it)
            }
        }

        return viewHolder
    }

    fun handleItemClick(view: View) {
        val viewHolder: MyViewHolder =view.tag as MyViewHolder
        val position: Int=viewHolder.adapterPosition
        onItemClickListener?.invoke(this, viewHolder.number)
        selectValue(viewHolder.number)
    }

    fun handleItemLongClick(view: View): Boolean {
        val viewHolder: MyViewHolder = view.tag as MyViewHolder
        val position: Int = viewHolder.adapterPosition
        onItemLongClickListener?.invoke(this, viewHolder.number)
        selectValue(viewHolder.number)
        // Returning true consumes the long press.
        return true
    }

    fun selectValue(value: Int) {
        if (selectedValue != value) {
            // Example: moving the selection from 3 to 5 redraws positions 2 and 4; moving from -1
            // gives position -2, which fails the range check.
            val oldSelectedValue: Int=selectedValue-1
            selectedValue = value
            if (oldSelectedValue >= 0 && oldSelectedValue < itemCount)
                notifyItemChanged(oldSelectedValue) // 更新旧的选中项
            notifyItemChanged(selectedValue-1) // 更新新的选中项
        }
    }

    fun fillNumbers(maximum: Int) {
        numbers.clear()
        // A maximum below 1 gives an empty range and an empty list.
        for (i in 1..maximum) {
            numbers.add(i)
        }
        notifyDataSetChanged()
    }

    fun getHighlightColor(): Int {
       return ThemeColors.darken(backgroundColor, 0.8f)
    }

    override fun getItemCount(): Int {
        return numbers.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.number = numbers[position]
        holder.textView.text = holder.number.toString()
        holder.itemView.setBackgroundColor (if (holder.number==selectedValue) getHighlightColor() else backgroundColor)

    }
}
