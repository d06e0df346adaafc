/*
 * Feeds a RecyclerView with data-bound rows from a single layout, using the inner
 * BindingViewHolder to wrap each inflated binding. On each bind, the holder sets the item as the
 * binding variable and stores it in the row's tag. It then flushes bindings and runs the onBind
 * listener, followed by the onBindItem hook that subclasses override. Click listeners hand the
 * tagged item, not a position, to the callbacks. Every mutator calls notifyDataSetChanged, so the
 * whole list is rebound after any change.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

open class BindingRecyclerAdapter<T:Any>(
    protected var items:MutableList<T>,
    protected val layoutId:Int,
    protected val variableId:Int)
    : RecyclerView.Adapter<BindingRecyclerAdapter<T>.BindingViewHolder>() {
    /**
     * These are protected but can be read and replaced from outside through the public getters and
     * setters below.
     */
    protected var onBind:((ViewDataBinding, T) -> Unit)? = null
    protected var onItemClick: ((T) -> Unit)? = null
    protected var onItemLongClick: ((T) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingRecyclerAdapter<T>.BindingViewHolder {
        val b = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context), layoutId, parent, false
        )
        return BindingViewHolder(b)
    }

    /**
     * Empty hook for subclasses, called on every bind after the onBind listener.
     */
    open fun onBindItem(binding: ViewDataBinding, item:T) : Unit {

    }

    /**
     * The tag set here is what the click listeners later read as the clicked item.
     */
    fun bindItem(binding:ViewDataBinding, item:T) : Unit {
        binding.setVariable(variableId, item)
        binding.root.tag = item
    }


    inner class BindingViewHolder(val binding:ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item:T) {
            bindItem(binding, item)
            // Applies the new variable at once, so onBind and onBindItem below see views already
            // showing this item.
            binding.executePendingBindings()

            getOnBindListener()?.let { it(binding, item) }
            onBindItem(binding, item)

            // the row's tag holds its bound item
            binding.root.setOnClickListener {
                val tag = it.tag
                if (tag != null) {
                    // The cast to T is unchecked and relies on bindItem having stored the item in
                    // the tag.
                    this@BindingRecyclerAdapter.getOnItemClickListener()?.let { cb ->
                        cb(tag as T)
                    }
                }
            }

            binding.root.setOnLongClickListener {
                val tag = it.tag
                if (tag != null) {
                    this@BindingRecyclerAdapter.getOnItemLongClickListener()?.let { cb ->
                        cb(tag as T)
                    }
                }
                // Consuming the long press keeps the click listener from also firing.
                true
            }
        }
    }


    /**
     * RecyclerView only passes positions below getItemCount, so the lookup stays inside items.
     */
    override fun onBindViewHolder(holder: BindingRecyclerAdapter<T>.BindingViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun addItem(item:T) {
        items.add(item)
        this.notifyDataSetChanged()
    }

    fun insertItem(position:Int, item:T) {
        items.add(position, item)
        this.notifyDataSetChanged()
    }

    fun removeItem(item:T) {
        items.remove(item)
        this.notifyDataSetChanged()
    }


    fun removeItemAt(position:Int) {
        items.removeAt(position)
        this.notifyDataSetChanged()
    }


    fun clearItems() {
        items.clear()
        this.notifyDataSetChanged()
    }

    /**
     * Copies into the existing list rather than swapping the reference.
     */
    fun replaceItems(newItems:List<T>) {
        items.clear()
        for (i in newItems) {
            items.add(i)
        }
        this.notifyDataSetChanged()
    }


    fun getOnBindListener() : ((ViewDataBinding, T) -> Unit)? {
        return onBind
    }

    fun getOnItemClickListener() : ((T) -> Unit)? {
        return onItemClick
    }

    fun getOnItemLongClickListener() : ((T) -> Unit)? {
        return onItemLongClick
    }

    fun getItem(i:Int) : T {
        return items[i]
    }

    fun setOnBindListener(listener:((ViewDataBinding, T) -> Unit)?) {
        onBind = listener
    }

    fun setOnItemClickListener(listener: ((T) -> Unit)?) {
        onItemClick = listener
    }

    fun setOnItemLongClickListener(listener: ((T) -> Unit)?) {
        onItemLongClick = listener
    }

}
