/*
 * Turns each cursor row into a PlanRecord appended to sync.records. Column order must match
 * SyncLoader's select: Id, Name, StartDay, StartTime, lts.
 */
package app.sync

import android.database.Cursor
import com.cz.bible2.model.entity.PlanRecord
import com.cz.bible2.model.entity.PlanSync
import kotlin.jvm.internal.Ref

class PlanRecordsReader(
    private val sync: PlanSync,
    private val result: Ref.BooleanRef
) : (Cursor) -> Unit {
    fun readRecords(cursor: Cursor) {
        while (cursor.moveToNext()) {
            sync.records.add(
                PlanRecord(
                    cursor.getString(0), cursor.getString(1),
                    cursor.getInt(2), cursor.getString(3), cursor.getInt(4)
                )
            )
            // The flag is only ever set to true here. An empty cursor leaves it untouched and it
            // is never reset to false.
            result.element = true
        }
    }

    override fun invoke(cursor: Cursor) {
        readRecords(cursor)
    }
}
