/*
 * Writes ref.element into the value column of the metadata row named 'bible'. The IntRef is read
 * when the object is invoked, not when it is built.
 */
package app.sync

import android.database.sqlite.SQLiteDatabase
import kotlin.jvm.internal.Ref
import database.SqlHelper

class UpdateBibleValue(private val loader: GlobalLoader, private val ref: Ref.IntRef) : (SQLiteDatabase) -> Int {
    override fun invoke(db: SQLiteDatabase): Int =
        SqlHelper.update(db, loader.metadataType, "value" to ref.element)
            .whereSimple("name='bible'")
            .exec()
}
