/*
 * Keeps Bible notes in a local SQLite database, copied from a bundled asset on first use, and
 * mirrors the non-deleted notes in a shared in-memory list held by the companion object. loadNotes
 * fills that list and creates missing Relation rows, which link a note to book, chapter and verse
 * ranges. Helper methods turn verse lists into compact strings such as "1:1:1-2;1:2:5", and the
 * query methods use the Relation rows to find notes by book, chapter or verse. checkOnline syncs
 * in a fixed order: push local deletions, pull remote changes since the stored checktime, then
 * upload every note whose tag is empty. An empty tag marks a note that has not been uploaded yet.
 */
package app.sync

import org.greenrobot.eventbus.EventBus
import android.database.Cursor
import android.text.TextUtils
import app.database.DatabaseHelper
import app.event.NoteAction
import app.event.NoteEvent
import app.result.SyncResult
import app.util.AppLog
import app.util.DateUtils
import app.util.FileUtils
import app.util.NetworkUtils
import com.cz.bible2.App
import com.cz.bible2.model.entity.Book
import com.cz.bible2.model.entity.BookBase
import com.cz.bible2.model.entity.Note
import com.cz.bible2.model.entity.Verse
import java.io.File
import java.util.Date
import java.util.HashMap
import java.util.Vector
import kotlin.jvm.internal.Ref
import database.SqlHelper
import database.SqlOrderDirection

/**
 * Extends SafeApiCall; every remote call below goes through its safeApiCallForResult and yields a
 * SyncResult that callers branch on as Success or Failure.
 */
class NoteRepository() : SafeApiCall() {
    private val table = "Note"
    private val relationTable = "Relation"
    internal val noteTable = "Note"
    /**
     * Holds name/value rows; the row named 'checktime' stores the last server upload time seen,
     * and resetTagsAndSync sets it back to 0.
     */
    internal val metadataTable = "metadata"

    /**
     * Joins each note to its Relation rows and skips deleted notes; distinct keeps a note that is
     * linked to several verse ranges from appearing more than once.
     */
    internal val SELECT = "select distinct a.* from Note a, Relation b where IsDeleted<>1 and a.Id=b.NoteId"

    /**
     * Every call checks for the database file again and copies the asset only when the file is
     * missing, so an existing file is never overwritten.
     */
    fun getNoteDatabase(): DatabaseHelper {
        val app = App
        val dbFile = app.sharePicturePath + File.separator + "note.db"
        if (!File(dbFile).exists()) {
            FileUtils.copyAssetToFile(app.context, "note.db", dbFile)
        }

        return DatabaseHelper.getInstance(dbFile)
    }

    companion object {
        /**
         * Shared by every repository instance. Vector synchronizes single calls but not iteration,
         * so loops lock the list or work over a toTypedArray copy.
         */
        var notes: MutableList<Note> = Vector<Note>()

        /**
         * Linear scan under the list lock; returns the first note with a matching id, or null when
         * none matches.
         */
        fun findNoteById(id: String): Note? {
            synchronized(notes) {
                for (it in notes) {
                    if (it.id == id)
                        return it
                }
            }
            return null
        }
    }

    /**
     * sort from big to little
     */
    private fun compareModifyTime(a: Note, b: Note): Int {
        // Orders newest first: with a at 10:00 and b at 11:00, b.compareTo(a) is positive, so b
        // sorts ahead of a. If either time is null the pair counts as equal.
        return if (a.modifyTime !== null && b.modifyTime !== null) b.modifyTime!!.compareTo(a.modifyTime!!) else 0
    }

