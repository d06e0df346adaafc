/*
 * Writes one Plan into the loader's plan table with SqlHelper.replace, as a callback on a given
 * database that returns the Long result.
 */
package app.sync

import android.database.sqlite.SQLiteDatabase
import com.cz.bible2.model.entity.Plan
import database.SqlHelper

internal class PlanInsertRow(
    private val loader: GlobalLoader,
    private val plan: Plan
) : (SQLiteDatabase) -> Long {
    /**
     * The public flag, taken from isPublic(), is stored in column p as 1 or 0.
     */
    override fun invoke(db: SQLiteDatabase): Long = SqlHelper.replace(
        db, loader.planType,
        "id" to plan.id,
        "Name" to plan.name,
        "OnlineVersion" to plan.onlineVersion,
        "Description" to plan.description,
        "Days" to plan.days,
        "Remark" to plan.remark,
        "p" to if (plan.isPublic()) 1 else 0,
        "ts" to plan.timestamp
    )
}
