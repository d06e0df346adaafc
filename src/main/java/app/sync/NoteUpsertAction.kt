/*
 * Saves one note by Id and rewrites its verse relations, all on the database it is invoked with.
 * An existing Id is updated and any other Id is inserted. The saved ref receives whether a row was
 * written, so the caller reads the outcome from the ref after invocation, for example after
 * passing this object to SqlHelper.transaction. In both cases the relation rows are then deleted
 * and rebuilt from note.verses.
 */
package app.sync

import android.database.sqlite.SQLiteDatabase
import app.util.DateUtils
import com.cz.bible2.model.entity.Note
import database.SqlHelper
import kotlin.jvm.internal.Ref

/**
 * 保存笔记：已有则更新，否则插入；再重建它的经文关系
 */
internal class NoteUpsertAction(
    private val saved: Ref.BooleanRef,
    private val repository: NoteRepository,
    private val note: Note,
) : (SQLiteDatabase) -> Unit {
    override fun invoke(db: SQLiteDatabase) {
        val table = repository.noteTable
        // The update branch leaves Id, CT and IsDeleted as they are stored, so a note's creation
        // time survives edits.
        if (repository.getNoteDatabase().queryExists("select * from note where ID=?", arrayOf(note.id))) {
            // A null modifyTime is written as an empty string rather than NULL.
            val mt = if (note.modifyTime == null) "" else DateUtils.formatDate(note.modifyTime!!)
            // update returns the number of rows changed, so saved is true only if at least one row
            // with this Id was changed.
            saved.element = SqlHelper.update(db, table,
                    "BookId" to note.bookId,
                    "ChapterId" to note.chapterId,
                    "BibleName" to note.bibleName,
                    "Title" to note.title,
                    "Verses" to note.verses,
                    "ShortVerses" to note.shortVerses,
                    "VerseContent" to note.verseContent,
                    "Content" to note.content,
                    "MT" to mt,
                    "Tag" to note.tag
            ).whereArgs("Id={Id}", "Id" to note.id).exec() > 0
        } else {
            val ct = if (note.createTime == null) "" else DateUtils.formatDate(note.createTime!!)
            val mt = if (note.modifyTime == null) "" else DateUtils.formatDate(note.modifyTime!!)
            // New notes always start with IsDeleted 0 so SELECT can see them.
            saved.element = SqlHelper.insert(db, table,
                    "Id" to note.id,
                    "BookId" to note.bookId,
                    "ChapterId" to note.chapterId,
                    "BibleName" to note.bibleName,
                    "Title" to note.title,
                    "Verses" to note.verses,
                    "ShortVerses" to note.shortVerses,
                    "VerseContent" to note.verseContent,
                    "Content" to note.content,
                    "CT" to ct,
                    "MT" to mt,
                    "IsDeleted" to 0,
                    "Tag" to note.tag
            ) > 0
        }
        // Replace the note's verse relations
        SqlHelper.delete(db, "Relation", "NoteId={NoteId}", "NoteId" to note.id)
        // Old relations are deleted first so the rebuilt set does not pile on top of stale rows.
        // This step runs even when saved is false.
        repository.buildRelationSql(note.id, note.verses).forEach { db.execSQL(it) }
    }
}
