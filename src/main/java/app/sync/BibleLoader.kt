/*
 * Reads Bible text and translation metadata from per-translation SQLite databases opened through
 * DatabaseHelper, and fills BibleInfo, Chapter and Verse objects with it. loadBibleInfo fills
 * fields such as algorithm and hasTitles, which loadChapterText and loadVerses read later, and it
 * caches its outcome in BibleInfo.state. loadVerses merges rows into the Chapter objects held by
 * Book, while searchVerses builds new Verse objects that are not attached to any chapter. The
 * companion holds the shared list of known translations that the name, id and database-name
 * lookups scan. Database exceptions go to reportDbError, which posts a DbErrorEvent on the default
 * EventBus only for missing-table errors.
 */
package app.sync

import android.text.TextUtils
import app.database.DatabaseHelper
import app.event.DbErrorEvent
import app.util.AppLog
import app.util.SharedPrefsHelper
import app.util2.CryptoUtil
import com.cz.bible2.App
import com.cz.bible2.model.entity.BibleInfo
import com.cz.bible2.model.entity.Book
import com.cz.bible2.model.entity.BookBase
import com.cz.bible2.model.entity.Chapter
import com.cz.bible2.model.entity.SoundInfo
import com.cz.bible2.model.entity.Verse
import database.SqlHelper
import org.greenrobot.eventbus.EventBus
import java.util.Locale
import java.util.Vector

class BibleLoader : SafeApiCall() {

    /**
     * Table names used in the queries below; loadBibleInfo checks which of them exist to decide
     * what a database offers.
     */
    private val bibleTable = "Bible"
    private val mataColTable = "metadata"
    private val detailsTable = "Details"
    private val booksTable = "Books"
    private val chapterTable = "Chapters"
    private val titlesTable = "Titles"

    /**
     * Returns the decrypted content of one chapter row, or an empty string when no row matches or
     * the read fails. info.dbName must be non-null, because it is unwrapped before the try block.
     */
    fun loadChapterText(info: BibleInfo, chapter: Chapter): String {
        var result = ""
        DatabaseHelper.getInstance(info.dbName!!).use {
                try {
                    val ci = SqlHelper.select(this, chapterTable, "content")
                        .whereArgs("book=${chapter.bookId} and chapter=${chapter.id}")
                    ci.exec {
                        if (moveToNext()) {
                            val cryptoUtil = CryptoUtil(App.context)
                            // Translations with algorithm 1 are AES-decrypted; every other value,
                            // including an unset one, goes through the DES path.
                            result = if (info.algorithm == 1) cryptoUtil.decryptAes(getString(0)) else cryptoUtil.decryptDesString(getString(0))
                            // If decryption yields an empty string, the raw stored text is
                            // returned instead, so content stored unencrypted still comes back.
                            if (TextUtils.isEmpty(result)) result = getString(0)
                        }
                    }
                } catch (ex: Exception) {
                    reportDbError(info, ex)
                }
            }
        return result
    }

    /**
     * Book.getBook must find bookId, or the unwrap throws. A null translation means the current
     * default translation is loaded through loadDefaultVerses.
     */
    fun getChapterVerses(bi: BibleInfo?, bookId: Int, chapterId: Int) : List<Verse>{
        val b = Book.getBook(bookId)!!
        val c = b.getChapter(chapterId)
        if (bi == null) {
            loadDefaultVerses(c)
        } else {
            loadVerses(bi, c)
        }

        // Returns the chapter's own verses list after loading, so it also holds verses merged in
        // earlier from other translations.
        return c.verses
    }


