/*
 * Copies column 0 of the first cursor row into the shared ref. An empty cursor leaves the ref
 * unchanged.
 */
package app.sync

import android.database.Cursor
import kotlin.jvm.internal.Ref

class ContentValueReader(
    private val content: Ref.ObjectRef<String>
) : (Cursor) -> Unit {
    fun readContent(cursor: Cursor) {
        if (cursor.moveToNext()) {
            content.element = cursor.getString(0)
        }
    }

    override fun invoke(cursor: Cursor) {
        readContent(cursor)
    }
}