    /**
     * Builds "<simplified><chapter>:" followed by the checked verses, with runs collapsed. For
     * checked verses 1,2,3,5 the string grows to ":1,", then ":1-3," when unchecked verse 4 closes
     * the run, then ":1-3,5,". The last step drops the trailing comma. With no checked verse, that
     * step removes the colon instead, leaving only the book and chapter.
     */
    fun getScriptureString(bookId: Int, chapterId: Int): String {
        val book = Book.getBook(bookId)!!
        val chapter = book.getChapter(chapterId)
        BibleLoader().loadDefaultVerses(chapter)
        val verses = chapter.verses
        var scripture = book.simplified + chapterId + ":"
        var consecutive = false
        var lastVerse = -1
        for (i in verses.indices) {
            val v = verses[i]
            if (v.isChecked) {
                // lastVerse changes only on checked verses, so a gap of unchecked verses always
                // starts a new item.
                if (v.verseId != lastVerse + 1) {
                    scripture += "${v.verseId},"
                } else {
                    consecutive = true
                }
                lastVerse = v.verseId
            } else {
                if (consecutive) {
                    scripture = scripture.substring(0, scripture.length - 1)
                    scripture += "-$lastVerse,"
                }
                consecutive = false
            }
        }

        // Closes a run that reaches the last verse of the chapter; no unchecked verse follows to
        // close it in the loop.
        if (consecutive) {
            scripture = scripture.substring(0, scripture.length - 1)
            scripture += "-$lastVerse,"
        }

        scripture = scripture.substring(0, scripture.length - 1)
        return scripture
    }

    /**
     * 验证验证格式是否正确，按 bookId, chapterId, verses 排列
     */
    fun normalizeScripture(scripture: String): String {
        // Sorting by book, chapter and verse lets formatScripture group chapters and detect runs;
        // verses parsed in the order 5,3 come out as ":3,5".
        val verses = Verse.parseHref(scripture, null)
        val sortedVerses = verses.sortedWith(compareBy({ v -> v.bookId }, { v -> v.chapterId }, { v -> v.verseId }))
        return formatScripture(sortedVerses)
    }


    /**
     * Expects verses already sorted. Chapters are separated by ';', verses by ',' and runs use
     * '-'. For X1:1, X1:2, X1:3, Y2:7 it returns "X1:1-3;Y2:7", and it returns "" for an empty
     * list.
     */
    fun formatScripture(verses: List<Verse>): String {
        var scripture = ""
        var chapter = ""
        var consecutive = false
        var lastId = -1
        for (v in verses) {
            val book: BookBase = Book.getBook(v.bookId)!!
            val c = book.simplified + v.chapterId + ":"
            // The chapter key includes the book prefix, so the same chapter number in another book
            // still starts a new group.
            if (c == chapter) {
                if (v.verseId == lastId + 1) {
                    consecutive = true
                } else {
                    if (consecutive) {
                        scripture = scripture.substring(0, scripture.length - 1)
                        scripture += "-$lastId,"
                    }
                    scripture += "${v.verseId},"
                    consecutive = false
                }
            } else {
                if (consecutive) {
                    scripture = scripture.substring(0, scripture.length - 1)
                    scripture += "-$lastId;"
                }
                // A group that ended on a single verse still has a trailing comma, which becomes
                // the ';' separator here.
                if (scripture.endsWith(",")) {
                    scripture = scripture.substring(0, scripture.length - 1)
                    scripture += ";"
                }

                var sc = c
                scripture += sc
                scripture += "${v.verseId},"
                consecutive = false
                chapter = c
            }
            lastId = v.verseId
        }
        if (consecutive) {
            scripture = scripture.substring(0, scripture.length - 1)
            scripture += "-$lastId;"
        }

        // Removes the final ',' or ';'. The length check keeps substring from getting a negative
        // end on an empty result.
        if (scripture.length > 0) {
            scripture = scripture.substring(0, scripture.length - 1)
        }

        return scripture
    }

    /**
     * 加载所有笔记
     */
    fun loadNotes() {
        // Clears the shared list before reloading so repeated calls do not duplicate entries.
        notes.clear()
        val db = getNoteDatabase()
        db.execute {
            try {
                SqlHelper.select(it, noteTable)
                    .whereSimple("IsDeleted<>1")
                    .orderBy("MT", SqlOrderDirection.DESC)
                    .exec(NoteRowMapper)
                AppLog.verbose("load notes ${notes.size}")

                // The second query finds live notes that have verses but no Relation rows. Their
                // insert statements run inside the same database call, and the catch means one
                // failing statement skips all later ones.
                val actions: MutableList<MutableList<String>> = Vector()
                SqlHelper.select(it, noteTable, "Id", "Verses")
                    .whereSimple("IsDeleted=0 and verses<>'' and Id not in (select NoteId from Relation)")
                    .orderBy("MT", SqlOrderDirection.DESC)
                    .exec(StringPairReader(actions, this@NoteRepository))
                for (list in actions) {
                    for (action in list) {
                        it.execSQL(action)
                    }
                }
            } catch (e: Exception) {
                AppLog.errorWithException("loadNotes", e)
            }
        }
        AppLog.verbose("note count:" + notes.size)
    }

