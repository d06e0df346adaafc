/*
 * Reads name and value pairs from the metadata cursor into seven IntRefs, one per content kind, so
 * the caller sees the stored versions through those refs once the query has run.
 */
package app.sync

import android.database.Cursor
import kotlin.jvm.internal.Ref

internal class SettingsCursorHandler(
    private val bible: Ref.IntRef,
    private val comment: Ref.IntRef,
    private val spiritual: Ref.IntRef,
    private val reference: Ref.IntRef,
    private val dictionary: Ref.IntRef,
    private val plan: Ref.IntRef,
    private val sound: Ref.IntRef
) : (Cursor) -> Unit {
    override fun invoke(cursor: Cursor) {
        cursor.readSettings(bible, comment, spiritual, reference, dictionary, plan, sound)
    }
}

private fun Cursor.readSettings(
    bible: Ref.IntRef,
    comment: Ref.IntRef,
    spiritual: Ref.IntRef,
    reference: Ref.IntRef,
    dictionary: Ref.IntRef,
    plan: Ref.IntRef,
    sound: Ref.IntRef
) {
    while (moveToNext()) {
        // Column 0 holds the name and column 1 holds the value, as selected by SettingsRowsLoader.
        val value = getInt(1)
        // A name with no branch is ignored, a name missing from the table leaves its ref
        // unchanged, and a repeated name keeps the value of its last row.
        when (getString(0)) {
            "bible" -> bible.element = value
            "comment" -> comment.element = value
            "spiritual" -> spiritual.element = value
            "reference" -> reference.element = value
            "dictionary" -> dictionary.element = value
            "plan" -> plan.element = value
            "sound" -> sound.element = value
        }
    }
}
