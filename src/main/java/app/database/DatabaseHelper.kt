/*
 * Caches one SQLiteOpenHelper per database path, and a reference count lets nested or concurrent
 * callers share a single open connection. Every public query goes through use, which opens the
 * connection on the first entry and closes it only when the last caller leaves. execute, post and
 * transaction are thin wrappers over use, and the table and column checks run small lookups inside
 * it.
 */
package app.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.db.withTransaction
import com.cz.bible2.App
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger

class DatabaseHelper(ctx: Context, dbPath: String) : SQLiteOpenHelper(ctx, dbPath, null, 1) {
	companion object {
		//缓存Helper实例
		private val instances = HashMap<String, DatabaseHelper>()

		//获得实例，缓存起来
		@Synchronized
		fun getInstance(dbPath: String): DatabaseHelper {
			return if (!instances.containsKey(dbPath)) {
				val helper = DatabaseHelper(App.context, dbPath)
				instances[dbPath] = helper
				helper
			} else {
				instances[dbPath]!!
			}
		}
	}

	// 打开的次数；use 结束时减一，减到 0 才关闭数据库
	private val counter = AtomicInteger()
	/**
	 * This reference is kept after close and is replaced by the next openDatabase call that brings
	 * the count from 0 to 1.
	 */
	private var db: SQLiteDatabase? = null

	@Synchronized
	private fun openDatabase(): SQLiteDatabase {
		if (counter.incrementAndGet() == 1) {
			db = writableDatabase
		}
		return db!!
	}

	@Synchronized
	private fun closeDatabase() {
		if (counter.decrementAndGet() == 0) {
			db?.close()
		}
	}

	// 打开数据库执行 f，结束后关闭
	fun <T> use(f: SQLiteDatabase.() -> T): T {
		try {
			// Example: a nested use inside f raises the count to 2, so the inner closeDatabase
			// drops it to 1 and the outer connection stays open.
			return openDatabase().f()
		} finally {
			closeDatabase()
		}
	}

	// 在数据库上执行 f（post 同）
	fun <T> execute(f: (SQLiteDatabase) -> T): T = use { f(this) }

	fun <T> post(f: (SQLiteDatabase) -> T): T = execute(f)

	// 在事务中执行 f
	fun <T> transaction(f: (SQLiteDatabase) -> T): T = use { withTransaction { f(this) } }

	override fun onCreate(db: SQLiteDatabase) {

	}

	override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {

	}

	fun hasColumn(tableName: String, columnName: String): Boolean {
		// Reads the table's column list; names compare case-insensitively, as SQLite does.
		return use {
			val cursor = rawQuery("PRAGMA table_info(\"" + tableName.replace("\"", "\"\"") + "\")", null)
			val nameIndex = cursor.getColumnIndex("name")
			var found = false
			while (!found && cursor.moveToNext()) {
				found = cursor.getString(nameIndex).equals(columnName, ignoreCase = true)
			}
			cursor.close()
			found
		}
	}

	fun hasTable(tableName: String): Boolean {
		// Both sides are lowercased, so the match ignores case, and the root locale keeps that
		// stable across device languages.
		return queryExists("SELECT * FROM sqlite_master where type='table' and lower(name)=?", arrayOf(tableName.lowercase(Locale.ROOT)))
	}

	fun queryExists(sql: String, selectionArgs: Array<String>? = null): Boolean {
		return use {
			val cursor = rawQuery(sql, selectionArgs)
			val exists = cursor.moveToNext()
			cursor.close()
			exists
		}
	}
}
