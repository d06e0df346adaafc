package app.sync

import android.database.Cursor
import app.util.DateUtils
import com.cz.bible2.model.entity.Note
import pa.k_2

class NoteRepository {
    private val table = "Note"
    private val relationTable = "Relation"

    /**
     * A note linked to several verses in one chapter would appear once per Relation row without
     * distinct. IsDeleted<>1 hides notes marked by remove.
     */
    private val SELECT = "select distinct a.* from Note a, Relation b where IsDeleted<>1 and a.Id=b.NoteId"

    private fun cursorToNote(cursor: Cursor): Note {
        val note = Note()
        note.id = cursor.getString(cursor.getColumnIndex("Id"))
        note.bookId = cursor.getInt(cursor.getColumnIndex("BookId"))
        note.chapterId = cursor.getInt(cursor.getColumnIndex("ChapterId"))
        note.bibleName = cursor.getString(cursor.getColumnIndex("BibleName"))
        note.title = cursor.getString(cursor.getColumnIndex("Title"))
        note.verses = cursor.getString(cursor.getColumnIndex("Verses"))
        note.shortVerses = cursor.getString(cursor.getColumnIndex("ShortVerses"))
        note.verseContent = cursor.getString(cursor.getColumnIndex("VerseContent"))
        note.content = cursor.getString(cursor.getColumnIndex("Content"))
        note.createTime = DateUtils.parseDate(cursor.getString(cursor.getColumnIndex("CT")))
        note.modifyTime = DateUtils.parseDate(cursor.getString(cursor.getColumnIndex("MT")))
        note.tag = cursor.getString(cursor.getColumnIndex("Tag"))
        return note
    }

    // Builds one Relation insert per '#'-separated verse reference (book-chapter-from[-to]).
    private fun relationSql(noteId: String?, verses: String?): Array<String?> {
        // Null verses give no inserts. For "1-2-3-5#1-2-7" the result holds two statements, the
        // second with FromVerseId and ToVerseId both 7.
        val ver = verses?.split("#") ?: return arrayOfNulls(0)
        val sqls = arrayOfNulls<String>(ver.size)

        ver.forEachIndexed { i, v ->
            val fromTo = v.split("-")
            // Only "book-chapter-from" or "book-chapter-from-to" is accepted, with a numeric book.
            // Other entries leave their slot in the result null.
            if (fromTo.size < 3 || fromTo.size > 4 || !fromTo[0].matches(Regex("\\d+"))) return@forEachIndexed

            var fromVerseId = fromTo[2]

            if (!fromVerseId.isNullOrEmpty() && fromVerseId.matches(Regex("\\d+"))) {
                var toVerseId = fromVerseId
                // A single-verse reference is stored as a one-verse range, so the range query in
                // loadVerseNotes still matches it.
                if (fromTo.size == 4) toVerseId = fromTo[3]
                // NoteId stays a "?" placeholder, which save binds to note.id when it runs each
                // statement.
                sqls[i] = "insert into Relation(BookId, ChapterId, FromVerseId, ToVerseId, NoteId) values (${Integer.parseInt(fromTo[0])},${Integer.parseInt(fromTo[1])},${Integer.parseInt(fromVerseId)},${Integer.parseInt(toVerseId)},?)"
            }
        }
        return sqls
    }

    fun loadChapterNotes(bookId: Int, chapterId: Int): MutableList<Note> {
        var notes = mutableListOf<Note>()

        DbUtil.execSql(Bible.getDatabaseName(), Bible.getDatabaseVersion()) { db ->
            val cursor = db.rawQuery("$SELECT and b.BookId=$bookId and b.ChapterId=$chapterId order by FromVerseId", null)

            while (cursor.moveToNext()) {
                notes.add(cursorToNote(cursor))
            }
            cursor.close()
        }

        return notes
    }

    fun loadVerseNotes(bookId: Int, chapterId: Int, verseId: Int): MutableList<Note> {
        var notes = mutableListOf<Note>()
        DbUtil.execSql(Bible.getDatabaseName(), Bible.getDatabaseVersion()) { db ->
            val cursor = db.rawQuery("$SELECT and b.BookId=$bookId and b.ChapterId=$chapterId and FromVerseId<=$verseId and ToVerseId>=$verseId order by FromVerseId", null)

            while (cursor.moveToNext()) {
                notes.add(cursorToNote(cursor))
            }
            cursor.close()
        }

        return notes
    }

