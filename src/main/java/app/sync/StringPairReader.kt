/*
 * For each cursor row, reads the first two columns as strings, passes them to
 * repository.buildRelationSql, and appends the returned list to the caller's pairs.
 */
package app.sync

import android.database.Cursor

internal class StringPairReader(
    private val pairs: MutableList<MutableList<String>>,
    private val repository: NoteRepository,
) : (Cursor) -> Unit {
    override fun invoke(cursor: Cursor) {
        while (cursor.moveToNext()) {
            val id = cursor.getString(0)
            val update = cursor.getString(1)
            pairs.add(
                repository.buildRelationSql(id, update),
            )
        }
    }
}
