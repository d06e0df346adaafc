/*
 * Each cursor row updates or creates the Dictionary with that id, and its FileName is searched for
 * in the shared loader.dictionaryFiles list. Columns are read by position: 0 id, 1 Name, 2
 * OnlineVersion, 3 Size, 4 Remark, 5 p, 6 Version, 7 FileName, 8 FileTime.
 */
package app.sync

import android.database.Cursor
import android.text.TextUtils
import app.util.AppLog
import com.cz.bible2.model.entity.Dictionary

/**
 * Merges a Dictionary cursor into DictionaryRepository.dictionaries. It queues, but does not run,
 * SQL that keeps the table in step with the files.
 */
class DictionaryRowHandler(
    private val loader: GlobalLoader,
    private val statements: MutableList<String>,
) : (Cursor) -> Unit {
    override fun invoke(cursor: Cursor) {
        while (cursor.moveToNext()) {
            val id = cursor.getString(0)
            val isPublic = cursor.getInt(5) == 1
            // A new Dictionary is appended to DictionaryRepository.dictionaries, and no hide flag
            // is set here. An existing one is updated in place.
            val dictionary = DictionaryRepository.findById(id) ?: (Dictionary().also {
                it.id = id
                DictionaryRepository.dictionaries.add(it)
            })
            dictionary.isPublic = isPublic
            dictionary.name = cursor.getString(1)
            dictionary.onlineVersion = cursor.getInt(2)
            // A positive OnlineVersion such as 2 makes the dictionary online, while 0 does not.
            // This decides how a row with no matching file is corrected.
            dictionary.isOnline = dictionary.onlineVersion > 0
            dictionary.size = cursor.getString(3)
            dictionary.remark = cursor.getString(4)
            dictionary.currentVersion = cursor.getInt(6)
            val fileName = cursor.getString(7)
            val fileTime = cursor.getLong(8)
            AppLog.verbose("load dictionary ${dictionary.id} ${dictionary.name}")
            if (!TextUtils.isEmpty(fileName)) {
                // Clearing dbName first means the check after the loop depends only on whether
                // this pass found a file.
                dictionary.dbName = ""
                for (f in loader.dictionaryFiles) {
                    if (f.absolutePath.equals(fileName, ignoreCase = true)) {
                        dictionary.dbName = fileName
                        // When the stored FileTime differs from lastModified, for example 1000
                        // against 2000, ensureLoaded runs and an update with the current version
                        // and FileTime=2000 is queued.
                        if (fileTime != f.lastModified()) {
                            loader.dictionaryManager.ensureLoaded(dictionary)
                            statements += buildString {
                                append("update Dictionary set Version=")
                                append(dictionary.currentVersion)
                                append(",FileTime=")
                                append(f.lastModified())
                                append(" where id='")
                                append(dictionary.id)
                                append('\'')
                            }
                        }
                        // the file belongs to a known row, so it no longer counts as unmatched
                        loader.dictionaryFiles.remove(f)
                        // Leaving right after the removal avoids going on over the changed list.
                        break
                    }
                }
                // No file matched. An online dictionary keeps its row with the file fields reset
                // to empty and zero, and any other dictionary row is deleted.
                if (TextUtils.isEmpty(dictionary.dbName)) {
                    if (dictionary.isOnline) {
                        statements += buildString {
                            append("update Dictionary set FileName='',Version=0,FileTime=0")
                            append(" where id='")
                            append(dictionary.id)
                            append('\'')
                        }
                    } else {
                        statements += buildString {
                            append("delete from Dictionary where id='")
                            append(dictionary.id)
                            append('\'')
                        }
                    }
                }
            }
        }
    }
}
