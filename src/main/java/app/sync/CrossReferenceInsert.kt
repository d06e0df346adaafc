/*
 * Inserts one CrossReference into the reference table and returns SqlHelper.insert's Long result.
 * isPublic is stored as 1 or 0 in column p, which the loaders read back as p == 1.
 */
package app.sync

import android.database.sqlite.SQLiteDatabase
import com.cz.bible2.model.entity.CrossReference
import database.SqlHelper

class CrossReferenceInsert(
    private val loader: GlobalLoader,
    private val reference: CrossReference,
) : (SQLiteDatabase) -> Long {
    override fun invoke(db: SQLiteDatabase) = SqlHelper.insert(
        db, loader.referenceType,
        "id" to reference.id,
        "Name" to reference.name,
        "OnlineVersion" to reference.onlineVersion,
        "Size" to reference.size,
        "Remark" to reference.remark,
        "p" to if (reference.isPublic) 1 else 0,
        "ts" to reference.timestamp,
    )
}
