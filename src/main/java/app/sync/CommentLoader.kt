/*
 * Reads the comment table into CommentManager.comments and checks each row against the comment
 * files in loader.commentFiles. CommentLoader runs the select, and CommentRowHandler walks the
 * cursor and removes matched files from that shared list. Corrective update or delete SQL is only
 * added to statements, so the caller must run that list after invoke returns.
 */
package app.sync

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.text.TextUtils
import app.util2.FavoriteStore
import com.cz.bible2.model.entity.Comment
import database.SqlHelper

class CommentLoader(
    private val loader: GlobalLoader,
    private val statements: MutableList<String>,
) : (SQLiteDatabase) -> Unit {
    override fun invoke(db: SQLiteDatabase) {
        // The handler reads columns by position, so this order must stay: 0 id, 1 Name, 2
        // OnlineVersion, 3 Size, 4 Remark, 5 p, 6 Version, 7 FileName, 8 FileTime.
        SqlHelper.select(
            db, loader.commentType,
            "id", "Name", "OnlineVersion", "Size", "Remark", "p", "Version", "FileName", "FileTime",
        ).exec(CommentRowHandler(loader, statements))
    }

    class CommentRowHandler(
        private val loader: GlobalLoader,
        private val statements: MutableList<String>,
    ) : (Cursor) -> Unit {
        override fun invoke(cursor: Cursor) {
            while (cursor.moveToNext()) {
                val id = cursor.getString(0)
                val isPublic = cursor.getInt(5) == 1
                // An existing Comment with this id is updated in place. A new one is added to
                // CommentManager.comments, and it starts hidden when its id is in
                // FavoriteStore.commentIds.
                val comment = CommentManager.findCommentById(id) ?: (Comment().also {
                    it.id = id
                    CommentManager.comments.add(it)
                    if (id in FavoriteStore.commentIds) {
                        it.isHide = true
                    }
                })
                comment.isPublic = isPublic
                comment.name = cursor.getString(1)
                comment.onlineVersion = cursor.getInt(2)
                // Only a positive OnlineVersion marks the comment online. For example, 0 gives
                // false, which later makes a row with no matching file get deleted instead of
                // cleared.
                comment.isOnline = comment.onlineVersion > 0
                comment.size = cursor.getString(3)
                comment.remark = cursor.getString(4)
                comment.currentVersion = cursor.getInt(6)
                val fileName = cursor.getString(7)
                val fileTime = cursor.getLong(8)
                if (!TextUtils.isEmpty(fileName)) {
                    for (f in loader.commentFiles) {
                        if (f.absolutePath.equals(fileName, ignoreCase = true)) {
                            comment.dbName = fileName
                            // When the stored FileTime differs from the file's lastModified, for
                            // example 1000 against 2000, the comment is reloaded and an update is
                            // queued with the current version and FileTime=2000.
                            if (fileTime != f.lastModified()) {
                                loader.commentManager.loadComment(comment)
                                statements += buildString {
                                    append("update Comment set Version=")
                                    append(comment.currentVersion)
                                    append(",FileTime=")
                                    append(f.lastModified())
                                    append(" where id='")
                                    append(comment.id)
                                    append('\'')
                                }
                            }
                            // the file belongs to a known row, so it no longer counts as unmatched
                            loader.commentFiles.remove(f)
                            // Stopping right after the removal keeps the loop from going on over
                            // the list it just changed.
                            break
                        }
                    }
                    // An empty dbName here means no file matched. An online comment keeps its row
                    // with FileName, Version and FileTime reset, and any other comment has its row
                    // deleted.
                    if (TextUtils.isEmpty(comment.dbName)) {
                        if (comment.isOnline) {
                            statements += buildString {
                                append("update Comment set FileName='',Version=0,FileTime=0")
                                append(" where id='")
                                append(comment.id)
                                append('\'')
                            }
                        } else {
                            statements += buildString {
                                append("delete from Comment where id='")
                                append(comment.id)
                                append('\'')
                            }
                        }
                    }
                }
            }
        }
    }
}
