/*
 * Selects the dictionary rows and passes the cursor to DictionaryRowHandler, which gets the
 * columns in the order listed here, along with the shared statements list.
 */
package app.sync

import android.database.sqlite.SQLiteDatabase
import database.SqlHelper

internal class DictionaryRowsLoader(
    private val loader: GlobalLoader,
    private val statements: MutableList<String>
) : (SQLiteDatabase) -> Unit {
    override fun invoke(db: SQLiteDatabase) {
        SqlHelper.select(
            db, loader.dictionaryType, "id", "Name", "OnlineVersion", "Size", "Remark", "p", "Version",
            "FileName", "FileTime"
        ).exec(DictionaryRowHandler(loader, statements))
    }
}