    // 返回字符串：第一个是标准格式，第二个是简化格式
    fun buildVerseMap(verses: List<Verse>): Map<String, String> {
        var bookId = 0
        var chapterId = 0
        var same = true
        val map = HashMap<String, String>()
        var verseString = ""
        var shortVerses = ""
        var spans = ""
        var consecutive = false
        var lastId = -1
        for (i in verses.indices) {
            val v = verses[i]
            // bookId starts at 0, so the first verse always takes the new-chapter branch, and
            // nothing is emitted for that empty start.
            val sameChapter = (v.bookId == bookId && v.chapterId == chapterId)
            if (sameChapter) {
                if (v.verseId == lastId + 1) {
                    consecutive = true
                } else {
                    if (consecutive) {
                        spans = spans.substring(0, spans.length - 1)
                        spans += "-$lastId,"
                    }
                    spans += v.verseId.toString() + ","
                    consecutive = false
                }
            } else {
                if (consecutive) {
                    spans = spans.substring(0, spans.length - 1)
                    spans += "-$lastId;"
                }
                if (spans.endsWith(",")) {
                    spans = spans.substring(0, spans.length - 1)
                    spans += ";"
                }
                if (!TextUtils.isEmpty(spans)) {
                    verseString += String.format("%d:%d:%s", bookId, chapterId, spans)
                    val book = Book.getBook(bookId)!!
                    shortVerses += String.format("%s%d:%s", book.simplified, chapterId, spans)
                }

                // Flips on the second chapter change it sees, whether or not the book changes.
                if (same && bookId != 0) {
                    same = false
                }

                bookId = v.bookId
                chapterId = v.chapterId
                spans = v.verseId.toString() + ","
                consecutive = false
            }
            lastId = v.verseId
        }

        if (consecutive) {
            spans = spans.substring(0, spans.length - 1)
            spans += "-$lastId;"
        }

        // Drops the trailing separator and emits the last chapter group; the map keys are set only
        // here, so an empty input never adds them.
        if (!TextUtils.isEmpty(spans)) {
            spans = spans.substring(0, spans.length - 1)
            verseString += String.format("%d:%d:%s", bookId, chapterId, spans)
            val book = Book.getBook(bookId)!!
            shortVerses += String.format("%s%d:%s", book.simplified, chapterId, spans)
            map.put("verses", verseString)
            map.put("shortVerses", shortVerses)
            if (same) {
                map.put("bookId", "$bookId")
                map.put("chapterId", "$chapterId")
            }
        }

        return map
    }

