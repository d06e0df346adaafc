/*
 * Drives a RecyclerView catalog of section headers and book rows, choosing each row's layout from
 * its isGroup flag. Tapping a header toggles a bracketed section name in the "Catalog"/"Section"
 * preference and then runs updateItems. updateItems drops rows whose section is collapsed and sets
 * each header's isExpanded. Dropped rows come back from filteredItems, a snapshot that filterItems
 * must take from the full list before anything collapses. Book rows report clicks to the listeners
 * and become the highlighted selection through selectBook.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.DisplayUtils
import app.util.SharedPrefsHelper
import app.util2.ThemeColors
import com.cz.bible2.R
import java.util.Vector

class CatalogAdapter(val items: MutableList<CatalogItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    enum class ItemType {
        ITEM_TYPE_GROUP,
        ITEM_TYPE_CONTENT
    }

    /**
     * A title of the form "first;second" ties a row to two sections, and a header with such a
     * title displays only the second part.
     */
    inner class CatalogItem {
        var isGroup: Boolean=false
        var bookId: Int=0
        var title:String=""
        var name:String=""
        var simplified:String=""
        var isExpanded: Boolean=true
    }

    inner class BookViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var simplifiedView: TextView  =view.findViewById(R.id.tvSimplified)
        var nameView: TextView=view.findViewById(R.id.tvName)
        var item: CatalogItem?=null

        init {
            // Storing the holder as the view's tag lets the click handlers recover it from the
            // clicked View.
            itemView.tag=this
        }
    }

    inner class SectionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var titleView: TextView =view.findViewById(R.id.tvTitle)
        var expandButton: ImageButton =view.findViewById(R.id.btnShow)
        var item: CatalogItem?=null

        init {
            itemView.tag=this
            itemView.setOnClickListener{
                // The key is the displayed text, which for a "first;second" header is the second
                // part, matching how updateItems reads isExpanded from titles[1].
                val current = titleView.text.toString()
                // The recent-records header cannot collapse, and onBindViewHolder also hides its
                // button.
                if (current == recentTitle) return@setOnClickListener

                // Collapsed sections are kept as "[name]" entries in one preference string
                val group: String = SharedPrefsHelper.readString("Catalog", "Section", "")
                // The brackets keep names apart, so "[Law]" is not found inside "[Laws]". Example:
                // with an empty preference, tapping "Law" stores "[Law]", and tapping it again
                // stores an empty string.
                val groupName: String = "[%s]".format( current )

                // Toggles: an existing "[name]" is cut out, otherwise it is joined on with
                // plain concatenation.
                SharedPrefsHelper.writeString("Catalog", "Section",
                        if (group.contains(groupName))
                            group.replace(groupName, "")
                        else
                            group + groupName)

                updateItems()
            }
        }
    }

    var onItemClickListener: ((CatalogAdapter, CatalogItem) -> Unit)?=null
    var onItemLongClickListener: ((CatalogAdapter, CatalogItem) -> Unit)?=null
    /**
     * Set when updateItems removed rows, so the next updateItems first rebuilds items from
     * filteredItems; otherwise rows of a re-expanded section would stay missing.
     */
    var pendingUpdate: Boolean=false
    val filteredItems: MutableList<CatalogItem> = Vector<CatalogItem>()
    /**
     * The literal is outside Int range, so toInt keeps its ARGB bit pattern as a negative Int.
     */
    var backgroundColor: Int=0xFFF5F5DC.toInt()
    /**
     * -1 highlights no row unless a book has id -1.
     */
    var selectedBookId: Int=-1
    val recentTitle: String="最近记录"

    fun handleItemClick(view: View) {
        val viewHolder: RecyclerView.ViewHolder = view.tag as RecyclerView.ViewHolder
        val position: Int = viewHolder.adapterPosition
        // adapterPosition is NO_POSITION while the holder has no current position, so such a click
        // is ignored.
        if (position == RecyclerView.NO_POSITION) return
        onItemClickListener?.invoke(this,items[position])
        selectBook(items[position].bookId)
    }

    fun handleItemLongClick(view: View): Boolean {
        val viewHolder: RecyclerView.ViewHolder = view.tag as RecyclerView.ViewHolder
        val position: Int = viewHolder.adapterPosition
        // Returns true even when the press is ignored, so the long press is always consumed.
        if (position == RecyclerView.NO_POSITION) return true
        onItemLongClickListener?.invoke(this,items[position])
        selectBook(items[position].bookId)
        return true
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Book rows get their click handlers here, once per holder; headers wire their own toggle
        // in SectionViewHolder's init.
        val viewHolder = if (viewType == ItemType.ITEM_TYPE_CONTENT.ordinal) {
            val view: View = LayoutInflater.from(parent.context).inflate(R.layout.recycler_item_catalog_book, parent, false)

            val viewHolder = BookViewHolder(view).apply {
                itemView.setOnClickListener {
                    handleItemClick(it)
                }
                itemView.setOnLongClickListener {
                    handleItemLongClick(it)
                }
            }
            viewHolder
        } else {
            val view: View = LayoutInflater.from(parent.context).inflate(R.layout.recycler_item_catalog_header, parent, false)
            SectionViewHolder(view)
        }
        return viewHolder
    }

    fun updateItems() {
        if (pendingUpdate) {
            // Keeps every row whose title contains recentTitle, then appends the snapshot, so
            // recent rows stay in front and the rest return in snapshot order.
            for (i in items.size - 1 downTo 0) {
                if (!items[i].title.contains(recentTitle))
                    items.remove(items[i])
            }
            for (item in filteredItems) {
                items.add(item)
            }
            pendingUpdate = false
        }
        val group: String = SharedPrefsHelper.readString("Catalog", "Section", "")
        // Walks backward so a removal does not shift rows not yet visited.
        for (i in items.size - 1 downTo 0) {
            var remove: Boolean=false

            // Rows titled exactly recentTitle are never removed and their isExpanded is left
            // alone.
            if (!items[i].title.equals(recentTitle)) {
                if (!items[i].isGroup) {
                    // A "first;second" book row hides if either of its sections is collapsed;
                    // example: with preference "[Law]", a row titled "Old;Law" is removed.
                    if (items[i].title.contains (";")) {
                        val titles=items[i].title.split(";")
                        remove = group.contains("[%s]".format(titles[0])) || group.contains("[%s]".format(titles[1]))
                    } else
                        remove = group.contains("[%s]".format(items[i].title))
                } else {
                    // A "first;second" header vanishes when its first section is collapsed and
                    // shows as collapsed when its second is; example: with "[Law]", header
                    // "Old;Law" stays but gets isExpanded false.
                    if (items[i].title.contains (";")) {
                        val titles=items[i].title.split(";")
                        remove = group.contains("[%s]".format(titles[0]))
                        items[i].isExpanded = !group.contains("[%s]".format(titles[1]))
                    } else {
                        items[i].isExpanded = !group.contains("[%s]".format(items[i].title))
                    }
                    }
                if (remove) {
                    items.remove(items[i])
                    pendingUpdate = true
                }
            }
        }
        notifyDataSetChanged() // 刷新UI
    }

    fun getItem(position: Int): CatalogItem? {
        if (position>=items.size) return null
        return items.get(position)
    }

    fun selectBook(bookId: Int) {
        if (selectedBookId != bookId) {
            selectedBookId = bookId
            notifyDataSetChanged()
        }
    }

    /**
     * Copies every row whose title lacks recentTitle. Call it on the full list before any section
     * collapses, because updateItems restores rows from this copy.
     */
    fun filterItems() {
        filteredItems.clear()
        for (item in items) {
            if (!item.title.contains(recentTitle))
                filteredItems.add(item)
        }
    }

    /**
     * CatalogItem is an inner class, so it needs an adapter instance to be created; this builds
     * one bound to this adapter.
     */
    fun createItem(): CatalogItem {
        return CatalogItem()
    }

    fun getHighlightColor(): Int {
        return ThemeColors.darken(backgroundColor, 0.8f)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Returns the enum ordinal, which onCreateViewHolder compares against ITEM_TYPE_CONTENT.
     */
    override fun getItemViewType(position: Int): Int {
        val item: CatalogItem = items[position]
        return (if (item.isGroup)
            ItemType.ITEM_TYPE_GROUP
        else
            ItemType.ITEM_TYPE_CONTENT).ordinal
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item: CatalogItem = items[position]
        if (holder is BookViewHolder) {
            holder.nameView.text =item.name
            holder.simplifiedView.text=item.simplified
            holder.itemView.setBackgroundColor (if (item.bookId==selectedBookId) getHighlightColor() else backgroundColor)
            holder.item=item
        } else if  (holder is SectionViewHolder) {
            var title: String = item.title
            val itemPadding: Int = DisplayUtils.dp2px(5f)
            // A "first;second" header gets the current background with padding on all sides and
            // shows only its second part; a plain header gets the darkened background with
            // vertical padding only.
            if (title.contains (";")) {
                holder.itemView.setBackgroundColor(ThemeColors.currentBackground)
                holder.itemView.setPadding(itemPadding, itemPadding, itemPadding, itemPadding)

                val titles=item.title.split(";")
                title = titles[1]

            }
            else {

                holder.itemView.setBackgroundColor(ThemeColors.darkenedBackground)
                holder.itemView.setPadding(0, itemPadding, 0, itemPadding)

            }
            holder.titleView.text = title
            holder.expandButton.setImageResource(if (item.isExpanded) R.drawable.expand1 else R.drawable.expand2)
            holder.expandButton.visibility = if (item.title == recentTitle) View.GONE else View.VISIBLE
            holder.item = item

        }
    }
}
