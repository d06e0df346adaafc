/*
 * Reads the reference table into CrossReference.all and checks each row against the files in
 * loader.crossReferenceFiles. ReferenceLoader runs the select, and ReferenceRowHandler handles
 * each row and removes matched files from that shared list. SQL that brings the Reference rows
 * back in line with the files is only appended to statements for the caller to run.
 */
package app.sync

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.text.TextUtils
import com.cz.bible2.model.entity.CrossReference
import database.SqlHelper

class ReferenceLoader(
    private val loader: GlobalLoader,
    private val statements: MutableList<String>,
) : (SQLiteDatabase) -> Unit {
    override fun invoke(db: SQLiteDatabase) {
        // The handler reads columns by index, so this order must stay: 0 id, 1 Name, 2
        // OnlineVersion, 3 Size, 4 Remark, 5 p, 6 Version, 7 FileName, 8 FileTime.
        SqlHelper.select(
            db, loader.referenceType,
            "id", "Name", "OnlineVersion", "Size", "Remark", "p", "Version", "FileName", "FileTime",
        ).exec(ReferenceRowHandler(loader, statements))
    }

    class ReferenceRowHandler(
        private val loader: GlobalLoader,
        private val statements: MutableList<String>,
    ) : (Cursor) -> Unit {
        override fun invoke(cursor: Cursor) {
            while (cursor.moveToNext()) {
                val id = cursor.getString(0)
                val isPublic = cursor.getInt(5) == 1
                // A CrossReference already registered under this id is reused. Otherwise a new one
                // is added to CrossReference.all.
                val reference = CrossReference.findById(id) ?: (CrossReference().also {
                    it.id = id
                    CrossReference.all.add(it)
                })
                reference.isPublic = isPublic
                reference.name = cursor.getString(1)
                reference.onlineVersion = cursor.getInt(2)
                // Online means OnlineVersion above zero, so 0 gives false and 1 gives true.
                reference.isOnline = reference.onlineVersion > 0
                reference.size = cursor.getString(3)
                reference.remark = cursor.getString(4)
                reference.currentVersion = cursor.getInt(6)
                val fileName = cursor.getString(7)
                val fileTime = cursor.getLong(8)
                if (!TextUtils.isEmpty(fileName)) {
                    for (f in loader.crossReferenceFiles) {
                        if (f.absolutePath.equals(fileName, ignoreCase = true)) {
                            // the file belongs to a known row, so it no longer counts as unmatched
                            loader.crossReferenceFiles.remove(f)
                            // Here the file is removed from the list before loading. The version
                            // update is queued only when loadReference returns true and the stored
                            // FileTime differs from lastModified, for example 1000 against 2000,
                            // which writes FileTime=2000.
                            if (loader.crossReferenceManager.loadReference(reference, fileName)) {
                                if (fileTime != f.lastModified()) {
                                    statements += buildString {
                                        append("update Reference set Version=")
                                        append(reference.currentVersion)
                                        append(",FileTime=")
                                        append(f.lastModified())
                                        append(" where id='")
                                        append(reference.id)
                                        append('\'')
                                    }
                                }
                            }
                            // Leaving at once keeps the loop from going on after the list was
                            // changed.
                            break
                        }
                    }
                    // This handler never assigns dbName itself, so this check sees whatever the
                    // reference carries after loadReference or an earlier load. An online
                    // reference keeps its row with the file fields zeroed, and any other reference
                    // row is deleted.
                    if (TextUtils.isEmpty(reference.dbName)) {
                        if (reference.isOnline) {
                            statements += buildString {
                                append("update Reference set FileName='',Version=0,FileTime=0")
                                append(" where id='")
                                append(reference.id)
                                append('\'')
                            }
                        } else {
                            statements += buildString {
                                append("delete from Reference where id='")
                                append(reference.id)
                                append('\'')
                            }
                        }
                    }
                }
            }
        }
    }
}
