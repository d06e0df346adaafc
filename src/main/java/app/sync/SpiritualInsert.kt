/*
 * Inserts one Spiritual into the spiritual table and returns SqlHelper.insert's Long result.
 * isPublic is stored in column p as 1 or 0, the form the loader reads back.
 */
package app.sync

import android.database.sqlite.SQLiteDatabase
import com.cz.bible2.model.entity.Spiritual
import database.SqlHelper

class SpiritualInsert(
    private val loader: GlobalLoader,
    private val spiritual: Spiritual,
) : (SQLiteDatabase) -> Long {
    override fun invoke(db: SQLiteDatabase) = SqlHelper.insert(
        db, loader.spiritualType,
        "id" to spiritual.id,
        "Name" to spiritual.name,
        "OnlineVersion" to spiritual.onlineVersion,
        "Size" to spiritual.size,
        "Remark" to spiritual.remark,
        "p" to if (spiritual.isPublic) 1 else 0,
        "ts" to spiritual.timestamp,
    )
}
