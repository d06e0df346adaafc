/*
 * Opens the SQLite assets the app ships, plus one module from target/modules, and runs the same
 * SQL the app runs on them, which fixes their tables and contents. asset() copies a named asset
 * into filesDir so that SQLiteDatabase can open it by path. query() opens a file, can attach a
 * second file under the alias db, and maps every cursor row through a lambda. The cross-database
 * joins for golden words, topics and notes depend on that alias to reach db.Bible in the bundled
 * bible. The last test decodes one commentary row with the same AES calls CryptoUtil.decryptAes
 * makes.
 */
package app.sync

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import android.util.Base64
import java.io.File
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The databases build/makedb.py makes: the assets the app copies out of the apk, and the modules
 * the download jobs fetch, read with the queries the code runs on them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BundledDataTest {
    /**
     * A getter, so each use returns the application Robolectric set up for the running test.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    /**
     * An asset lives inside the apk and has no file path of its own; the copy overwrites any
     * earlier file of the same name.
     */
    private fun asset(name: String): String {
        val file = File(context.filesDir, name)
        context.assets.open(name).use { input -> file.outputStream().use { input.copyTo(it) } }
        return file.absolutePath
    }

    /**
     * The attached path is bound as a parameter and named db, so sql can use its tables as db.X.
     * The list is returned from inside use, so the cursor is closed first and then finally closes
     * the database, even when the query throws.
     */
    private fun <T> query(path: String, sql: String, attach: String? = null, row: (android.database.Cursor) -> T): List<T> {
        val db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE)
        try {
            if (attach != null) db.execSQL("ATTACH DATABASE ? AS 'db'", arrayOf(attach))
            db.rawQuery(sql, null).use { c ->
                val rows = mutableListOf<T>()
                while (c.moveToNext()) rows.add(row(c))
                return rows
            }
        } finally {
            db.close()
        }
    }

    @Test
    fun bundledBiblesHoldTwoBooksOfTwoChaptersAndTheVersionsLoadViewModelWants() {
        // Each pair is an asset and the lowest metadata date value it may carry; the >= check also
        // lets a newer build pass.
        for ((name, version) in listOf("bible.db" to 20240410, "fhl_bible.db" to 20210820)) {
            val path = asset(name)
            val date = query(path, "select value from metadata where name='date'") { it.getString(0).toInt() }
            assertTrue(date.single() >= version)
            val chapters = query(path, "select distinct Book, Chapter from Bible") { it.getInt(0) to it.getInt(1) }
            // Sorting by book and then chapter makes the check independent of row order: exactly
            // chapters 1 and 2 of book 1 and chapters 1 and 3 of book 43.
            assertEquals(listOf(1 to 1, 1 to 2, 43 to 1, 43 to 3), chapters.sortedWith(compareBy({ it.first }, { it.second })))
        }
        val verses = query(asset("bible.db"), "select verse, scripture from Bible where book=43 and chapter=3 order by verse") { it.getInt(0) }
        assertEquals(listOf(16, 17, 18), verses)
    }

    @Test
    fun goldenWordsNotesAndTopicsJoinTheBundledBible() {
        val bible = asset("bible.db")
        // IsDeleted<>1 leaves out deleted rows, and only rows whose verse exists in the bundled
        // bible survive the join, so the count of 6 also checks that the bible covers them.
        val golden = query(asset("goldenwords.db"), "select a.*,b.Scripture from Goldenwords a,db.Bible b where a.BookId=b.Book and a.ChapterId=b.Chapter and a.VerseId=b.Verse and a.IsDeleted<>1 order by BookId,ChapterId,VerseId", bible) { it.getString(it.getColumnIndex("Scripture")) }
        assertEquals(6, golden.size)
        val topics = query(asset("c.db"), "select b.Book,b.Chapter,b.Verse,b.Scripture,T1.k from T1, db.Bible b where T1.b=b.Book and T1.c=b.Chapter and T1.v=b.Verse order by k,Book,Chapter,Verse", bible) { it.getString(4) }
        assertEquals(setOf("创造", "神的爱", "道成肉身", "永生"), topics.toSet())
        // distinct keeps a note once, even when several Relation rows point to it.
        val notes = query(asset("note.db"), "select distinct a.* from Note a, Relation b where IsDeleted<>1 and a.Id=b.NoteId") { it.getString(it.getColumnIndex("Id")) }
        assertEquals(3, notes.size)
        val checktime = query(asset("PlanRecord.db"), "select value from metadata where name='checktime'") { it.getInt(0) }
        assertEquals(listOf(0), checktime)
    }

    @Test
    fun commentaryModuleIsStoredInTheFormDecryptAesReads() {
        // A relative path, resolved against the working directory of the test run.
        val module = File("target/modules/cj/sample_commentary.db").absolutePath
        val data = query(module, "select data from commentary where book=1 and chapter=1 order by fromverse") { it.getString(0) }
        // The same calls as CryptoUtil.decryptAes with its default key
        val cipher = Cipher.getInstance("AES")
        // Cipher.getInstance("AES") takes the provider's default mode and padding, ECB with PKCS5
        // padding on the standard JCE provider, so the module must have been encrypted the same
        // way.
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec("PLACEHOLDER_AES_KEY_0123456789AB".toByteArray(), "AES"))
        // The column holds Base64 text; it is decoded to bytes, decrypted, and turned into a
        // String with the platform charset.
        val text = String(cipher.doFinal(Base64.decode(data.first().toByteArray(), Base64.DEFAULT)))
        assertEquals("<p>【样本】创世记第一章：神创造天地与光。</p>", text)
    }
}
