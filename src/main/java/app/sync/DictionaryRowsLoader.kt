package app.sync

import android.database.sqlite.SQLiteDatabase
import pa.k_2

/**
 * Column order must match the indexes DictionarySyncCursorHandler reads, so add new columns at the
 * end.
 */
internal class DictionaryRowsLoader(
    private val loader: GlobalLoader,
    private val statements: MutableList<String>
) : (SQLiteDatabase) -> Unit {
    override fun invoke(db: SQLiteDatabase) {
        k_2.r(
            db, loader.dictionaryTable, "id", "Name", "OnlineVersion", "Size", "Remark", "p", "Version",
            "FileName", "FileTime"
        ).e(DictionarySyncCursorHandler(loader, statements))
    }
}
