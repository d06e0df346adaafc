/*
 * Selects the plan rows and hands the cursor to PlanSyncCursorHandler along with the shared
 * statements list.
 */
package app.sync

import android.database.sqlite.SQLiteDatabase
import database.SqlHelper

internal class PlanRowsLoader(
    private val loader: GlobalLoader,
    private val statements: MutableList<String>
) : (SQLiteDatabase) -> Unit {
    override fun invoke(db: SQLiteDatabase) {
        // The handler reads columns by position, so this order fixes the indices it uses, from 0
        // for id to 9 for FileTime.
        SqlHelper.select(
            db, loader.planType, "id", "Name", "OnlineVersion", "Description", "Remark", "p", "Days",
            "Version", "FileName", "FileTime"
        ).exec(PlanSyncCursorHandler(loader, statements))
    }
}
