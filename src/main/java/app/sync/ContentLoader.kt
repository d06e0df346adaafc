/*
 * Reads the Content column of the extra-data row for one day into the shared ObjectRef, using
 * ContentValueReader. Invoking the object runs the load.
 */
package app.sync

import android.database.sqlite.SQLiteDatabase
import kotlin.jvm.internal.Ref
import database.SqlHelper

class ContentLoader(
    private val repository: PlanRepository,
    private val day: Int,
    private val content: Ref.ObjectRef<String>
) : (SQLiteDatabase) -> Unit {
    fun loadContent(db: SQLiteDatabase) {
        // If no row matches, content keeps whatever value it held before.
        SqlHelper.select(db, repository.extraDataTable, "Content")
            .whereSimple("Day=$day")
            .exec(ContentValueReader(content))
    }

    override fun invoke(db: SQLiteDatabase) {
        loadContent(db)
    }

}
