/*
 * Deletes the row in the table named by loader.spiritualType whose id equals the spiritual's id,
 * written as an escaped string literal, and returns SqlHelper.delete's result.
 */
package app.sync

import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import com.cz.bible2.model.entity.Spiritual
import database.SqlHelper

class DeleteSpiritualById(private val loader: GlobalLoader, private val spiritual: Spiritual) : (SQLiteDatabase) -> Int {
    override fun invoke(db: SQLiteDatabase): Int =
        SqlHelper.delete(db, loader.spiritualType, "id=${DatabaseUtils.sqlEscapeString(spiritual.id.toString())}")
}
