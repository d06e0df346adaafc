/*
 * Adds null-aware getters to Cursor. Each one checks isNull on the column first and returns null
 * for an SQL NULL, otherwise the typed value. This lets callers tell NULL apart from whatever
 * default value the plain getter would return.
 */
package app.cursor

import android.database.Cursor

fun Cursor.getBlobOrNull(index: Int): ByteArray? {
    return if (this.isNull(index)) null else this.getBlob( index)
}

fun Cursor.getDoubleOrNull(index: Int): Double? {
return if (this.isNull(index)) null else this.getDouble(index)
}

fun Cursor.getFloatOrNull(index: Int): Float? {
return if (this.isNull(index)) null else this.getFloat(index)
}

fun Cursor.getIntOrNull(index: Int): Int? {
return if (this.isNull(index)) null else this.getInt(index)
}

fun Cursor.getLongOrNull(index: Int): Long? {
return if (this.isNull(index)) null else this.getLong(index )
}
fun Cursor.getShortOrNull(index: Int): Short? {
return if (this.isNull(index)) null else this.getShort(index)
}
fun Cursor.getStringOrNull (index: Int): String? {
return if (this.isNull(index)) null else this.getString(index)
}
