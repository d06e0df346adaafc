/*
 * Keeps two lists of visited book/chapter/verse places, one automatic and one manual, in a
 * history.db SQLite file, along with a table of stored offsets keyed by comment id and chapter.
 * Every public method opens the file through openDatabase and works inside its execute block.
 * Exceptions are caught there and passed to showError, so callers get false or 0 back instead of
 * an exception. The companion's shared lists mirror the tables: reloadHistory fills them, and the
 * add, remove and clear methods edit them alongside their rows.
 */
package app.sync

import org.greenrobot.eventbus.EventBus
import com.cz.bible2.App
import com.cz.bible2.model.entity.History
import app.util.AppLog
import app.util.DateUtils
import app.util.FileUtils
import app.event.DbErrorEvent
import app.event.NotifyAction
import app.event.NotifyEvent
import database.SqlHelper
import database.SqlOrderDirection
import app.database.DatabaseHelper
import java.io.File
import java.util.Vector

class HistoryRepository : SafeApiCall() {
    /**
     * Only the Auto table has a Tag column; Manual stores just the place and Time.
     */
    private val autoTable = "Auto"
    private val manualTable = "Manual"
    private val commentTable = "Comment"

    /**
     * ret becomes true only after the replace and the list update finish without an exception;
     * otherwise it stays false.
     */
    fun addHistory(history: History, isAuto: Boolean): Boolean {
        var ret = false
        // the place's older entry, which the replace below takes the row of
        val samePlace = { h: History -> h.bookId == history.bookId && h.chapterId == history.chapterId && h.verseId == history.verseId }
        // the entry's time is the row's
        history.time = DateUtils.now()
        openDatabase().execute { db ->
            try {
                if (isAuto) {
                    SqlHelper.replace(
                        db,
                        autoTable,
                        "BookId" to history.bookId,
                        "ChapterId" to history.chapterId,
                        "VerseId" to history.verseId,
                        "Tag" to history.tag,
                        "Time" to history.time
                    )
                    // Inserting at index 0 keeps the in-memory list newest-first, the same order
                    // reloadHistory loads by Time DESC; the place's older entry leaves it.
                    autoHistories.removeAll(samePlace)
                    autoHistories.add(0, history)
                } else {
                    SqlHelper.replace(
                        db,
                        manualTable,
                        "BookId" to history.bookId,
                        "ChapterId" to history.chapterId,
                        "VerseId" to history.verseId,
                        "Time" to history.time
                    )
                    // Follows the same steps as the auto branch, but the Manual row and entry
                    // carry no tag.
                    manualHistories.removeAll(samePlace)
                    manualHistories.add(0, history)
                }
                ret = true
                // Only a successful add posts the refresh event; a failure goes to showError
                // instead.
                EventBus.getDefault().post(NotifyEvent(NotifyAction.RefreshBookmark))
            } catch (ex: Exception) {
                showError(ex)
            }
        }
        return ret
    }

    /**
     * Returns true only when SqlHelper.replace reports a count above 0; a failure or a count of 0
     * gives false.
     */
    fun addComment(commentId: String, bookId: Int, chapterId: Int, offset: Int): Boolean {
        var ret = false
        openDatabase().execute { db ->
            try {
                ret = SqlHelper.replace(
                    db,
                    commentTable,
                    "BookId" to bookId,
                    "ChapterId" to chapterId,
                    "Offset" to offset,
                    "CommentId" to commentId,
                    "Time" to DateUtils.now()
                ) > 0
            } catch (ex: Exception) {
                showError(ex)
            }
        }
        return ret
    }

    /**
     * Every error is logged. A DbErrorEvent carrying the history.db path, built the same way as in
     * openDatabase, is posted only when isMissingTableError accepts the exception.
     */
    private fun showError(ex: Exception) {
        AppLog.errorWithException("history", ex)
        if (isMissingTableError(ex)) {
            val file = App.sharePicturePath + File.separator + "history.db"
            EventBus.getDefault().post(DbErrorEvent("浏览记录", file))
        }
    }

    /**
     * Deletes every row of the chosen table with no condition and empties the matching list;
     * unlike addHistory, it posts no event.
     */
    fun clearHistory(isAuto: Boolean): Boolean {
        var ret = false
        openDatabase().execute { db ->
            try {
                if (isAuto) {
                    SqlHelper.delete(db, autoTable)
                    autoHistories.clear()
                } else {
                    SqlHelper.delete(db, manualTable)
                    manualHistories.clear()
                }
                ret = true
            } catch (ex: Exception) {
                showError(ex)
            }
        }
        return ret
    }

    fun removeHistory(history: History, isAuto: Boolean): Boolean {
        var ret = false
        openDatabase().execute { db ->
            try {
                if (isAuto) {
                    // The row is matched by place, but the list removal depends on History's
                    // equals.
                    SqlHelper.delete(db, autoTable, "BookId=${history.bookId} and ChapterId=${history.chapterId} and VerseId=${history.verseId}")
                    autoHistories.remove(history)
                } else {
                    SqlHelper.delete(db, manualTable, "BookId=${history.bookId} and ChapterId=${history.chapterId} and VerseId=${history.verseId}")
                    manualHistories.remove(history)
                }
                ret = true
            } catch (ex: Exception) {
                showError(ex)
            }
        }
        return ret
    }

