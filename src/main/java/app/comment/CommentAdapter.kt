package app.comment

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.TextView
import app.util.AppLog
import app.util.PopupUtils
import app.util2.ErrorLogger
import app.util2.FavoriteStore
import app.util2.ThemeColors
import com.cz.bible2.R
import com.cz.bible2.model.entity.Comment

class CommentAdapter(
    val activity: Activity,
    comments: List<Comment>,
    val onHide: ((Comment) -> Unit)?
) :
    ArrayAdapter<Comment>(activity, 0, comments) {
    /**
     * Shared by every row. The comment comes from the button's tag, which getView sets, so a
     * recycled row acts on the item it shows now.
     */
    var hideClickListener = View.OnClickListener { v ->
        val comment = v.tag as Comment
        comment.isHide = !comment.isHide()
        val button = v as Button
        button.setTextColor(
            if (comment.isHide()) {
                0xFF808080.toInt()
            } else {
                ThemeColors.currentBackground
            }
        )
        // The ids of hidden comments are kept in FavoriteStore.commentIds. An id is only added or
        // removed when the set disagrees with the new state, so repeated toggles never store an id
        // twice.
        val hasId = FavoriteStore.commentIds.contains(comment.id)

        if (comment.isHide() && !hasId) {
            FavoriteStore.commentIds.add(comment.id)
        } else if (!comment.isHide() && hasId) {
            FavoriteStore.commentIds.remove(comment.id)
        }

        FavoriteStore.save()

        if (onHide != null) {
            onHide.invoke(comment)
        }
    }

    override fun getView(position: Int, view: View?, parent: ViewGroup): View {
        // 获取当前条目数据
        var itemView = view
        val item: Comment?
        if (itemView == null) {
            // The listener and the button's visibility are set once per inflated row, since onHide
            // is fixed for the adapter. A null onHide hides the button.
            itemView = activity.layoutInflater.inflate(R.layout.list_item_spiritual, null)
            val btnHide = itemView.findViewById<Button>(R.id.btnHide)
            btnHide.setOnClickListener(hideClickListener)
            btnHide.visibility =
                if (onHide == null) View.GONE else View.VISIBLE
            PopupUtils.setButtonIconFont(btnHide)
        }
        // A failure is logged and the row is still returned, so one bad item does not break the
        // list.
        try {
            item = getItem(position)
            val btnHide = itemView!!.findViewById<Button>(R.id.btnHide)
            btnHide.tag = item
            if (item!!.isHide()) {
                btnHide.setTextColor(0xFF808080.toInt())
            } else {
                btnHide.setTextColor(ThemeColors.currentBackground)
            }
            val titleTv = itemView.findViewById<TextView>(R.id.tvName)
            titleTv.text = item.name
        } catch (ex: Exception) {
            ErrorLogger.log(ex, StringBuilder("CommentAdapter:"), AppLog)
        }
        return itemView!!
    }

}
