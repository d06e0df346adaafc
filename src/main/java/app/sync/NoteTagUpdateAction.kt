package app.sync

import android.database.sqlite.SQLiteDatabase
import com.cz.bible2.model.entity.Note
import pa.k_2

/**
 * Changes only the tag column of the row whose ID equals note.id.
 */
internal class NoteTagUpdateAction(
    private val repository: NoteRepository,
    private val note: Note,
) : (SQLiteDatabase) -> Int {
    override fun invoke(db: SQLiteDatabase): Int {
        return k_2.u(
            db,
            NoteRepository.getNoteTable(repository),
            "tag" to note.tag,
        ).h("ID={Id}", "Id" to note.id).a()
    }
}
