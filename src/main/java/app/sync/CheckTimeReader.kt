package app.sync

import android.database.Cursor
import kotlin.jvm.internal.Ref

internal class CheckTimeReader(
    private val checkTime: Ref.IntRef,
) : (Cursor) -> Unit {
    fun readCheckTime(cursor: Cursor) {
        // Rows are (name, value) pairs; only the "checktime" entry is of interest.
        while (cursor.moveToNext()) {
            if (cursor.getString(0) == "checktime") {
                // Stops at the first match; with no checktime row, element keeps its prior value.
                checkTime.element = cursor.getInt(1)
                break
            }
        }
    }

    override fun invoke(cursor: Cursor) {
        readCheckTime(cursor)
    }
}
