/*
 * Packages a delete on the loader's bible table as a callback that takes an open database and
 * returns the Int from SqlHelper.delete.
 */
package app.sync

import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import com.cz.bible2.model.entity.BibleInfo
import database.SqlHelper

// Deletes the bible row with the matching id.
internal class BibleCountQuery(
    private val loader: GlobalLoader,
    private val bibleInfo: BibleInfo
) : (SQLiteDatabase) -> Int {
    /**
     * sqlEscapeString quotes the id as a string literal.
     */
    override fun invoke(db: SQLiteDatabase): Int =
        SqlHelper.delete(db, loader.bibleType, "id=" + DatabaseUtils.sqlEscapeString("${bibleInfo.id}"))
}