    /**
     * 解析出每段经文的造句语句
     */
    fun buildRelationSql(noteId: String?, vs: String?): MutableList<String> {
        val actions: MutableList<String> = Vector()
        try {
            var list: MutableList<NoteRelation> = Vector()
            for (sv in vs!!.split(";")) {
                if (TextUtils.isEmpty(sv)) continue
                val parts = sv.split(":").toTypedArray()
                val bookId = parts[0].toInt()
                val chapterId = parts[1].toInt()
                for (s in parts[2].split(",")) {
                    if (TextUtils.isEmpty(s)) continue
                    val relation = NoteRelation().apply {
                        this.bookId = bookId
                        this.chapterId = chapterId
                    }
                    if (s.contains("-")) {
                        val ss = s.split("-").toTypedArray()
                        relation.fromVerseId = ss[0].toInt()
                        relation.toVerseId = ss[1].toInt()
                    } else {
                        relation.toVerseId = s.toInt()
                        relation.fromVerseId = relation.toVerseId
                    }
                    list.add(relation)
                }
            }

            for (relation in list) {
                // quotes in the id are doubled so the statement stays valid SQL
                val sql = "insert into $relationTable(NoteId, BookId, ChapterId, FromVerseId, ToVerseId) values('${noteId?.replace("'", "''")}', ${relation.bookId}, ${relation.chapterId},${relation.fromVerseId}, ${relation.toVerseId})"
                actions.add(sql)
            }
        } catch (ex: Exception) {
            val s = String.format("sortRelation noteId: %s [%s]", noteId, vs)
            AppLog.errorWithException(s, ex)
        }
        return actions
    }

    /**
     * One verse range of a note; a single verse has equal fromVerseId and toVerseId.
     */
    class NoteRelation {
        var bookId = 0
        var chapterId = 0
        var fromVerseId = 0
        var toVerseId = 0
        var noteId: String? = null
    }

    /**
     * The loader gets the Vector to fill; the caller gets that same Vector back.
     */
    fun getNoteRelations(bookId: Int, chapterId: Int): List<NoteRelation> {
        val relations = Vector<NoteRelation>()
        val db = getNoteDatabase()
        db.execute(NoteVerseRefsLoader(bookId, chapterId, relations))
        return relations
    }

    fun getNoteIdsByBook(bookId: Int): MutableList<String> {
        val noteIds: MutableList<String> = Vector()
        val db = getNoteDatabase()
        db.execute(BookNoteIdsLoader(bookId, noteIds))
        return noteIds
    }

    fun getNoteIdsByChapter(bookId: Int, chapterId: Int): MutableList<String> {
        val noteIds: MutableList<String> = Vector()
        val db = getNoteDatabase()
        db.execute(ChapterNoteIdsLoader(bookId, chapterId, noteIds))
        return noteIds
    }

    /**
     * 加载一章的笔记
     */
    fun getChapterNotes(bookId: Int, chapterId: Int): List<Note> {
        val list = Vector<Note>()
        val db = getNoteDatabase()
        db.execute(ChapterNotesLoader(bookId, chapterId, this, list))

        return list
    }

    /**
     * 加载一节经文的所有笔记
     */
    fun getVerseNotes(bookId: Int, chapterId: Int, verseId: Int): List<Note> {
        val list = Vector<Note>()
        val db = getNoteDatabase()
        db.execute(VerseNotesLoader(bookId, chapterId, verseId, this, list))

        return list
    }

    /**
     * 保存笔记
     */
    suspend fun saveNote(note: Note): Boolean {
        val ret = Ref.BooleanRef()
        val db = getNoteDatabase()
        db.execute(NoteUpsertAction(ret, this, note))

        if (NetworkUtils.isConnected()) {
            if (!TextUtils.isEmpty(App.loginName)) {
                if (TextUtils.isEmpty(note.tag)) {
                    uploadNote(note)
                }
            }
        }
        return ret.element
    }

    /**
     * CT and MT are declared non-null, so a NULL in either column throws at assignment instead of
     * producing a note without times.
     */
    fun cursorToNote(cursor: Cursor): Note {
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
        val ct: String = cursor.getString(cursor.getColumnIndex("CT"))
        note.createTime = DateUtils.parseDateTime(ct)
        val mt: String = cursor.getString(cursor.getColumnIndex("MT"))
        note.modifyTime = DateUtils.parseDateTime(mt)
        note.tag = cursor.getString(cursor.getColumnIndex("Tag"))

        return note
    }

    /**
     * True when the Id lookup fills at least one entry into found.
     */
    fun existsInDb(note: Note): Boolean {
        val ret = Ref.BooleanRef()
        val db = getNoteDatabase()
        db.execute {
            val found: MutableList<Note> = Vector()
            SqlHelper.select(it, noteTable)
                .whereArgs("Id={Id}", "Id" to note.id)
                .exec(NoteIdReader(found))
            ret.element = found.isNotEmpty()
        }
        return ret.element
    }

    /**
     * Reads only the Content column for the note's Id and passes the same note object to
     * NoteContentReader.
     */
    fun updateNoteContent(note: Note) {
        val db = getNoteDatabase()
        db.execute {
            SqlHelper.select(it, noteTable, "Content")
                .whereArgs("Id={Id}", "Id" to note.id)
                .exec(NoteContentReader(note))
        }

    }

    /**
     * 一章内，有笔记的经文
     */
    fun hasVerseNote(bookId: Int, chapterId: Int, verseId: Int): Boolean {
        val result = Ref.BooleanRef()
        // Book ids outside 1..66 return false without opening the database.
        if (bookId >= 1 && bookId <= 66) {
            val db = getNoteDatabase()!!
            db.execute(VerseRelationCheck(result, this, bookId, chapterId, verseId))
        }

        return result.element
    }

    /**
     * 有笔记的章
     */
    fun hasChapterNote(bookId: Int, chapterId: Int): Boolean {
        val result = Ref.BooleanRef()
        if (bookId >= 1 && bookId <= 66) {
            val db = getNoteDatabase()!!
            db.execute(ChapterRelationCheck(result, this, bookId, chapterId))
        }

        return result.element
    }

    /**
     * Time when checkOnline last started; used to skip calls that come less than 10 seconds later.
     */
    var lastCheckTime: Date? = null

    /**
     * 检查云端是否有更新，有，则下载
     */
    @JvmOverloads
    suspend fun checkOnline(callback: ((Boolean) -> Unit)? = null) {
        // These early exits return without calling the callback. For example, a call at 12:00:00
        // and another at 12:00:05 give diff 5000, so the second call exits.
        if (!NetworkUtils.isConnected()) return
        if (TextUtils.isEmpty(App.loginName)) return

        lastCheckTime?.let {
            val diff = DateUtils.diffMillis(Date(), it)
            if (diff < 10000) {
                AppLog.verbose("CheckOnline exit")
                return
            }
        }

        // Set before any work, so a call made while this sync is running is throttled too.
        lastCheckTime = Date()
        AppLog.verbose("CheckOnline")
        val deleteNotes: MutableList<Note> = Vector()
        val checkTimeHolder = Ref.IntRef()
        val db = getNoteDatabase()
        db.execute {
            SqlHelper.select(it, noteTable)
                .whereSimple("IsDeleted=1")
                .exec(NoteIdReader(deleteNotes))

            SqlHelper.select(it, metadataTable, "name", "value")
                .exec(CheckTimeReader(checkTimeHolder))
        }

        // Deletions are pushed before pulling, so a locally deleted note is not brought back by
        // the fetch below.
        removeDeletedNotes(deleteNotes)

        var hasAddedNotes = false
        val result = fetchNotesSince(checkTimeHolder.element)
        // A failed fetch reports false and ends the sync before any upload.
        if (result is SyncResult.Failure) {
            callback?.invoke(false)
            return
        }
        if (result is SyncResult.Success) {

            val maxUploadTime = Ref.IntRef()
            // add or update
            for (item in result.data) {
                // Counts every item, deleted ones included, so the stored checkpoint advances past
                // deletions too.
                if (item.uploadTime > maxUploadTime.element) maxUploadTime.element = item.uploadTime

                // Unknown and deleted: skip. Unknown: create it and add it to the list. Known and
                // deleted: delete it and remove it from the list. Known but not newer by
                // modifyTime: skip. Only creates and newer items reach the field copy below.
                var note = findNoteById(item.id)
                if (note === null) {
                    if (item.isDeleted) {
                        // 不做任务操作
                        continue
                    } else {// insert
                        note = Note()
                        note.id = item.id
                        notes.add(note)// insert to list before saving
                        hasAddedNotes = true
                        AppLog.verbose("add note:${note.id}")
                    }
                } else {
                    if (item.isDeleted) {
                        // delete
                        deleteNote(note)
                        notes.remove(note) // remove before saving
                        AppLog.verbose("delete note:${note.id}")
                        continue
                    } else {
                        if (!item.modifyTime!!.after(note.modifyTime))
                            continue
                    }
                }

                note.title = item.title
                note.bookId = item.bookId
                note.chapterId = item.chapterId
                note.verses = item.verses
                note.shortVerses = item.shortVerses
                note.bibleName = item.bibleName
                note.content = item.content
                note.modifyTime = item.modifyTime
                note.createTime = item.createTime
                // A non-empty tag makes saveNote skip the upload and keeps the final upload loop
                // from sending the note back.
                note.tag = "${item.uploadTime}"
                saveNote(note)
            }

            // The checkpoint is written only when some item had a positive uploadTime, so an empty
            // fetch leaves checktime unchanged.
            if (maxUploadTime.element > 0) {
                getNoteDatabase().execute(CheckTimeWriter(this, maxUploadTime))
            }
        }

        // upload modified/new notes (over a copy: the check that logging in starts may be adding notes meanwhile)
        for (note in notes.toTypedArray()) {
            if (note.tag.isEmpty()) {
                // new note
                uploadNote(note)
                AppLog.verbose("checkOnline upload note:${note.id}")
            }
        }

        // Only newly created notes can break the newest-first order, so sorting is skipped when
        // none were added.
        if (hasAddedNotes) {
            notes.sortWith { a, b -> compareModifyTime(a, b) }
        }

        // 通知更改删除笔记
        EventBus.getDefault().post(NoteEvent(NoteAction.Refresh, null))
        callback?.invoke(true)

        AppLog.verbose("CheckOnline finished")
    }

    /**
     * 删除已经在云端删除的笔记
     */
    suspend fun removeDeletedNotes(notes: List<Note>) {
        for (dn in notes) {
            val result = deleteRemoteNote(dn.id)
            if (result is SyncResult.Success) {
                deleteNote(dn)
                AppLog.verbose("delete note:${dn.id}")
            }
            // 不做错误处理，不影响下次处理。如果错误，下次再考虑是否删除
        }
    }

    /**
     * 重置 tag 并重新同步
     */
    suspend fun resetTagsAndSync(callback: ((Boolean) -> Unit)? = null) {
        if (NetworkUtils.isConnected()) {
            if (!TextUtils.isEmpty(App.loginName)) {
                val db = getNoteDatabase()
                db.execute {
                    // 重置 tags ===========================
                    // 所有 tags 清空
                    SqlHelper.update(it, noteTable, "tag" to "")
                        .exec()

                    // 重置 checktime 为 0
                    SqlHelper.update(it, metadataTable, *arrayOf("value" to 0))
                        .whereSimple("name='checktime'")
                        .exec()
                }

                // 更新内存中的笔记
                for (note in notes.toTypedArray()) {
                    note.tag = ""
                }
                checkOnline(callback)
            }
        }

    }

    /**
     * 上传新建的笔记或新修改的笔记
     */
    suspend fun uploadNote(note: Note): SyncResult<Int> {
        val result = safeApiCallForResult { noteInsertSuspend(note) }
        if (result is SyncResult.Success) {
            note.tag = result.data.toString()
            val db = getNoteDatabase()
            db.execute(NoteTagUpdateAction(this@NoteRepository, note))
        } else if (result is SyncResult.Failure) {
            AppLog.verbose("upload note failed:${result.exception.message}")
        }

        return result
    }

    /**
     * Changes only the database; callers such as checkOnline remove the note from the shared list
     * themselves.
     */
    fun deleteNote(note: Note): Boolean {
        val rs = Ref.BooleanRef()
        val db = getNoteDatabase()
        db.execute(NoteDeleteCheck(rs, this, note))
        return rs.element
    }

    /**
     * Passes the stored checktime to notesByBookLoader; a timestamp of 0 is what resetTagsAndSync
     * uses to fetch from the start.
     */
    suspend fun fetchNotesSince(timestamp: Int): SyncResult<List<Note>> {
        return safeApiCallForResult { notesByBookLoader(timestamp) }
    }

    suspend fun fetchAllNotes(): SyncResult<List<Note>> {
        return safeApiCallForResult { allNotesLoader() }
    }

    /**
     * Sends the note id to loadStringSuspend; removeDeletedNotes deletes the local copy only when
     * this returns Success.
     */
    suspend fun deleteRemoteNote(noteId: String): SyncResult<String> {
        return safeApiCallForResult { loadStringSuspend(noteId) }
    }
}