    fun loadBookNoteIds(bookId: Int): MutableList<String> {
        val ids = mutableListOf<String>()
        DbUtil.execSql(Bible.getDatabaseName(), Bible.getDatabaseVersion()) { db ->
            val cursor = db.rawQuery("select distinct b.FromVerseId,NoteId from Note a, Relation b where IsDeleted<>1 and a.Id=b.NoteId and b.BookId=$bookId order by FromVerseId", null)

            while (cursor.moveToNext()) {
                ids.add(cursor.getString(cursor.getColumnIndex("NoteId")))
            }
            cursor.close()
        }
        return ids
    }

    fun loadChapterNoteIds(bookId: Int, chapterId: Int): MutableList<String> {
        val noteIds = mutableListOf<String>()
        DbUtil.execSql(Bible.getDatabaseName(), Bible.getDatabaseVersion()) { db ->
            val cursor = db.rawQuery("select distinct b.FromVerseId,NoteId from Note a, Relation b where IsDeleted<>1 and a.Id=b.NoteId and b.BookId=$bookId and b.ChapterId=$chapterId order by FromVerseId", null)

            while (cursor.moveToNext()) {
                noteIds.add(cursor.getString(cursor.getColumnIndex("NoteId")))
            }
            cursor.close()
        }
        return noteIds
    }

    fun loadNoteVerseRefs(bookId: Int, chapterId: Int): MutableList<NoteRelation> {
		var relations = mutableListOf<NoteRelation>()
        DbUtil.execSql(Bible.getDatabaseName(), Bible.getDatabaseVersion()) { db ->
            val cursor = db.rawQuery("select distinct b.FromVerseId,NoteId from Note a, Relation b where IsDeleted<>1 and a.Id=b.NoteId and b.BookId=$bookId and b.ChapterId=$chapterId order by FromVerseId", null)
			var relation: NoteRelation
            while (cursor.moveToNext()) {
                relation = NoteRelation()
				relation.noteId = cursor.getString(cursor.getColumnIndex("NoteId"))
				relation.fromVerseId = cursor.getInt(cursor.getColumnIndex("FromVerseId"))
				relations.add(relation)
            }
            cursor.close()
        }
        return relations
    }

    /**
     * There is no IsDeleted filter, so removed notes are still returned. Only the first row is
     * read, and null means no row.
     */
    fun getByIdAndNull(id: String): Note? {
        var note: Note? = null
        DbUtil.execSql(Bible.getDatabaseName(), Bible.getDatabaseVersion()) { db ->
            val cursor = db.rawQuery("select a.* from Note a where id=?", arrayOf(id))

            while (cursor.moveToNext()) {
                note = cursorToNote(cursor)
                break
            }
            cursor.close()
        }
        return note
    }

    fun getById(id: String): Note? {
        var note: Note? = null
        DbUtil.execSql(Bible.getDatabaseName(), Bible.getDatabaseVersion()) { db ->
            val cursor = db.rawQuery("select * from Note where ID=?", arrayOf(id))

            while (cursor.moveToNext()) {
                note = cursorToNote(cursor)
                break
            }
            cursor.close()
        }
        return note
    }

    fun save(note: Note): Boolean {
        var saved = false
        DbUtil.execSql(Bible.getDatabaseName(), Bible.getDatabaseVersion()) { db ->
            if (DbUtil.exists("select * from note where ID=?", arrayOf(note.id))) {
                // A null modifyTime is written as an empty string rather than NULL.
                val mt = if (note.modifyTime == null) "" else DateUtils.formatDate(note.modifyTime!!)
                saved = k_2.u(db, table,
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
                ).h("Id={Id}", "Id" to note.id).a() > 0
            } else {
                var ct = if (note.createTime == null) "" else DateUtils.formatDate(note.createTime!!)
                var mt = if (note.modifyTime == null) "" else DateUtils.formatDate(note.modifyTime!!)
                // New notes always start with IsDeleted 0 so SELECT can see them.
                saved = k_2.m(db, table,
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
            k_2.g(db, relationTable, "NoteId={NoteId}", "NoteId" to note.id)
            relationSql(note.id, note.verses).forEach {
                db.execSQL(it, arrayOf<Any?>(note.id));
            }
        }
        return saved
    }

	fun remove(note: Note): Boolean {
		var employee: Boolean = false

		DbUtil.execSql(Bible.getDatabaseName(), Bible.getDatabaseVersion()) { db ->
			employee = k_2.u(db, table, "IsDeleted" to 1, "tag" to "").h("ID={ID}", "ID" to note.id).a() > 0
		}
		return employee
	}

	fun trash(note: Note): Boolean {
		var employee: Boolean = false

		DbUtil.execSql(Bible.getDatabaseName(), Bible.getDatabaseVersion()) { db ->
			employee = db.delete(table, "", arrayOf()) > 0
		}
		return employee
	}
}
