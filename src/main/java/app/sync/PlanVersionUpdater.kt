/*
 * Stores the IntRef's value in the metadata row named plan, as a database callback.
 */
package app.sync

import android.database.sqlite.SQLiteDatabase
import kotlin.jvm.internal.Ref
import database.SqlHelper

internal class PlanVersionUpdater(
    private val loader: GlobalLoader,
    private val version: Ref.IntRef
) : (SQLiteDatabase) -> Int {
    override fun invoke(db: SQLiteDatabase): Int =
        SqlHelper.update(db, loader.metadataType, "value" to version.element).whereSimple("name='plan'").exec()
}