    /**
     * Merges one translation's text for a chapter into that chapter's verse and title lists and
     * records the translation name in loadedBibles. A missing database name or an already loaded
     * chapter returns without querying.
     */
    fun loadVerses(info: BibleInfo, chapter: Chapter) {
        if(info.dbName.isNullOrEmpty())
            return
        val dbName = info.dbName!!
        if (chapter.isVerseLoaded(dbName)) {
            AppLog.verbose(String.format("%s %d %d章 已加载", info.name, chapter.bookId, chapter.id))
            return
        }

        try {
            DatabaseHelper.getInstance(info.dbName!!).use {
                SqlHelper.select(this, bibleTable, "verse", "scripture")
                    .whereArgs("book=${chapter.bookId} and chapter=${chapter.id}")
                    .orderBy( "verse" )
                    .exec {
                        while (moveToNext()) {
                            val verseId = getInt(0)
                            val scripture = getString(1)
                            // An existing Verse is reused so that each translation adds its text
                            // to the same object under its own name.
                            var verse: Verse? = chapter.findVerse(verseId)
                            if (verse == null) {
                                verse = Verse()
                                verse.bookId = chapter.bookId
                                verse.simplified = Book.getBook(chapter.bookId)!!.simplified
                                verse.chapterId = chapter.id
                                verse.verseId = verseId
                                // A new verse is placed at index verseId-1 when the list is long
                                // enough, otherwise it is appended. For example, with 3 verses
                                // present, verse 2 goes to index 1 and verse 5 is appended.
                                if (verseId <= chapter.verses.size)
                                    chapter.verses.add(verseId - 1, verse)
                                else
                                    chapter.verses.add(verse)
                            }
                            verse.setContent(info.name, scripture)
                        }
                    }

                //读取标题
                if (info.hasTitles) {
                    SqlHelper.select(this, titlesTable, "verse", "scripture")
                        .whereArgs("book=${chapter.bookId} and chapter=${chapter.id}")
                        .orderBy( "verse" )
                        .exec {
                            while (moveToNext()) {
                                val verseId = getInt(0)
                                val scripture = getString(1)

                                // Titles are matched by verse number in a separate list, and new
                                // ones are appended in query order, not placed by index.
                                var verse: Verse? = chapter.findTitle(verseId)
                                if (verse == null) {
                                    verse = Verse()
                                    verse.bookId = chapter.bookId
                                    verse.simplified = Book.getBook(chapter.bookId)!!.simplified
                                    verse.chapterId = chapter.id
                                    verse.verseId = verseId
                                    chapter.titles.add(verse)
                                }
                                verse.setContent(info.name, scripture)
                            }
                        }
                }
                // Runs only when both queries finished without throwing, so a failed read leaves
                // the chapter unmarked for this translation.
                chapter.loadedBibles.add(info.name)
            }
        } catch (ex: Exception) {
            // The error is logged for every exception, but reportDbError reacts only to
            // missing-table errors.
            AppLog.errorWithException(String.format("Chapter LoadVerses bible %s read db error", info.name), ex)
            reportDbError(info, ex)
        }
    }

    /**
     * Does nothing when no registered translation has this name.
     */
    fun loadVersesByName(bibleName: String, chapter: Chapter) {
        val bi = findBibleByName(bibleName) ?: return
        loadVerses(bi, chapter)
    }

