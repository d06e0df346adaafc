/*
 * SpiritualLoader selects the spiritual table, and SpiritualRowHandler applies each row to a
 * Spiritual found or created by id. Each FileName is matched case-insensitively against the shared
 * loader.spiritualFiles list, and a matched file is taken out of that list. When the file's
 * modification time changed, loadMetadata runs before the version update is queued.
 */
package app.sync

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.text.TextUtils
import app.util2.FavoriteStore
import com.cz.bible2.model.entity.Spiritual
import database.SqlHelper

/**
 * Merges every Spiritual row into SpiritualRepository.spiritualList. Corrective SQL is only appended
 * to statements for the caller to run later.
 */
class SpiritualLoader(
    private val loader: GlobalLoader,
    private val statements: MutableList<String>,
) : (SQLiteDatabase) -> Unit {
    override fun invoke(db: SQLiteDatabase) {
        // Column order fixes the indexes read below: 0 id, 1 Name, 2 OnlineVersion, 3 Size, 4
        // Remark, 5 p, 6 Version, 7 FileName, 8 FileTime. Reordering it shifts every read.
        SqlHelper.select(
            db, loader.spiritualType,
            "id", "Name", "OnlineVersion", "Size", "Remark", "p", "Version", "FileName", "FileTime",
        ).exec(SpiritualRowHandler(loader, statements))
    }

    class SpiritualRowHandler(
        private val loader: GlobalLoader,
        private val statements: MutableList<String>,
    ) : (Cursor) -> Unit {
        override fun invoke(cursor: Cursor) {
            while (cursor.moveToNext()) {
                val id = cursor.getString(0)
                val isPublic = cursor.getInt(5) == 1
                // A new Spiritual is added to SpiritualRepository.spiritualList and is hidden when
                // its id is in FavoriteStore.spiritualIds. An existing one keeps its hide flag and
                // is updated in place.
                val spiritual = SpiritualRepository.findById(id) ?: (Spiritual().also {
                    it.id = id
                    SpiritualRepository.spiritualList.add(it)
                    if (id in FavoriteStore.spiritualIds) {
                        it.isHide = true
                    }
                })
                spiritual.isPublic = isPublic
                spiritual.name = cursor.getString(1)
                spiritual.onlineVersion = cursor.getInt(2)
                // Only an OnlineVersion above zero makes the item online. For example, 0 leads to
                // deletion of the row when its file is missing.
                spiritual.isOnline = spiritual.onlineVersion > 0
                spiritual.size = cursor.getString(3)
                spiritual.remark = cursor.getString(4)
                spiritual.currentVersion = cursor.getInt(6)
                val fileName = cursor.getString(7)
                val fileTime = cursor.getLong(8)
                if (!TextUtils.isEmpty(fileName)) {
                    for (f in loader.spiritualFiles) {
                        if (f.absolutePath.equals(fileName, ignoreCase = true)) {
                            spiritual.dbName = fileName
                            // A stored FileTime that differs from lastModified, for example 1000
                            // against 2000, reloads the metadata and queues an update with the
                            // current version and FileTime=2000.
                            if (fileTime != f.lastModified()) {
                                loader.spiritualManager.loadMetadata(spiritual)
                                statements += buildString {
                                    append("update Spiritual set Version=")
                                    append(spiritual.currentVersion)
                                    append(",FileTime=")
                                    append(f.lastModified())
                                    append(" where id='")
                                    append(spiritual.id)
                                    append('\'')
                                }
                            }
                            // the file belongs to a known row, so it no longer counts as unmatched
                            loader.spiritualFiles.remove(f)
                            // Leaving right after the removal avoids going on over the list that
                            // was just changed.
                            break
                        }
                    }
                    // An empty dbName means no file matched. Online entries keep their row with
                    // FileName, Version and FileTime reset, and other entries have their row
                    // deleted.
                    if (TextUtils.isEmpty(spiritual.dbName)) {
                        if (spiritual.isOnline) {
                            statements += buildString {
                                append("update Spiritual set FileName='',Version=0,FileTime=0")
                                append(" where id='")
                                append(spiritual.id)
                                append('\'')
                            }
                        } else {
                            statements += buildString {
                                append("delete from Spiritual where id='")
                                append(spiritual.id)
                                append('\'')
                            }
                        }
                    }
                }
            }
        }
    }
}
