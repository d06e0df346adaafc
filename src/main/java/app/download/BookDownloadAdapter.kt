/*
 * Binds a flat list of DownloadItem to a RecyclerView, using each item's isGroup flag to pick a
 * header row or a content row. Content rows show a chapter count or a completed label, and their
 * background comes from the item's selected flag. Tapping a content row toggles that flag on the
 * item and repaints the row at once, without rebinding. Each holder stores itself in its itemView
 * tag so the click handler can reach the bound item.
 */
package app.download

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util2.ThemeColors
import com.cz.bible2.R

class BookDownloadAdapter(val items: List<DownloadItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
	/**
	 * The ordinals serve as the view type ints in both getItemViewType and onCreateViewHolder, so
	 * the two stay in step.
	 */
	enum class ItemType {
		ITEM_TYPE_GROUP,
		ITEM_TYPE_CONTENT
	}

	inner class ContentViewHolder(view: View) : RecyclerView.ViewHolder(view) {
		var item: DownloadItem? = null
		var simplifiedView: TextView = view.findViewById(R.id.tvSimplified)
		var nameView: TextView = view.findViewById(R.id.tvName)

		init {
			// Lets handleRowClick get from the clicked view back to this holder and its item.
			itemView.tag = this
		}
	}

	inner class GroupViewHolder(view: View) : RecyclerView.ViewHolder(view) {
		var item: DownloadItem? = null
		var titleView: TextView = view.findViewById(R.id.tvTitle)

		init {
			itemView.tag = this
		}
	}

	/**
	 * Computed on every read, so changing highlightColor also changes the selected color.
	 */
	val selectedColor: Int
		get() {
			return ThemeColors.darken(highlightColor, 0.8f)
		}

	/**
	 * The hex literal exceeds Int range, so it is a Long narrowed with toInt into the ARGB Int
	 * that Android color setters take.
	 */
	var highlightColor = 0xFFF5F5DC.toInt() //默认背景色
	var selectedIndex = -1

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		var holder: RecyclerView.ViewHolder
		if (viewType == ItemType.ITEM_TYPE_CONTENT.ordinal) {
			val view = LayoutInflater.from(parent.context).inflate(R.layout.recycler_item_catalog_book, parent, false)
			holder = ContentViewHolder(view)
			// Only content rows get a click listener, so header rows ignore taps.
			holder.itemView.setOnClickListener { view1 -> handleRowClick(holder, this, view1) }
		} else {
			val view = LayoutInflater.from(parent.context).inflate(R.layout.recycler_item_sound_download_header, parent, false)
			holder = GroupViewHolder(view)
		}
		return holder
	}

	class DownloadItem {
		var isGroup = false
		var title: String? = null
		var progress = 0
		var chapters = 0
		var detail: String? = null
		var selected = false
	}

	override fun getItemViewType(position: Int): Int {
		val item = items[position]
		return if (item.isGroup) ItemType.ITEM_TYPE_GROUP.ordinal else ItemType.ITEM_TYPE_CONTENT.ordinal
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		val item = items[position]
		if (holder is ContentViewHolder) {
			// For example, chapters = 12 shows "12章", while zero or a negative count shows the
			// completed label.
			if (item.chapters > 0) {
				holder.nameView.text = String.format("%d章", item.chapters)
			} else {
				holder.nameView.text = "下载完成"
			}
			holder.simplifiedView.text = item.detail
			holder.itemView.setBackgroundColor(if (item.selected) selectedColor else highlightColor)
			holder.item = item
			//章节为0（已下载完成）时使用浅绿色背景
			if (item.chapters == 0) {
				holder.itemView.setBackgroundColor(androidx.core.content.ContextCompat.getColor(holder.itemView.context, R.color.lightgreen))
			}
		} else if (holder is GroupViewHolder) {
			val title = item.title
			holder.itemView.setBackgroundColor(ThemeColors.darkenedBackground)
			holder.titleView.text = title
			holder.item = item
		}
	}

	private fun handleRowClick(holder: RecyclerView.ViewHolder, adapter: BookDownloadAdapter, view: View) {
		val contentHolder = view.tag as ContentViewHolder
		//已下载完成的条目不可选中
		if (contentHolder.item!!.chapters == 0) {
			contentHolder.item!!.selected = false
			return
		}
		// Selection is stored on the DownloadItem, so onBindViewHolder restores it after the row
		// is recycled.
		contentHolder.item!!.selected = !contentHolder.item!!.selected
		holder.itemView.setBackgroundColor(if (contentHolder.item!!.selected) adapter.selectedColor else adapter.highlightColor)
	}

	fun newItem(): DownloadItem {
		return DownloadItem()
	}

	fun getItem(position: Int): DownloadItem? {
		// Positions at or past the end return null instead of throwing.
		return if (position >= items.size) null else items[position]
	}

	override fun getItemCount(): Int {
		return items.size
	}

}