    /**
     * Returns verses whose Scripture contains the keywords, all of them when isOr is false and any
     * of them when it is true, limited to books fromBookId..toBookId and ordered by book, chapter
     * and verse.
     */
    fun searchVerses(
        info: BibleInfo,
        keyWords: Array<String>,
        isOr: Boolean,
        fromBookId: Int,
        toBookId: Int
    ): List<Verse> {
        val verses: MutableList<Verse> = Vector()
        var count = 0

        val fltSql = StringBuilder()
        for (s in keyWords) {
            //去空格
            var len = 0
            val v = s
            // st walks forward past leading characters at or below a space, then slen walks back
            // past trailing ones. For "  ab ", st stops at 2, slen stops at 3, and the result is
            // "ab".
            var st = 0
            var slen = v.length - 1

            while (st <= slen) {
                val l = if (len == 0) v[st] else v[slen]
                val findSpace = l <= ' '
                if (len == 0) {
                    if (findSpace)
                        st++
                    else
                        len = 1
                } else {
                    if (findSpace)
                        slen--
                    else
                        break
                }
            }
            val rs = v.subSequence(st, slen + 1).toString()

            // Blank keywords are skipped, so they add no clause and do not consume the
            // first-clause slot.
            if (TextUtils.isEmpty(rs)) continue
            // quotes are doubled so the keyword stays inside the SQL literal
            val keyword = rs.replace("'", "''")
            // For ["a","b"] with isOr false, the filter becomes "Scripture like '%a%' and
            // Scripture like '%b%' ".
            if (fltSql.isEmpty()) {
                fltSql.append("Scripture like '%").append(keyword).append("%' ")
            } else {
                fltSql.append(if (isOr) "or" else "and")
                    .append(" Scripture like '%").append(keyword).append("%' ")
            }
        }

        // With no usable keyword the database is never opened and the empty list is returned.
        if (fltSql.isEmpty()) return verses

        var where = "($fltSql)"
        // Book limits are added only when narrower than the full range, so 1 and 66 add none, and
        // fromBookId 40 adds "and Book >= 40".
        if (fromBookId > 1) where += " and Book >= $fromBookId"
        if (toBookId < 66) where += " and Book <= $toBookId"

        DatabaseHelper.getInstance(info.dbName!!).use {
            try {
                SqlHelper.select(this, bibleTable)
                    .whereArgs(where)
                    .orderBy("Book,Chapter,Verse")
                    .exec {
                        while (moveToNext()) {
                            // Columns are looked up by name because the query selects every column
                            // of the Bible table.
                            val book = getInt(getColumnIndex("Book"))
                            val chapter = getInt(getColumnIndex("Chapter"))
                            val verseId = getInt(getColumnIndex("Verse"))
                            val scripture = getString(getColumnIndex("Scripture"))
                            val v = Verse()
                            v.bookId = book
                            v.chapterId = chapter
                            v.verseId = verseId
                            v.setContent(info.name, scripture)
                            v.simplified = Book.getBook(book)!!.simplified
                            verses.add(v)
                            count++
                        }
                    }
            } catch (ex: Exception) {
                reportDbError(info, ex)
            }
        }

        return verses
    }

    /**
     * Only missing-table errors, and only for a translation with a database name, are posted as
     * DbErrorEvent; all other exceptions end here unreported.
     */
    private fun reportDbError(bi: BibleInfo, ex: Exception) {
        if (isMissingTableError(ex)) {
            if(bi.dbName != null)
                EventBus.getDefault().post(DbErrorEvent(bi.name, bi.dbName!!, bi))
        }
    }

