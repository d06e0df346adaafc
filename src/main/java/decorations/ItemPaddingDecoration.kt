/*
 * Applies the same fixed pixel offsets to every item.
 */
package decorations

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 给 RecyclerView 的每一项加上边距（像素）。
 */
class ItemPaddingDecoration(private val top: Int, private val left: Int, private val bottom: Int, private val right: Int) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The constructor order is top, left, bottom, right, while Rect.set takes left, top,
        // right, bottom.
        outRect.set(left, top, right, bottom)
    }
}
