/*
 * Gives every grid item the same spacing on all four sides, 2dp converted by DisplayUtils, so
 * neighbouring items end up twice that distance apart.
 */
package app.util2

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.DisplayUtils

/**
 * 书卷网格的间距：每个格子四周各留 2dp（与各页面按 spacing * 2 计算格宽一致）
 */
class BookSpacingDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private val spacing = DisplayUtils.dp2px(2f)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(spacing, spacing, spacing, spacing)
    }
}
