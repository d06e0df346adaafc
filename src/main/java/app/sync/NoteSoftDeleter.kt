package app.sync

import android.database.sqlite.SQLiteDatabase
import com.cz.bible2.model.entity.Note
import database.SqlHelper
import kotlin.jvm.internal.Ref

/**
 * 标记删除：IsDeleted=1，tag 清空，等下次同步时删除云端的笔记
 */
internal class NoteSoftDeleter(
    private val removed: Ref.BooleanRef,
    private val repository: NoteRepository,
    private val note: Note,
) : (SQLiteDatabase) -> Unit {
    override fun invoke(db: SQLiteDatabase) {
        removed.element = SqlHelper.update(db, repository.noteTable, "IsDeleted" to 1, "tag" to "").whereArgs("ID={ID}", "ID" to note.id).exec() > 0
    }
}
