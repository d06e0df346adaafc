/*
 * Reads quiz data from a local SQLite database chosen by path, and calls a remote quiz API. The
 * local methods open the database through DatabaseHelper and run a SqlHelper select on the QA or
 * Details table, reading the cursor inside the callback. The remote methods each wrap one qaApi
 * call in safeApiCallForResult, so they return a SyncResult.
 */
package app.sync

import android.database.Cursor
import api.ApiClient2
import app.database.DatabaseHelper
import app.result.SyncResult
import app.util.AppLog
import app.util2.CryptoUtil
import com.cz.bible2.App
import com.cz.bible2.model.entity.QA
import com.cz.bible2.model.entity.QAScore
import com.cz.bible2.model.entity.QATop
import database.SqlHelper
import java.util.Vector

class QaRepository : SafeApiCall() {
    private val qaTable = "QA"
    val detailsTable = "Details"

    fun queryDetail(dbPath: String): String {
        // Stays empty when Details has no rows. Only the first row's NO value is returned.
        var qaSetNo = ""
        DatabaseHelper.getInstance(dbPath).execute { db ->
            SqlHelper.select(db, detailsTable, "NO").exec { val c = this
                if (c.moveToNext()) {
                    qaSetNo = c.getString(0)
                }
            }
        }
        return qaSetNo
    }

    fun isTableValid(dbPath: String): Boolean {
        return try {
            DatabaseHelper.getInstance(dbPath).execute { db ->
                SqlHelper.select(db, qaTable).exec(EmptyCursorHandler.EMPTY)
            }
            true
        } catch (e: Exception) {
            AppLog.errorWithException("check QA valid", e)
            false
        }
    }

    fun loadQuestions(dbPath: String): List<QA> {
        val qs = Vector<QA>()
        DatabaseHelper.getInstance(dbPath).execute { db ->
            val cryptoUtil = CryptoUtil(App.context)
            SqlHelper.select(db, qaTable).exec { val c = this
                // Each row becomes one QA. Columns are looked up by name on every row, so their
                // order in the table does not matter.
                while (c.moveToNext()) {
                    val q = QA(
                        c.getInt(c.getColumnIndex("id")),
                        cryptoUtil.decryptDesString(c.getString(c.getColumnIndex("Question"))),
                        c.getString(c.getColumnIndex("A")),
                        c.getString(c.getColumnIndex("B")),
                        c.getString(c.getColumnIndex("C")),
                        c.getString(c.getColumnIndex("D")),
                        c.getString(c.getColumnIndex("Answer")),
                        c.getInt(c.getColumnIndex("Type")),
                        c.getString(c.getColumnIndex("Reference")),
                        c.getInt(c.getColumnIndex("Score"))
                    )
                    qs.add(q)
                }
            }
        }
        return qs
    }

    suspend fun fetchScore(loginName: String): SyncResult<QAScore> {
        // Fetching, submitting and session starts all go through this wrapper, so callers get a
        // SyncResult back.
        return safeApiCallForResult{
            ApiClient2.qaApi.getMyScore(loginName)
        }
    }

    suspend fun fetchTops(): SyncResult<List<QATop>> {
        return safeApiCallForResult {
            ApiClient2.qaApi.getTopScores()
        }
    }

    suspend fun fetchName(loginName: String): SyncResult<String> {
        return safeApiCallForResult {
            ApiClient2.qaApi.startQaSession(loginName)
        }
    }

    // Submit score
    suspend fun submitScore(score: QAScore): SyncResult<String> {
        return safeApiCallForResult {
            ApiClient2.qaApi.updateScore(score)
        }
    }

    /**
     * This callback does nothing with the cursor. The single shared EMPTY instance is reused by
     * isTableValid.
     */
    private class EmptyCursorHandler : Function1<Cursor, Unit> {
        override fun invoke(cursor: Cursor) {
            consume(cursor)
        }

        private fun consume(cursor: Cursor) {
        }

        companion object {
            val EMPTY = EmptyCursorHandler()
        }
    }
}
