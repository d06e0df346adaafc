/*
 * Writes the IntRef's element as the value of the metadata row named spiritual. The element is
 * read at invoke time, not at construction.
 */
package app.sync

import android.database.sqlite.SQLiteDatabase
import kotlin.jvm.internal.Ref
import database.SqlHelper

class SpiritualVersionWriter(
    private val loader: GlobalLoader,
    private val value: Ref.IntRef,
) : (SQLiteDatabase) -> Int {
    override fun invoke(db: SQLiteDatabase) = SqlHelper.update(
        db, loader.metadataType,
        "value" to value.element,
    ).whereSimple("name='spiritual'").exec()
}
