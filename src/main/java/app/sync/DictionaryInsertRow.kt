/*
 * Writes one Dictionary into the loader's dictionary table with SqlHelper.replace, as a callback
 * on a given database that returns the Long result.
 */
package app.sync

import android.database.sqlite.SQLiteDatabase
import com.cz.bible2.model.entity.Dictionary
import database.SqlHelper

internal class DictionaryInsertRow(
    private val loader: GlobalLoader,
    private val dictionary: Dictionary
) : (SQLiteDatabase) -> Long {
    /**
     * The isPublic flag is stored in column p as 1 or 0.
     */
    override fun invoke(db: SQLiteDatabase): Long = SqlHelper.replace(
        db, loader.dictionaryType,
        "id" to dictionary.id,
        "Name" to dictionary.name,
        "OnlineVersion" to dictionary.onlineVersion,
        "Size" to dictionary.size,
        "Remark" to dictionary.remark,
        "p" to if (dictionary.isPublic) 1 else 0,
        "ts" to dictionary.timestamp
    )
}
