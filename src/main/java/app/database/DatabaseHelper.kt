package app.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.cz.bible2.App
import java.util.HashMap
import java.util.Locale
import pa.m_2

class DatabaseHelper(ctx: Context, dbPath: String) : m_2(ctx, dbPath, null, 1) {
	companion object {
		//缓存Helper实例
		private val instances = HashMap<String, DatabaseHelper>()

		//获得实例，缓存起来
		@Synchronized
		fun getInstance(dbPath: String): DatabaseHelper {
			// One helper per database path, kept for the life of the process. Synchronized so two
			// threads cannot create two helpers for the same path.
			return if (!instances.containsKey(dbPath)) {
				val helper = DatabaseHelper(App.appInstance.cachedRootPath, dbPath)
				instances[dbPath] = helper
				helper
			} else {
				instances[dbPath]!!
			}
		}
	}

	override fun onCreate(db: SQLiteDatabase) {

	}

	override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {

	}

	fun hasColumn(tableName: String, columnName: String): Boolean {
		// Text match against the table's stored CREATE statement. Table names are lowercased with
		// Locale.ROOT so the result does not depend on the device language.
		return queryExists("select * from sqlite_master where type='table' and lower(name) = ? and sql like ?", arrayOf(tableName.lowercase(Locale.ROOT), "%$columnName%"))
	}

	fun hasTable(tableName: String): Boolean {
		return queryExists("SELECT * FROM sqlite_master where type='table' and lower(name)=?", arrayOf(tableName.lowercase(Locale.ROOT)))
	}

	fun queryExists(sql: String, selectionArgs: Array<String>? = null): Boolean {
		return c {
			val cursor = rawQuery(sql, selectionArgs)
			// True only if the query returns at least one row.
			val exists = cursor.moveToNext()
			cursor.close()
			exists
		}
	}
}
