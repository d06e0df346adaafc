/*
 * Runs a list of SQL statements through SqlHelper.transaction. The inner class executes them in
 * list order with execSQL, and an exception from any statement stops the loop.
 */
package app.sync

import android.database.sqlite.SQLiteDatabase
import database.SqlHelper

class ExecSqlTransaction(private val statements: List<String>) : (SQLiteDatabase) -> Unit {
    override fun invoke(db: SQLiteDatabase) {
        SqlHelper.transaction(db, ExecSqlStatements(statements))
    }

    private class ExecSqlStatements(private val statements: List<String>) : (SQLiteDatabase) -> Unit {
        override fun invoke(db: SQLiteDatabase) {
            statements.forEach {
                db.execSQL(it)
            }
        }
    }
}
