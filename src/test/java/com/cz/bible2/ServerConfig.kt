package com.cz.bible2

import app.util2.OnlineConfig
import java.io.File
import org.json.JSONObject

/**
 * Keys the stand-in server adds to its config for one test: it reads config.json in its data folder on each
 * request, "{base}" standing for its address. serve() before Start.mainActivity(); clear() after the test drops
 * the file and the keys from OnlineConfig's in-memory cache, which outlives the test's fresh preferences.
 */
object ServerConfig {
    private val file = File("target/modules/config.json")
    private val keys = mutableSetOf<String>()

    fun serve(vararg pairs: Pair<String, String>) {
        keys += pairs.map { it.first }
        file.writeText(JSONObject(pairs.toMap()).toString())
    }

    fun clear() {
        file.delete()
        val cache = OnlineConfig::class.java.getDeclaredField("cache").apply { isAccessible = true }.get(OnlineConfig)
        keys.forEach { (cache as MutableMap<*, *>).remove(it) }
        keys.clear()
    }
}
