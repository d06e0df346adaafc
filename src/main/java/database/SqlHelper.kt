/*
 * Builder-style helpers over SQLiteDatabase. select and update return query objects that collect
 * options and run only on exec, while insert, replace and delete run at once. Named placeholders
 * in where strings pass through bindNamed, which turns each {name} into ? and collects the values
 * as strings in order. Values for insert, replace and update become ContentValues through
 * contentValuesOf.
 */
package database

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import app.db.withTransaction

/**
 * 对 SQLiteDatabase 的 select / insert / replace / update / delete / transaction 的简单封装。
 * where 语句里的 {name} 以参数 name 的值绑定（作为 ? 参数），不拼入 SQL。
 */
object SqlHelper {
    @JvmStatic
    fun select(db: SQLiteDatabase, table: String, vararg columns: String) = SelectQuery(db, table, columns)

    /**
     * Returns the new row id, or -1 on error, as SQLiteDatabase.insert does.
     */
    @JvmStatic
    fun insert(db: SQLiteDatabase, table: String, vararg values: Pair<String, Any?>): Long =
        db.insert(table, null, contentValuesOf(values))

    // 有相同主键时替换
    @JvmStatic
    fun replace(db: SQLiteDatabase, table: String, vararg values: Pair<String, Any?>): Long =
        db.replace(table, null, contentValuesOf(values))

    @JvmStatic
    fun update(db: SQLiteDatabase, table: String, vararg values: Pair<String, Any?>) = UpdateQuery(db, table, values)

    @JvmStatic
    fun delete(db: SQLiteDatabase, table: String, where: String = "", vararg args: Pair<String, Any>): Int {
        // An empty where becomes null, which deletes every row in the table.
        val (sql, params) = bindNamed(where, args)
        return db.delete(table, sql.ifEmpty { null }, params)
    }

    @JvmStatic
    fun transaction(db: SQLiteDatabase, code: (SQLiteDatabase) -> Unit) {
        db.withTransaction { code(this) }
    }

    internal fun contentValuesOf(values: Array<out Pair<String, Any?>>) = ContentValues().apply {
        for ((key, value) in values) {
            // Booleans are stored as 1 or 0, and any type not listed, such as a Date, is stored as
            // its toString.
            when (value) {
                null -> putNull(key)
                is Boolean -> put(key, if (value) 1 else 0)
                is Byte -> put(key, value)
                is ByteArray -> put(key, value)
                is Double -> put(key, value)
                is Float -> put(key, value)
                is Int -> put(key, value)
                is Long -> put(key, value)
                is Short -> put(key, value)
                else -> put(key, value.toString())
            }
        }
    }

    // 把 {name} 换成 ?，按出现的次序给出参数
    internal fun bindNamed(where: String, args: Array<out Pair<String, Any>>): Pair<String, Array<String>?> {
        // Without args the where string is returned unchanged with null params, so any {name} in
        // it stays literal.
        if (args.isEmpty()) return where to null
        val map = args.toMap()
        val params = ArrayList<String>()
        // Example: "Id={Id} and Tag={Tag}" with Id to "a" and Tag to true gives "Id=? and Tag=?"
        // and params [a, 1]. A name used twice adds its value twice.
        val sql = Regex("\\{([^}]+)\\}").replace(where) {
            // A placeholder with no matching arg throws. With duplicate arg names, toMap keeps the
            // last value.
            val value = map[it.groupValues[1]] ?: throw IllegalStateException("Can't find a value for key ${it.groupValues[1]}")
            params.add(if (value is Boolean) (if (value) "1" else "0") else value.toString())
            "?"
        }
        return sql to params.toTypedArray()
    }
}

enum class SqlOrderDirection { ASC, DESC }

class SelectQuery(private val db: SQLiteDatabase, private val table: String, private val columns: Array<out String>) {
    private var distinct = false
    private var selection: String? = null
    private var selectionArgs: Array<String>? = null
    private val orderBy = ArrayList<String>()
    private var limit: String? = null

    fun distinct() = apply { distinct = true }

    /**
     * whereArgs and whereSimple both set the same fields, so the last call wins.
     */
    fun whereArgs(select: String, vararg args: Pair<String, Any>) = apply {
        val (sql, params) = SqlHelper.bindNamed(select, args)
        selection = sql
        selectionArgs = params
    }

    fun whereSimple(select: String, vararg args: String) = apply {
        selection = select
        selectionArgs = if (args.isEmpty()) null else arrayOf(*args)
    }

    fun orderBy(value: String, direction: SqlOrderDirection = SqlOrderDirection.ASC) = apply {
        orderBy.add(if (direction == SqlOrderDirection.DESC) "$value DESC" else value)
    }

    fun limit(count: Int) = apply { limit = count.toString() }

    // 执行查询，f 读完后关闭游标
    fun <T> exec(f: Cursor.() -> T): T {
        // Empty columns means all columns, and the orderBy entries are joined in the order they
        // were added.
        val cursor = db.query(distinct, table, if (columns.isEmpty()) null else arrayOf(*columns), selection, selectionArgs,
            null, null, if (orderBy.isEmpty()) null else orderBy.joinToString(", "), limit)
        // use closes the cursor even if f throws, so f must not return the cursor itself.
        return cursor.use { it.f() }
    }
}

/**
 * Without a where call, selection stays null and exec updates every row.
 */
class UpdateQuery(private val db: SQLiteDatabase, private val table: String, private val values: Array<out Pair<String, Any?>>) {
    private var selection: String? = null
    private var selectionArgs: Array<String>? = null

    fun whereArgs(select: String, vararg args: Pair<String, Any>) = apply {
        val (sql, params) = SqlHelper.bindNamed(select, args)
        selection = sql
        selectionArgs = params
    }

    fun whereSimple(select: String, vararg args: String) = apply {
        selection = select
        selectionArgs = if (args.isEmpty()) null else arrayOf(*args)
    }

    // 返回更新的行数
    fun exec(): Int = db.update(table, SqlHelper.contentValuesOf(values), selection, selectionArgs)
}
