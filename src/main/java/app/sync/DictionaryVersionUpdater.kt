/*
 * Stores the IntRef's value in the metadata row named dictionary, as a database callback.
 */
package app.sync

import android.database.sqlite.SQLiteDatabase
import kotlin.jvm.internal.Ref
import database.SqlHelper

internal class DictionaryVersionUpdater(
    private val loader: GlobalLoader,
    private val version: Ref.IntRef
) : (SQLiteDatabase) -> Int {
    /**
     * version.element is read when the callback runs, not when it is built.
     */
    override fun invoke(db: SQLiteDatabase): Int =
        SqlHelper.update(db, loader.metadataType, "value" to version.element).whereSimple("name='dictionary'").exec()
}
