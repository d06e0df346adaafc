/*
 * Reads and writes single typed values in named private preference files. Each read returns
 * defaultValue when the key is absent. The Android typed getters throw a ClassCastException if the
 * key holds a value of another type. Writes and removals go through an editor and apply(), which
 * updates the in-memory preferences at once and writes to disk in the background.
 */
package app.util

import android.content.Context
import com.cz.bible2.App
import kotlin.jvm.JvmStatic

/**
 * These methods wrap the named SharedPreferences file of the context from
 * App.context. The file is opened with MODE_PRIVATE on every call.
 */
object SharedPrefsHelper {

    @JvmStatic
    fun readBoolean(name: String, key: String, defaultValue: Boolean): Boolean {
        val settings = App.context.getSharedPreferences(name, Context.MODE_PRIVATE)
        return settings.getBoolean(key, defaultValue)
    }

    @JvmStatic
    fun readFloat(name: String, key: String, defaultValue: Float): Float {
        val settings = App.context.getSharedPreferences(name, Context.MODE_PRIVATE)
        return settings.getFloat(key, defaultValue)
    }

    @JvmStatic
    fun readInt(name: String, key: String, defaultValue: Int): Int {
        val settings = App.context.getSharedPreferences(name, Context.MODE_PRIVATE)
        return settings.getInt(key, defaultValue)
    }

    /**
     * A stored null string is returned as an empty string, so callers never receive null.
     */
    @JvmStatic
    fun readString(name: String, key: String, defaultValue: String): String {
        val settings = App.context.getSharedPreferences(name, Context.MODE_PRIVATE)
        return settings.getString(key, defaultValue) ?: ""
    }

    /**
     * Removing a key that does not exist leaves the file unchanged. Later reads of that key return
     * their defaultValue.
     */
    @JvmStatic
    fun removePref(name: String, key: String) {
        val settings = App.context.getSharedPreferences(name, Context.MODE_PRIVATE)
        val editor = settings.edit()
        editor.remove(key)
        editor.apply()
    }

    /**
     * apply() does not report failure. A read right after this call in the same process already
     * sees the new value.
     */
    @JvmStatic
    fun writeBoolean(name: String, key: String, value: Boolean) {
        val settings = App.context.getSharedPreferences(name, Context.MODE_PRIVATE)
        val editor = settings.edit()
        editor.putBoolean(key, value)
        editor.apply()
    }

    @JvmStatic
    fun writeFloat(name: String, key: String, value: Float) {
        val settings = App.context.getSharedPreferences(name, Context.MODE_PRIVATE)
        val editor = settings.edit()
        editor.putFloat(key, value)
        editor.apply()
    }

    @JvmStatic
    fun writeInt(name: String, key: String, value: Int) {
        val settings = App.context.getSharedPreferences(name, Context.MODE_PRIVATE)
        val editor = settings.edit()
        editor.putInt(key, value)
        editor.apply()
    }

    @JvmStatic
    fun writeString(name: String, key: String, value: String) {
        val settings = App.context.getSharedPreferences(name, Context.MODE_PRIVATE)
        val editor = settings.edit()
        editor.putString(key, value)
        editor.apply()
    }
}
