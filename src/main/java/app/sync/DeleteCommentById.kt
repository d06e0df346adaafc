/*
 * Deletes the row in the table named by loader.commentType whose id equals the comment's id,
 * written as an escaped string literal, and returns SqlHelper.delete's result.
 */
package app.sync

import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import com.cz.bible2.model.entity.Comment
import database.SqlHelper

class DeleteCommentById(private val loader: GlobalLoader, private val comment: Comment) : (SQLiteDatabase) -> Int {
    override fun invoke(db: SQLiteDatabase): Int =
        SqlHelper.delete(db, loader.commentType, "id=${DatabaseUtils.sqlEscapeString(comment.id.toString())}")
}