    companion object {
        var currentBibleName = "和合本"
        var defaultBibleName = "信望爱(和合本)"
        /**
         * Shared registry scanned by every find method below; each lookup returns the first match,
         * so for duplicate keys the earlier entry wins.
         */
        var bibleInfos: MutableList<BibleInfo> = Vector()

        /**
         * Looks up the name stored under "Inner"/"CurrentBible" in shared preferences, falling
         * back to currentBibleName when nothing is stored.
         */
        fun findCurrentBible(): BibleInfo? {
            return findBibleByName(
                SharedPrefsHelper.readString(
                    "Inner",
                    "CurrentBible",
                    currentBibleName
                )
            )
        }

        /**
         * Looks up currentBibleName directly and ignores the stored preference.
         */
        fun findDefaultBible(): BibleInfo? {
            return findBibleByName(currentBibleName)
        }


        fun findBibleByName(name: String): BibleInfo? {
            for (b in bibleInfos) {
                if (b.name == name)
                    return b
            }
            return null
        }


        fun findBibleById(id: String): BibleInfo? {
            for (b in bibleInfos) {
                if (b.id == id)
                    return b
            }
            return null
        }


        fun findBibleByDbName(dbName: String): BibleInfo? {
            for (b in bibleInfos) {
                if (dbName == b.dbName)
                    return b
            }
            return null
        }

        /**
         * Fixed translation-name to code table used when a database supplies no id.
         */
        val bibleCodes= mapOf(
                Pair("新译本","B11"),
        Pair("现代中文","B12"),
        Pair("和合本","B13"),
        Pair("拼音","B14"),
        Pair("吕振中","B15"),
        Pair("当代圣经","B16"),
        Pair("NRSV","B17"),
        Pair("NIV","B18"),

        Pair("KJV","B19"),
        Pair("BBE","B20"),
        Pair("ASV","B21"),
        Pair("WEB","B22"),
        Pair("文理本","B23"),
        Pair("信望爱(和合本)","B24"),
        Pair("信望愛(和合本)","B26"),
        Pair("AKJV","B29"),
        Pair("英皇钦定本","B30"),
        Pair("英皇欽定本","B31"),
        Pair("Darby","B32"),
        Pair("KJ2000","B33"),
        Pair("NET","B34"),
        Pair("YLT","B35"),
        Pair("ISV","B27"),

        Pair("和合本(繁體)","B28"),
        Pair("和合本修订版","B40"),
        Pair("RNKSV","B39"),
        Pair("新標點和合本","B44"),
        Pair("新标点和合本","B45"),
        Pair("新譯本","B46"),

        Pair("Crampon","B41"),
        Pair("DarbyFR","B42"),
        Pair("和合本修訂版","B43"),
        Pair("NKJV","B53"),
        Pair("和合本修訂版(上帝版)","B47"),
        Pair("和合本修订版(上帝版)","B50"),
                Pair("ESV","B51"),
                Pair("NASB","B52")
                )


        /**
         * Names missing from the table get "B" prefixed to the name itself, so "Foo" becomes
         * "BFoo".
         */
        fun getBibleCode( bibleName:String):String{
            return if(bibleCodes.contains(bibleName)) bibleCodes[bibleName]!!
            else
                "B$bibleName"
        }
    }

    /**
     * Returns the Scripture of the first matching row, or an empty string when there is no
     * database name, no row, or an error.
     */
    fun getVerseText(bibleInfo: BibleInfo, bookId: Int, chapter: Int, verse: Int): String {

        var result: String= ""
        if (bibleInfo.dbName.isNullOrEmpty())
            return result
        DatabaseHelper.getInstance(bibleInfo.dbName!!).use {
                try {
                    SqlHelper.select(this, bibleTable )
                        .whereArgs("Book=$bookId and Chapter=$chapter and Verse=$verse")
                        .exec {
                            if (moveToNext()) result = getString(getColumnIndex("Scripture"))
                        }
                } catch (ex: Exception) {
                    reportDbError(bibleInfo, ex)
                }

        }
        return result
    }

    // 数据库文件已更改：清除缓存的状态，重新读取译本信息
    fun updateInfo(bibleInfo: BibleInfo): Boolean {
        bibleInfo.state = null
        return loadBibleInfo(bibleInfo)
    }

