package database

import android.database.sqlite.SQLiteDatabase
import app.database.DatabaseHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SqlHelperTest {
    private fun names(db: SQLiteDatabase) = SqlHelper.select(db, "Note", "name").orderBy("id").exec {
        generateSequence { if (moveToNext()) getString(0) else null }.toList()
    }

    @Test
    fun insertSelectUpdateDeleteRoundTrip() {
        val db = SQLiteDatabase.create(null)
        db.execSQL("create table Note(id integer primary key, name text, done integer)")
        SqlHelper.transaction(db) {
            assertEquals(1L, SqlHelper.insert(it, "Note", "id" to 1, "name" to "a'b", "done" to false))
            SqlHelper.insert(it, "Note", "id" to 2, "name" to "c", "done" to true)
        }
        assertEquals(listOf("a'b", "c"), names(db))

        // {name} is bound as a parameter, so the quote in the value needs no escaping
        val done = SqlHelper.select(db, "Note", "done").whereArgs("name = {n}", "n" to "a'b").exec { moveToFirst(); getInt(0) }
        assertEquals(0, done)
        assertEquals(1, SqlHelper.update(db, "Note", "name" to "d").whereArgs("id = {id}", "id" to 2).exec())
        assertEquals(1, SqlHelper.delete(db, "Note", "id = {id}", "id" to 1))
        assertEquals(listOf("d"), names(db))
        assertEquals(2L, SqlHelper.replace(db, "Note", "id" to 2, "name" to "e"))
        assertEquals(listOf("e"), SqlHelper.select(db, "Note", "name").whereSimple("id = ?", "2").exec {
            generateSequence { if (moveToNext()) getString(0) else null }.toList()
        })
    }

    @Test
    fun aFailingTransactionLeavesNothingBehind() {
        val db = SQLiteDatabase.create(null)
        db.execSQL("create table Note(id integer primary key, name text)")
        runCatching {
            SqlHelper.transaction(db) {
                SqlHelper.insert(it, "Note", "id" to 1, "name" to "a")
                throw IllegalStateException()
            }
        }
        assertEquals(emptyList<String>(), names(db))
    }

    @Test
    fun databaseHelperUseOpensTheFileAndSeesItsTables() {
        val path = RuntimeEnvironment.getApplication().filesDir.absolutePath + "/t.db"
        val helper = DatabaseHelper.getInstance(path)
        helper.use { execSQL("create table History(id integer)") }
        assertTrue(helper.hasTable("history"))
        assertTrue(helper.use { isOpen } && !helper.writableDatabase.isReadOnly)
    }
}
