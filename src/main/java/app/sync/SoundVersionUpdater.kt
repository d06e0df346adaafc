package app.sync

import android.database.sqlite.SQLiteDatabase
import kotlin.jvm.internal.Ref
import pa.k_2

internal class SoundVersionUpdater(
    private val loader: GlobalLoader,
    private val version: Ref.IntRef
) : (SQLiteDatabase) -> Int {
    /**
     * Writes version.element to the 'sound' row that readSettings reads back.
     */
    override fun invoke(db: SQLiteDatabase): Int =
        k_2.u(db, loader.settingTable, "value" to version.element).g("name='sound'").a()
}
