/*
 * Reads original-language lexicon entries and per-word parsing rows from two local SQLite files in
 * the "orig" folder, and checks whether the saved online config announces newer copies of them.
 * searchOriginal and hasCbolUpdate use cbol.db, while parsingFor and hasParsingUpdate use
 * gb_parsing.db. Each method opens its file with DatabaseHelper.getInstance(path).use and runs a
 * SqlHelper query. Results come back either as a return value or through a callback invoked inside
 * the exec block. Lookup failures go to reportError; update-check failures are only logged.
 */
package app.sync

import com.cz.bible2.App
import com.cz.bible2.model.entity.Parsing
import app.database.DatabaseHelper
import app.event.DbErrorEvent
import app.util2.OnlineConfig
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.Vector
import org.json.JSONObject
import database.SqlHelper
import app.util.AppLog

class ParsingDb : SafeApiCall(){

    /**
     * Old Testament lexicon table, keyed by the hsnum column.
     */
    val hsTable = "hfhl"

    /**
     * New Testament lexicon table, keyed by the gsnum column.
     */
    val gsTable = "gfhl"

    /**
     * Only exceptions that isMissingTableError accepts are posted as a DbErrorEvent carrying the
     * display name and file path; any other exception is dropped here without a trace.
     */
    fun reportError(name: String, path: String, ex: Exception) {
        if (isMissingTableError(ex)) {
            EventBus.getDefault().post(DbErrorEvent(name, path, null))
        }
    }

    /**
     * Table that both update checks read; its first row's "dt" column holds the database's own
     * version timestamp.
     */
    val versionKey = "version"

    /**
     * 66 abbreviations: 39 Old Testament then 27 New Testament. parsingFor indexes this with
     * bookId-1 to match the "engs" column, so bookId must be 1..66; for example, bookId 40 gives
     * index 39, "Matt".
     */
    val bookNames = arrayOf("Gen","Ex","Lev","Num","Deut",
                "Josh","Judg","Ruth","1 Sam","2 Sam",
                "1 Kin","2 Kin","1 Chr","2 Chr","Ezra",
                "Neh","Esth","Job","Ps","Prov",
                "Eccl", "Song","Is","Jer","Lam",
                "Ezek", "Dan", "Hos", "Joel", "Amos",
                "Obad", "Jon", "Mic", "Nah", "Hab",
                "Zeph","Hag", "Zech","Mal",
                "Matt","Mark","Luke","John","Acts",
                "Rom","1 Cor","2 Cor","Gal","Eph",
                "Phil","Col","1 Thess","2 Thess","1 Tim",
                "2 Tim","Titus","Philem","Heb","James",
                "1 Pet", "2 Pet","1 John", "2 John", "3 John",
                "Jude","Rev")

    /**
     * The callback receives (found, meaning from "orig", spelling from "txt"), with meaning before
     * spelling. A missing row yields (false, "", ""). If the query throws, onResult is never
     * called.
     */
    fun searchOriginal(num: Int, isOT: Boolean, onResult: (Boolean, String, String) -> Unit) {
        DatabaseHelper.getInstance(cbolPath).use {
            try {
                if (isOT) {
                    // Casting the stored number to int lets text or zero-padded values match the
                    // integer num.
                    SqlHelper.select(this, hsTable).whereSimple("cast(hsnum as int)=$num").exec {
                        if (moveToNext()) {
                            val spelling = getString(getColumnIndex("txt"))
                            val meaning = getString(getColumnIndex("orig"))
                            onResult(true, meaning, spelling)
                        } else onResult(false, "", "")
                    }
                } else {
                    SqlHelper.select(this, gsTable).whereSimple("cast(gsnum as int)=$num").exec {
                        if (moveToNext()) {
                            val spelling = getString(getColumnIndex("txt"))
                            val meaning = getString(getColumnIndex("orig"))
                            onResult(true, meaning, spelling)
                        } else onResult(false, "", "")
                    }
                }
            } catch (e: Exception) {
                reportError("原文字典", cbolPath, e)
            }
        }
    }
    /**
     * Book ids up to 39 read lparsing and the rest read fhlwhparsing. For example, (1,1,1) queries
     * engs='Gen', chap=1, sec=1. Rows come back ordered by wid. If an exception occurs midway, the
     * rows collected so far are still returned, possibly none.
     */
    fun parsingFor(bookId: Int, chapterId: Int, verseId: Int) : MutableList<Parsing> {
        val parsingList = Vector<Parsing>()
        val isOT = bookId <= 39
        val dbPath = parsingPath
        DatabaseHelper.getInstance(dbPath).use {
            try {
                val table = if (isOT) "lparsing" else "fhlwhparsing"
                SqlHelper.select(this, table)
                        .whereSimple("engs='${bookNames[bookId-1]}' and chap=$chapterId and sec=$verseId").orderBy("wid")
                    .exec {
                        while (moveToNext()) {
                            val parsing = Parsing()
                            val idxId = getColumnIndex("wid")
                            parsing.wid = getInt(idxId)

                            val idxWord = getColumnIndex("word")
                            val word = getString(idxWord)
                            parsing.word = word

                            val idxExp = getColumnIndex("exp")
                            val exp = getString(idxExp)
                            parsing.exp = exp

                            val idxOrig = getColumnIndex("orig")
                            val orig = getString(idxOrig)
                            parsing.orig = orig

                            val idxWform = getColumnIndex("wform")
                            val wform = getString(idxWform)
                            parsing.wform = wform

                            val idxMark = getColumnIndex("remark")
                            val mark = getString(idxMark)
                            parsing.remark = mark

                            val idxSn = getColumnIndex("sn")
                            val sn = getString(idxSn)
                            parsing.sn = sn

                            // the "pro" column is optional
                            val pro = getColumnIndex("pro")
                            // getColumnIndex gives -1 for an absent column; in that case pro keeps
                            // whatever Parsing() sets it to.
                            if (pro != -1) {
                                val proValue = getString(pro)
                                parsing.pro = proValue
                            }
                            parsingList.add(parsing)
                        }
                    }
            } catch (e: Exception) {
                reportError("字汇分析", parsingPath, e)
            }
        }
        return parsingList
    }
    /**
     * Recomputed on each access as <sharePicturePath>/orig/cbol.db.
     */
    val cbolPath: String
        get() = App.sharePicturePath + File.separator + "orig" + File.separator + "cbol.db"

