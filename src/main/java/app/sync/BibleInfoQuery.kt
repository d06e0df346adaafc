/*
 * Reads every row of the table named by loader.bibleType whose SupportedVer is at most
 * loader.supportedVersion and merges it into BibleLoader.bibleInfos, creating entries that are not
 * yet known. Each row that has a file name is matched against loader.bibleFiles, and each matched
 * file is taken out of that list. The code runs no write SQL itself: updates and deletes are
 * appended to the caller's statements list.
 */
package app.sync

import android.database.sqlite.SQLiteDatabase
import android.database.Cursor
import android.database.DatabaseUtils
import android.text.TextUtils
import com.cz.bible2.model.entity.BibleInfo
import database.SqlHelper

class BibleInfoQuery(private val loader: GlobalLoader, private val statements: MutableList<String>) : (SQLiteDatabase) -> Unit {
    override fun invoke(db: SQLiteDatabase) {
        queryBibleInfos(db)
    }

    private fun queryBibleInfos(db: SQLiteDatabase) {
        SqlHelper.select(
                db, loader.bibleType,
                "id", "Name", "OnlineVersion", "Language",
                "IsStrong", "DisplayName", "Remark", "p",
                "sid", "Version", "FileName", "FileTime"
        ).whereSimple("SupportedVer<=${loader.supportedVersion}")
                .exec(BibleInfoCursorHandler(loader, statements))
    }

    /**
     * The column indexes used below follow the order of the select list in queryBibleInfos, so the
     * two must change together.
     */
    private class BibleInfoCursorHandler(
            private val loader: GlobalLoader,
            private val statements: MutableList<String>
    ) : (Cursor) -> Unit {
        override fun invoke(cursor: Cursor) {
            while (cursor.moveToNext()) {
                val id = cursor.getString(0)
                // Column 7 is "p", and only the value 1 counts as public.
                val isPublic = 1 == cursor.getInt(7)
                var info = BibleLoader.findBibleById(id)
                if (info == null) {
                    info = BibleInfo()
                    info.id = id
                    info.name = cursor.getString(1)
                    // A newly created entry whose name equals the current Bible name goes to the
                    // front of the list; any other new entry is appended.
                    if (info.name == BibleLoader.currentBibleName) {
                        BibleLoader.bibleInfos.add(0, info)
                    } else {
                        BibleLoader.bibleInfos.add(info)
                    }
                }
                // Fields are overwritten from the row for existing entries too, so the database
                // values replace the cached ones.
                info.setPublic(isPublic)
                info.name = cursor.getString(1)
                info.onlineVersion = cursor.getInt(2)
                info.language = cursor.getString(3)
                info.isStrong = 1 == cursor.getInt(4)
                info.displayName = cursor.getString(5)
                info.remark = cursor.getString(6)
                info.soundId = cursor.getInt(8)
                info.currentVersion = cursor.getInt(9)
                // Link the record to its data file; records whose file is gone are reset or deleted
                var fileName = cursor.getString(10)
                val lastModified = cursor.getLong(11)
                // An empty file name skips both linking and the reset-or-delete step below.
                if (!TextUtils.isEmpty(fileName)) {
                    loader.bibleFiles
                            .firstOrNull { fileName.equals(it.absolutePath, ignoreCase = true) }?.let {
                                info.dbName = fileName
                                // When the stored FileTime differs from the file's current time,
                                // the info is refreshed and an update is queued that records the
                                // new time; the id is quoted with sqlEscapeString.
                                if (lastModified != it.lastModified()) {
                                    loader.bibleManager.updateInfo(info)
                                    statements += "update Bible set Version=${info.currentVersion},FileTime=${it.lastModified()} where id=${DatabaseUtils.sqlEscapeString(info.id.toString())}"
                                }
                                // Removing the match leaves in bibleFiles only the files that no
                                // row has claimed.
                                loader.bibleFiles.remove(it)
                            }

                    // When no file was linked, a row with onlineVersion above 0 (for example 3)
                    // keeps its record with the file fields cleared. A row with onlineVersion 0 is
                    // deleted.
                    if (TextUtils.isEmpty(info.dbName)) {
                        if (info.onlineVersion > 0) {
                            statements += "update Bible set FileName='',Version=0,FileTime=0 where id=${DatabaseUtils.sqlEscapeString(info.id.toString())}"
                        } else {
                            statements += "delete from Bible where id=${DatabaseUtils.sqlEscapeString(info.id.toString())}"
                        }
                    }
                }
            }
        }
    }
}
