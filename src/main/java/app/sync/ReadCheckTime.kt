/*
 * Fills the shared IntRef from the metadata table. It selects every name/value row, with no
 * filter, and hands the cursor to CheckTimeReader.
 */
package app.sync

import android.database.sqlite.SQLiteDatabase
import kotlin.jvm.internal.Ref
import database.SqlHelper

class ReadCheckTime(
    private val repository: PlanRepository,
    private val checkTime: Ref.IntRef
) : (SQLiteDatabase) -> Unit {
    fun loadCheckTime(db: SQLiteDatabase) {
        SqlHelper.select(db, repository.metadataTable, "name", "value")
            .exec(CheckTimeReader(checkTime))
    }

    override fun invoke(db: SQLiteDatabase) {
        loadCheckTime(db)
    }

}
