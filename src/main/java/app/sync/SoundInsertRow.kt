/*
 * Writes one SoundInfo into the loader's sound table with SqlHelper.replace, as a callback on a
 * given database that returns the Long result.
 */
package app.sync

import android.database.sqlite.SQLiteDatabase
import com.cz.bible2.model.entity.SoundInfo
import database.SqlHelper

internal class SoundInsertRow(
    private val loader: GlobalLoader,
    private val soundInfo: SoundInfo
) : (SQLiteDatabase) -> Long {
    /**
     * isPublic goes into IsShow as 1 or 0, the column SoundRowsLoader reads back.
     */
    override fun invoke(db: SQLiteDatabase): Long = SqlHelper.replace(
        db, loader.soundType,
        "id" to soundInfo.id,
        "Name" to soundInfo.displayName,
        "FolderName" to soundInfo.folderName,
        "OrderIndex" to soundInfo.orderIndex,
        "IsShow" to if (soundInfo.isPublic) 1 else 0,
        "ts" to soundInfo.timestamp
    )
}
