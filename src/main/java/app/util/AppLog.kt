/*
 * Wraps android.util.Log behind two constants: ENABLED silences everything, and DEBUG also gates
 * the verbose and debug levels. With DEBUG false, only error, errorWithException and info write
 * output.
 */
package app.util

import android.util.Log

object AppLog {
    const val TAG = "123"

    const val TAG_ALT = "123"

    const val DEBUG = false

    const val ENABLED = true

    fun verbose(msg: String) {
        if (!ENABLED) return
        if (DEBUG)
            Log.v(TAG, msg)
    }
    fun verboseTagged(tag: String, msg: String) {
        if (!ENABLED) return
        if (DEBUG)
            Log.v(tag, msg)
    }

    fun error(msg: String) {
        if (!ENABLED) return
        Log.e(TAG, msg)
    }

    fun errorWithException(header: String, ex: Exception) {
        if (!ENABLED) return
        // Logs the header, a colon and the exception's toString, with no stack trace.
        Log.e(TAG, header + ":" + ex.toString())
    }


    fun info(msg: String) {
        if (!ENABLED) return
        Log.i(TAG, msg)
    }

    fun debug(msg: String) {
        if (!ENABLED) return
        if (DEBUG)
            Log.d(TAG, msg)
    }
    fun debugTagged(tag: String, msg: String) {
        if (!ENABLED) return
        if (DEBUG)
            Log.d(tag, msg)
    }
}
