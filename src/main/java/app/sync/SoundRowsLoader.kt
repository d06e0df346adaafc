/*
 * Selects the sound rows sorted by OrderIndex and passes the cursor to SoundCursorHandler, so new
 * entries join SoundInfo.all in that order.
 */
package app.sync

import android.database.sqlite.SQLiteDatabase
import database.SqlHelper

internal class SoundRowsLoader(
    private val loader: GlobalLoader,
    private val currentFolder: String
) : (SQLiteDatabase) -> Unit {
    override fun invoke(db: SQLiteDatabase) {
        SqlHelper.select(db, loader.soundType, "id", "Name", "FolderName", "IsShow")
            .orderBy("OrderIndex")
            .exec(SoundCursorHandler(currentFolder))
    }
}