    /**
     * Returns 0 both when no row matches and when the query throws.
     */
    fun findOffset(commentId: String, bookId: Int, chapterId: Int): Int {
        var ret = 0
        openDatabase().execute { db ->
            try {
                SqlHelper.select(db, commentTable, "Offset")
                    .whereArgs(
                        "BookId={bookId} and ChapterId={chapterId} and CommentId={commentId}",
                        "bookId" to bookId,
                        "chapterId" to chapterId,
                        "commentId" to commentId
                    ).exec {
                        // Only the first matching row is read; any further rows are ignored.
                        if (moveToNext()) {
                            ret = getInt(0)
                        }
                    }
            } catch (ex: Exception) {
                showError(ex)
            }
        }
        return ret
    }

    /**
     * On first use the bundled history.db asset is copied to the share path, so the tables exist
     * before any query runs.
     */
    private fun openDatabase(): DatabaseHelper {
        val appSettings = App
        val fileName = appSettings.sharePicturePath + File.separator + "history.db"
        if (!File(fileName).exists()) {
            FileUtils.copyAssetToFile(appSettings.context, "history.db", fileName)
        }
        return DatabaseHelper.getInstance(fileName)
    }

    /**
     * Both lists are cleared before the database opens, so if loading fails they stay empty. Each
     * table keeps at most 200 rows, newest by Time, and older rows are then pruned by Id.
     */
    fun reloadHistory() {
        autoHistories.clear()
        manualHistories.clear()
        // Holds the smallest Id among the loaded rows. If nothing is loaded it stays
        // Int.MAX_VALUE, and the later delete then matches only rows this query did not return.
        var minAutoId = Int.MAX_VALUE
        var minManualId = Int.MAX_VALUE
        openDatabase().execute {
            try {
                // Rows arrive newest-first, so the list keeps the same order that addHistory
                // preserves when it inserts at index 0.
                SqlHelper.select(it, autoTable).orderBy("Time", SqlOrderDirection.DESC).limit(200).exec { val cursor = this
                    while (cursor.moveToNext()) {
                        val bookId = cursor.getInt(cursor.getColumnIndex("BookId"))
                        val chapterId = cursor.getInt(cursor.getColumnIndex("ChapterId"))
                        val verseId = cursor.getInt(cursor.getColumnIndex("VerseId"))
                        val history = History(bookId, chapterId, verseId)
                        history.tag = cursor.getString(cursor.getColumnIndex("Tag"))
                        history.time = cursor.getString(cursor.getColumnIndex("Time"))
                        autoHistories.add(history)
                        // For example, with ids 1..250 written in time order, rows 51..250 are
                        // loaded, minAutoId becomes 51, and the delete below removes ids 1..50.
                        val id = cursor.getInt(cursor.getColumnIndex("Id"))
                        if (minAutoId > id) {
                            minAutoId = id
                        }
                    }
                }
                SqlHelper.select(it, manualTable).orderBy("Time", SqlOrderDirection.DESC).limit(200).exec { val cursor = this
                    while (cursor.moveToNext()) {
                        val bookId = cursor.getInt(cursor.getColumnIndex("BookId"))
                        val chapterId = cursor.getInt(cursor.getColumnIndex("ChapterId"))
                        val verseId = cursor.getInt(cursor.getColumnIndex("VerseId"))
                        val history = History(bookId, chapterId, verseId)
                        history.time = cursor.getString(cursor.getColumnIndex("Time"))
                        manualHistories.add(history)
                        val id = cursor.getInt(cursor.getColumnIndex("Id"))
                        if (minManualId > id) {
                            minManualId = id
                        }
                    }
                }
                // drop rows older than the ones just loaded
                SqlHelper.delete(it, autoTable, "Id<{id}", "id" to minAutoId)
                // Pruning compares Id, not Time, so a replaced row that gets a new Id is kept
                // whenever it falls in the loaded set.
                SqlHelper.delete(it, manualTable, "Id<{id}", "id" to minManualId)
            } catch (ex: Exception) {
                AppLog.errorWithException("load history", ex)
            }
        }
    }

    companion object {
        /**
         * The lists live in the companion, so every HistoryRepository instance shares them; Vector
         * synchronizes each single call.
         */
        var autoHistories: MutableList<History> = Vector()

        var manualHistories: MutableList<History> = Vector()

        /**
         * Searches only the auto list, ignores the verse, and returns the first match. In
         * newest-first order that is the latest visit to the chapter.
         */
        fun findHistory(bookId: Int, chapterId: Int): History? {
            for (history in autoHistories) {
                if (history.bookId == bookId && history.chapterId == chapterId) {
                    return history
                }
            }
            return null
        }

        // newest first
        fun sortHistories() {
            // Comparing h2 against h1 sorts newest first: an entry with a later time sorts ahead
            // of one with an earlier time. A time that fails to parse makes !! throw. Only the
            // auto list is sorted.
            autoHistories.sortWith { h1, h2 ->
                val date1 = DateUtils.parseDateTime(h1.time)!!
                DateUtils.parseDateTime(h2.time)!!.compareTo(date1)
            }
        }
    }
}
