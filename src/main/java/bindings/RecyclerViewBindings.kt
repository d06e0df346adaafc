/*
 * Binding adapters for RecyclerView: one sets the adapter from the layout, and the other adds an
 * ItemPaddingDecoration built from up to four padding attributes.
 */
package bindings

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import decorations.ItemPaddingDecoration

@BindingAdapter("adapter")
fun RecyclerView.bindAdapter(adapter: RecyclerView.Adapter<*>) {
    this@bindAdapter.adapter = adapter
}

/**
 * With requireAll = false, any of these attributes can be left out.
 */
@BindingAdapter(
    "itemTopPadding",
    "itemLeftPadding",
    "itemBottomPadding",
    "itemRightPadding",
    requireAll = false
)
fun RecyclerView.setItemPadding(
    top: Int = 0,
    left: Int = 0,
    bottom: Int = 0,
    right: Int = 0
) {
    addItemDecoration(ItemPaddingDecoration(top, left, bottom, right))
}
