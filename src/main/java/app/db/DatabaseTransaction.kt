package app.db

import android.database.sqlite.SQLiteDatabase

/**
 * Executes the given block inside a database transaction.
 * If the exclusive parameter is set to true, the
 * transaction will be exclusive, otherwise it will be
 * non-exclusive.
 * If the block throws an exception, the transaction
 * will be rolled back.
 *
 * @param exclusive If true, the transaction will be
 * exclusive, otherwise it will be non-exclusive.
 * @param body The block of code to be executed inside
 * the transaction.
 * @return The result of the block in case of successful execution.
 */
inline fun <T> SQLiteDatabase.withTransaction(exclusive: Boolean = true, body: SQLiteDatabase.() -> T): T {
    if (exclusive) {
        beginTransaction()
    } else {
        beginTransactionNonExclusive()
    }
    // The try begins after the transaction has started, so endTransaction always pairs with a
    // begin.
    try {
        val returnValue = body()
        // This is reached only when body returns normally. A throw, or a non-local return from the
        // inline lambda, skips it, so endTransaction rolls back.
        setTransactionSuccessful()
        return returnValue
    } finally {
        endTransaction()
    }
}
