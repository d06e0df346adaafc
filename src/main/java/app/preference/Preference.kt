/*
 * Property delegate that reads and writes one key in the default SharedPreferences, with the
 * storage type chosen from the runtime type of the value.
 */
package app.preference

import androidx.preference.PreferenceManager
import com.cz.bible2.App
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * 以默认 SharedPreferences 保存的属性委托，键为 key，未保存时取 default。
 * 支持 String、Int、Long、Float、Boolean。
 */
class Preference<T>(private val key: String, private val default: T) : ReadWriteProperty<Any?, T> {

    /**
     * The preferences are looked up on each access, through App.context.
     */
    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(App.context)

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T = with(prefs) {
        // The branch follows the runtime type of default, not T. For example, Preference("k", 0)
        // reads with getInt(key, 0). Any other type throws IllegalArgumentException.
        when (default) {
            is String -> getString(key, default)
            is Int -> getInt(key, default)
            is Long -> getLong(key, default)
            is Float -> getFloat(key, default)
            is Boolean -> getBoolean(key, default)
            else -> throw IllegalArgumentException("Unsupported preference type: $key")
        } as T
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        with(prefs.edit()) {
            // The branch follows the written value's type, so null or an unsupported type throws
            // before apply. apply commits the edit asynchronously.
            when (value) {
                is String -> putString(key, value)
                is Int -> putInt(key, value)
                is Long -> putLong(key, value)
                is Float -> putFloat(key, value)
                is Boolean -> putBoolean(key, value)
                else -> throw IllegalArgumentException("Unsupported preference type: $key")
            }.apply()
        }
    }
}
