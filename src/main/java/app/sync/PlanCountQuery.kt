/*
 * Packages a delete on the loader's plan table as a callback that takes an open database and
 * returns SqlHelper's Int result.
 */
package app.sync

import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import com.cz.bible2.model.entity.Plan
import database.SqlHelper

// Deletes the plan row with the matching id.
internal class PlanCountQuery(
    private val loader: GlobalLoader,
    private val plan: Plan
) : (SQLiteDatabase) -> Int {
    /**
     * sqlEscapeString quotes the id as a string literal.
     */
    override fun invoke(db: SQLiteDatabase): Int =
        SqlHelper.delete(db, loader.planType, "id=" + DatabaseUtils.sqlEscapeString("${plan.id}"))
}
