/*
 * Packages a delete on the loader's dictionary table as a callback that takes an open database and
 * returns the Int from SqlHelper.delete.
 */
package app.sync

import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import com.cz.bible2.model.entity.Dictionary
import database.SqlHelper

// Deletes the dictionary row with the matching id.
internal class DictionaryCountQuery(
    private val loader: GlobalLoader,
    private val dictionary: Dictionary
) : (SQLiteDatabase) -> Int {
    /**
     * The id is quoted through sqlEscapeString, so a quote inside it stays part of the literal.
     */
    override fun invoke(db: SQLiteDatabase): Int =
        SqlHelper.delete(db, loader.dictionaryType, "id=" + DatabaseUtils.sqlEscapeString("${dictionary.id}"))
}