    // Reports true when the "cbol_time" in the saved params is newer than the db's version date.
    fun hasCbolUpdate(onResult: (Boolean) -> Unit) {
        // A missing file is reported as "no update" instead of being treated as an error.
        if (!File(cbolPath).exists()) {
            // the db files doesn't exist.
            onResult(false)
        } else {
            DatabaseHelper.getInstance(cbolPath).use {
                try {
                    // Only the first row of the version table is examined.
                    SqlHelper.select(this, versionKey).exec {
                        if (moveToNext()) {
                            // The locale is fixed, so parsing does not depend on the device's
                            // locale. Both the database "dt" and the config time must use this
                            // exact pattern; otherwise parse throws and the error is logged.
                            val sdfDb = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                            val dtDb =
                                sdfDb.parse(
                                    getString(
                                        getColumnIndex("dt")
                                    )
                                )!!
                            // If Params is empty, or the version table has no row, onResult is
                            // never invoked. A missing "cbol_time" key throws.
                            val params = OnlineConfig.getConfig("Params")
                            if (params.isNotEmpty()) {
                                val jo = JSONObject(params)
                                val d = sdfDb.parse(jo.getString("cbol_time"))!!
                                // The comparison is strictly newer: an equal timestamp reports
                                // false.
                                if (d.compareTo(dtDb) > 0) {
                                    onResult(true)
                                } else {
                                    onResult(false)
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Only logged here: no DbErrorEvent is posted and the callback is not invoked.
                    AppLog.errorWithException("hasCbolUpdate", e)
                }
            }
        }
    }

    /**
     * Recomputed on each access as <sharePicturePath>/orig/gb_parsing.db.
     */
    val parsingPath: String
        get() = App.sharePicturePath + File.separator + "orig" + File.separator + "gb_parsing.db"

    // Reports true when the "parsing_time" in the saved params is newer than the db's version date.
    fun hasParsingUpdate(onResult: (Boolean) -> Unit) {
        // As in hasCbolUpdate, a missing file reports false.
        if (!File(parsingPath).exists()) {
            // the db files doesn't exist.
            onResult(false)
        } else {
            DatabaseHelper.getInstance(parsingPath).use {
                try {
                    SqlHelper.select(this, versionKey).exec {
                        if (moveToNext()) {
                            val sdfDb = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                            val dtDb =
                                sdfDb.parse(
                                    getString(
                                        getColumnIndex("dt")
                                    )
                                )!!
                            val params = OnlineConfig.getConfig("Params")
                            if (params.isNotEmpty()) {
                                val jo = JSONObject(params)
                                // Same flow as hasCbolUpdate, but compares against the
                                // "parsing_time" key. An empty Params string means onResult is
                                // never called.
                                val d = sdfDb.parse(jo.getString("parsing_time"))!!
                                if (d.compareTo(dtDb) > 0) {
                                    onResult(true)
                                } else {
                                    onResult(false)
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Failures are logged without reaching onResult, so callers may never hear
                    // back.
                    AppLog.errorWithException("hasParsingUpdate", e)
                }
            }
        }
    }
}
