/*
 * Inserts one row for a comment into the table named by loader.commentType, mapping the entity's
 * fields to columns. isPublic is stored in column p as 1 or 0, and the Long from SqlHelper.insert
 * is returned.
 */
package app.sync

import android.database.sqlite.SQLiteDatabase
import com.cz.bible2.model.entity.Comment
import database.SqlHelper

class InsertComment(private val loader: GlobalLoader, private val comment: Comment) : (SQLiteDatabase) -> Long {
    override fun invoke(db: SQLiteDatabase): Long =
        SqlHelper.insert(
                db,
                loader.commentType,
                "id" to comment.id,
                "Name" to comment.name,
                "OnlineVersion" to comment.onlineVersion,
                "Size" to comment.size,
                "Remark" to comment.remark,
                "p" to (if (comment.isPublic) 1 else 0),
                "ts" to comment.timestamp
        )
}
