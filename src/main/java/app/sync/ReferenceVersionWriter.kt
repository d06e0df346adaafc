/*
 * Writes the IntRef's element as the value of the metadata row named reference. The element is
 * read when invoke runs, not when the writer is built.
 */
package app.sync

import android.database.sqlite.SQLiteDatabase
import kotlin.jvm.internal.Ref
import database.SqlHelper

class ReferenceVersionWriter(
    private val loader: GlobalLoader,
    private val value: Ref.IntRef,
) : (SQLiteDatabase) -> Int {
    override fun invoke(db: SQLiteDatabase) = SqlHelper.update(
        db, loader.metadataType,
        "value" to value.element,
    ).whereSimple("name='reference'").exec()
}
