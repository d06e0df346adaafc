/*
 * Writes one BibleInfo into the loader's bible table through SqlHelper.replace, as a callback run
 * on a given database that returns the Long result.
 */
package app.sync

import android.database.sqlite.SQLiteDatabase
import com.cz.bible2.model.entity.BibleInfo
import database.SqlHelper

internal class BibleInsertRow(
    private val loader: GlobalLoader,
    private val bibleInfo: BibleInfo
) : (SQLiteDatabase) -> Long {
    /**
     * SQLite has no boolean type, so IsStrong and p are stored as 1 or 0, and p comes from
     * isPublic() rather than a field.
     */
    override fun invoke(db: SQLiteDatabase): Long = SqlHelper.replace(
        db, loader.bibleType,
        "id" to bibleInfo.id,
        "Name" to bibleInfo.name,
        "OnlineVersion" to bibleInfo.onlineVersion,
        "Language" to bibleInfo.language,
        "SupportedVer" to bibleInfo.supportedVer,
        "IsStrong" to if (bibleInfo.isStrong) 1 else 0,
        "DisplayName" to bibleInfo.displayName,
        "Remark" to bibleInfo.remark,
        "p" to if (bibleInfo.isPublic()) 1 else 0,
        "sid" to bibleInfo.soundId,
        "ts" to bibleInfo.timestamp
    )
}
