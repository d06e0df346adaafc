/*
 * Gson helpers that turn JSON text into typed objects or lists, and objects back into JSON. Each
 * call builds its own Gson instance; parseArray swallows failures, while the other parsers let
 * Gson exceptions reach the caller.
 */
package app.util

import api.ApiClient
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import java.util.ArrayList
import java.util.Date

object JsonUtils {

    /**
     * 将json转成List
     *
     */
    @JvmStatic
    fun <T> parseArray(text: String?, clazz: Class<T>?) : List<T> {
        val list: MutableList<T> = ArrayList()
        try {
            val builder = GsonBuilder()
            builder.setDateFormat("yyyy-MM-dd HH:mm:ss")
            val gson = builder.create()
            // A non-array root or a bad element throws into the catch, which logs and returns
            // whatever elements were added so far, possibly none.
            for (elem in JsonParser.parseString(text).asJsonArray) {
                list.add(gson.fromJson(elem, clazz))
            }
        } catch (e: Exception) {
            AppLog.errorWithException("JSONUtils parseArray", e)
        }
        return list
    }


    /**
     * Drops one leading U+FEFF byte order mark; null and other strings pass through unchanged.
     */
    fun stripBom(json: String?): String? {
        return if (json != null && json.startsWith("\uFEFF")) {
            // 去除 BOM 标记
            json.substring(1)
        } else json
    }


    fun <T> fromJsonWithDates(text: String, clazz: Class<T>) : T {
        val gson: Gson = GsonBuilder()
                .registerTypeAdapter(Date::class.java, ApiClient.DateTypeAdapter("yyyy-MM-dd'T'HH:mm:ss"))
                .registerTypeAdapter(Date::class.java, ApiClient.DateTypeAdapter("yyyy-MM-dd HH:mm:ss"))
                .create()

        return gson.fromJson(text, clazz)
    }

    @JvmStatic
    fun <T> fromJson(text: String?, clazz: Class<T>?) : T {
        return Gson().fromJson(text, clazz)
    }

    fun toJson(src: Any): String {

        return Gson().toJson(src)

    }
}
