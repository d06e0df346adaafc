package app.sync

import android.database.Cursor
import kotlin.jvm.internal.Ref

class CheckTimeReader(
    private val checkTime: Ref.IntRef
) : (Cursor) -> Unit {
    fun readCheckTime(cursor: Cursor) {
        // Reads name/value rows until checktime is found. With no match, checkTime keeps its
        // previous value.
        while (cursor.moveToNext()) {
            val key = cursor.getString(0)
            if (key == "checktime") {
                checkTime.element = cursor.getInt(1)
                break
            }
        }
    }

    override fun invoke(cursor: Cursor) {
        readCheckTime(cursor)
    }

}
