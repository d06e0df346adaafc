package app.sync

import android.database.sqlite.SQLiteDatabase
import pa.k_2

internal class SoundRowsLoader(
    private val loader: GlobalLoader,
    private val currentFolder: String
) : (SQLiteDatabase) -> Unit {
    override fun invoke(db: SQLiteDatabase) {
        // Index 3 (IsShow) is read as the public flag, so keep this column order.
        k_2.r(db, loader.soundTable, "id", "Name", "FolderName", "IsShow")
            .n("OrderIndex")
            .e(SoundCursorHandler(currentFolder))
    }
}