    /**
     * BibleInfo.state is tri-state: null means not yet tried, false means tried without success,
     * and true means loaded. Any non-null state is returned at once, so a failed load is not
     * retried until updateInfo clears it.
     */
    fun loadBibleInfo(bibleInfo: BibleInfo): Boolean {
        var loaded = false
        if(bibleInfo.state != null) return bibleInfo.state!!
        if (bibleInfo.dbName.isNullOrEmpty())
            return false

        try {
            // Set to false before opening, so an exception or an early exit leaves the failure
            // cached.
            bibleInfo.state = false
            val helper = DatabaseHelper.getInstance(bibleInfo.dbName!!)
            helper.use {
                // return@use leaves only the lambda, so the id fallback below still runs for
                // databases without a Bible table.
                if (!helper.hasTable(bibleTable)) return@use

                if (helper.hasTable(mataColTable)) {
                    SqlHelper.select(this, mataColTable, "name", "value").exec {
                        while (moveToNext()) {
                            val name = getString(0)
                            val value= getString(1)
                            // Keys are compared in lowercase, and unknown keys are ignored. A
                            // non-numeric value for a toInt key throws, which ends the whole load
                            // with state still false and only the earlier keys applied.
                            when (name.lowercase(Locale.getDefault())) {
                                "langcode" -> bibleInfo.langCode = value
                                "name" -> bibleInfo.displayName = value
                                "id" -> bibleInfo.id = value
                                "rtl" -> bibleInfo.isRightToLeft = value.toInt() == 1
                                "shortname" -> bibleInfo.abbreviation = value
                                "sid" -> {
                                    // The matching SoundInfo, if registered, is marked public as a
                                    // side effect of loading this translation.
                                    bibleInfo.soundId = value.toInt()
                                    val s = SoundInfo.findById(bibleInfo.soundId)
                                    if(s != null)
                                        s.isPublic = true
                                }
                                "algorithm" -> bibleInfo.algorithm = value.toInt()
                                "lang" -> bibleInfo.language = value
                                "date" -> bibleInfo.currentVersion = value.toInt()
                                "css" -> bibleInfo.css = value
                                "strong" -> bibleInfo.isStrong = true
                                "externalreference" -> bibleInfo.isExternalReferenceDisabled =
                                        value.lowercase(Locale.getDefault()) == "disabled"
                            }
                        }
                    }
                } else if (helper.hasTable(detailsTable)) {
                    // Older databases have a Details table; only its first row is read, and
                    // currentVersion is fixed at 1.
                    SqlHelper.select(this, detailsTable,"Strong", "Version", "Abbreviation")
                        .exec {
                            if (moveToNext()) {
                                bibleInfo.isStrong = getInt(0) == 1
                                bibleInfo.currentVersion = 1
                                bibleInfo.abbreviation = getString(2)
                            }
                        }
                } else {
                    return@use
                }

                //读取圣经信息
                if (helper.hasTable(booksTable)) {
                    // Replaced with a new list on every load, so books from a previous load do not
                    // pile up.
                    bibleInfo.books = Vector()
                    SqlHelper.select(this, booksTable,  "id", "ShortName", "LongName", "ChapterCount")
                        .exec {
                            while (moveToNext()) {
                                // BookBase gets the id, then LongName, then ShortName, then
                                // ChapterCount, in that order.
                                bibleInfo.books!!.add(
                                    BookBase(
                                        getInt(0),
                                        getString(2),
                                        getString(1),
                                        getInt(3)
                                    )
                                )
                            }
                        }
                }
                // These two flags depend only on whether the tables exist; loadVerses reads
                // hasTitles before it queries the Titles table.
                bibleInfo.hasParagraph = helper.hasTable(chapterTable)
                bibleInfo.hasTitles = helper.hasTable(titlesTable)
                bibleInfo.state = true
                loaded = true
            }
            // Skipped when an exception is thrown, because the catch block comes after it.
            if (bibleInfo.id.isEmpty())
                bibleInfo.id = getBibleCode(bibleInfo.name)
        } catch (err: Exception) {
            AppLog.errorWithException(
                "load bible info:${err.message}", err
            )
        }
        return loaded
    }

    /**
     * Sets the database name before loading, but a BibleInfo whose state is already set keeps its
     * cached result.
     */
    fun loadBibleInfoByDbName(bibleInfo: BibleInfo, dbName: String?) : Boolean{
        bibleInfo.dbName = dbName
        return loadBibleInfo(bibleInfo)
    }

    /**
     * Loads from the translation named by currentBibleName, not from the preference read by
     * findCurrentBible.
     */
    fun loadDefaultVerses(chapter: Chapter) {
        loadVersesByName(currentBibleName, chapter)
    }

}
