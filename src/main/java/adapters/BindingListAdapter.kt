/*
 * Backs an AdapterView list with data-bound rows built from a single layout, where each row keeps
 * the binding it was inflated with and is rebound on reuse. Click and long-click listeners are
 * attached only when a row is first inflated, so they find their row by reading the position that
 * getView writes into the row's tag on every bind. The mutators edit the shared items list and
 * then call notifyDataSetChanged so the view requests its rows again.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * getView inflates layoutId and sets variableId on every row, so both must name a real layout and
 * binding variable even though they default to 0.
 */
open class BindingListAdapter<T:Any>(
    val items:MutableList<T>,
    private val layoutId:Int = 0,
    private val variableId:Int = 0
) : BaseAdapter() {

    /**
     * Runs on every bind, including reused rows, after the item has been set as the binding
     * variable.
     */
    var onBind:((ViewDataBinding, T) -> Unit)? = null
    /**
     * Runs once per newly inflated row, before its first bind, so one-time view setup belongs here
     * rather than in onBind.
     */
    var onBindingCreated: ((ViewDataBinding) -> Unit)? = null
    var onItemClick: ((BindingListAdapter<T>, T) -> Unit)? = null
    var onItemLongClick: ((BindingListAdapter<T>, T) -> Unit)? = null
    /**
     * Fires on the same click as onItemClick and receives the index rather than the item.
     */
    var onPositionClick: ((Int) -> Unit)? = null

    override fun getCount(): Int {
        return items.size
    }

    override fun getItem(position: Int) : T {
        return items[position]
    }

    fun addItem(item:T) {
        items.add(item)
        this.notifyDataSetChanged()
    }

    fun insertItem(position:Int, item:T) {
        items.add(position, item)
        this.notifyDataSetChanged()
    }


    /**
     * The id is the position, so ids shift whenever items are inserted or removed ahead of a row.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val binding: ViewDataBinding = if (convertView == null) {
            val b = DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(parent.context), layoutId, parent, false)

            // the row's tag holds its current position
            b.root.setOnLongClickListener {
                val index = (it.tag as? Int)
                index?.let {
                    // The tag can hold a position past the end if items shrank after this row was
                    // last bound, so such a stale index is ignored.
                    if (index < items.size)
                        onItemLongClick?.let {cb -> cb(this, this.getItem(index))}
                }
                // Returning true consumes the long press, so the click listener does not also
                // fire.
                true
            }

            b.root.setOnClickListener {
                val index = (it.tag as? Int)
                index?.let {
                    if (index < items.size) {
                        onItemClick?.let { cb -> cb(this, getItem(index)) }
                        onPositionClick?.let { cb -> cb(index)}
                    }
                }
            }

            onBindingCreated?.let { it(b) }

            b
        } else {
            // A reused row must have been inflated through DataBindingUtil, because getBinding
            // returns null otherwise and the !! throws.
            DataBindingUtil.getBinding<ViewDataBinding>(convertView)!!
        }
        // Rewriting the tag on each bind lets the listeners attached at inflation report the row's
        // current position after it is recycled.
        binding!!.root.tag = position

        // Exceptions from setVariable or onBind are printed and swallowed, and the row is returned
        // as it stands.
        try {
            binding.setVariable(variableId, items[position])
            onBind?.let {
                it(binding, items[position])
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return binding!!.root
    }

    fun clearItems() {
        items.clear()
        this.notifyDataSetChanged()
    }

    /**
     * removeAt throws for a position outside the list.
     */
    fun removeItemAt(position:Int) {
        items.removeAt(position)
        this.notifyDataSetChanged()
    }

    fun removeItem(item:T) {
        items.remove(item)
        this.notifyDataSetChanged()
    }

    fun replaceItems(newItems:List<T>) {
        items.clear()
        for (i in newItems) {
            items.add(i)
        }
        this.notifyDataSetChanged()
    }
}
