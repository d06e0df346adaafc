/*
 * Selects every name and value pair from the loader's metadata table and hands the cursor to
 * SettingsCursorHandler, which writes each value into the matching IntRef passed in here.
 */
package app.sync

import android.database.sqlite.SQLiteDatabase
import kotlin.jvm.internal.Ref
import database.SqlHelper

internal class SettingsRowsLoader(
    private val loader: GlobalLoader,
    private val bible: Ref.IntRef,
    private val comment: Ref.IntRef,
    private val spiritual: Ref.IntRef,
    private val reference: Ref.IntRef,
    private val dictionary: Ref.IntRef,
    private val plan: Ref.IntRef,
    private val sound: Ref.IntRef
) : (SQLiteDatabase) -> Unit {
    override fun invoke(db: SQLiteDatabase) {
        // The handler reads by position, so name must come first and value second.
        SqlHelper.select(db, loader.metadataType, "name", "value")
            .exec(SettingsCursorHandler(bible, comment, spiritual, reference, dictionary, plan, sound))
    }
}
