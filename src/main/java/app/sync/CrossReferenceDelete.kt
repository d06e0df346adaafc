/*
 * Deletes the row in the reference table whose id matches the given CrossReference, with the id
 * quoted into the where text, and returns SqlHelper.delete's Int result.
 */
package app.sync

import android.database.sqlite.SQLiteDatabase
import com.cz.bible2.model.entity.CrossReference
import database.SqlHelper

class CrossReferenceDelete(
    private val loader: GlobalLoader,
    private val reference: CrossReference,
) : (SQLiteDatabase) -> Int {
    override fun invoke(db: SQLiteDatabase) = SqlHelper.delete(
        db, loader.referenceType, buildString {
            append("id='")
            append(reference.id)
            append('\'')
        },
    )
}
