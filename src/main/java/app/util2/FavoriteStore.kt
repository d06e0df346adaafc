/*
 * Keeps favorite pages, spiritual ids, commentary ids and a name-to-integer order map in memory,
 * and persists them as one JSON file named favorite.dat under App.sharePicturePath. toJson writes
 * the four collections as arrays under the keys file, spiritual, comment and order. load parses
 * that same layout back, and save writes it and sets a preference flag. Callers change the
 * collections directly and must call save for the changes to reach the file.
 */
package app.util2

import android.text.TextUtils
import app.util.PathUtils
import app.sync.CommentManager
import app.sync.SpiritualRepository
import app.util.AppLog
import app.util.FileUtils
import app.util.SharedPrefsHelper
import com.cz.bible2.App
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.util.HashMap
import java.util.Vector

object FavoriteStore {
    lateinit var pages:MutableList<String>
    lateinit var spiritualIds:MutableList<String>
    lateinit var commentIds:MutableList<String>
    lateinit var order:MutableMap<String, Int>

    /**
     * The collections are created when the object is first used, so the lateinit fields are set
     * before any method runs.
     */
    init {
        pages = Vector()
        spiritualIds = Vector()
        commentIds = Vector()
        order = HashMap()
    }

    /**
     * Each entry is wrapped in its own object, so pages ["a"] with the other collections empty
     * gives {"file":[{"p":"a"}],"spiritual":[],"comment":[],"order":[]}; on an exception the
     * message is logged and the object built so far is returned.
     */
    fun toJson(): String {
        val jsonObject = JSONObject()
        try {
            val files = JSONArray()
            pages.forEach {
                val fi = JSONObject()
                fi.put("p", it)
                files.put(fi)
            }
            val spirituals = JSONArray()
            spiritualIds.forEach {
                val fi = JSONObject()
                fi.put("id", it)
                spirituals.put(fi)
            }
            val comments = JSONArray()
            commentIds.forEach {
                val fi = JSONObject()
                fi.put("id", it)
                comments.put(fi)
            }
            val arrays = JSONArray()
            // Each map entry becomes {"n": key, "i": value}, which load reads back with getString
            // and getInt.
            order.forEach {
                k,v->
                val i = JSONObject()
                i.put("n", k)
                i.put("i", v)
                arrays.put(i)
            }

            jsonObject.put("file", files)
            jsonObject.put("spiritual", spirituals)
            jsonObject.put("comment", comments)
            jsonObject.put("order", arrays)
        }catch(ex:Exception){
            AppLog.verbose("getFavoriteString:" + ex.message)
        }
        return jsonObject.toString()
    }

    fun load() {
        val filePath = App.sharePicturePath + File.separator + "favorite.dat"
        // With no file, the method returns before clearing, so the in-memory contents stay as they
        // were.
        if (!PathUtils.exists(filePath)) {
            return
        }
        // All collections are cleared before reading, so they hold only the loaded items.
        val s = FileUtils.readFileText(filePath)
        pages.clear()
        spiritualIds.clear()
        commentIds.clear()
        order.clear()
        try {
            val jsonObject = JSONObject(s)
            val files = jsonObject.optJSONArray("file")
            for (i in 0 until files.length()) {
                val j = files.getJSONObject(i)
                pages.add(j.getString("p"))
            }
            val spirituals = jsonObject.optJSONArray("spiritual")
            for (i in 0 until spirituals.length()) {
                val j = spirituals.getJSONObject(i)
                // An entry without an id (optString gives an empty string) is resolved from its
                // "n" name through SpiritualRepository.getCodeByName, so entries that store a name
                // instead of a code still load as ids.
                val k = j.optString("id")
                spiritualIds.add(if (TextUtils.isEmpty(k)) SpiritualRepository.getCodeByName(j.getString("n")) else k)
            }
            val comments = jsonObject.optJSONArray("comment")
            for (i in 0 until comments.length()) {
                val j = comments.getJSONObject(i)
                val k = j.optString("id")
                // Commentaries use the same fallback, mapping the name through
                // CommentManager.getCommentaryCode.
                commentIds.add(if (TextUtils.isEmpty(k)) CommentManager.getCommentaryCode(j.getString("n")) else k)
            }
            val orders = jsonObject.optJSONArray("order")
            for (i in 0 until orders.length()) {
                val j = orders.getJSONObject(i)
                // If a name appears twice, the later index overwrites the earlier one.
                order[j.getString("n")] = j.getInt("i")
            }
        } catch (ex: Exception) {
            AppLog.verbose("loadFavorite:" + ex.message)
        }
    }

    /**
     * Writes the toJson output to the same path that load reads, then sets FavoriteChanged to true
     * in the Bible preferences.
     */
    fun save() {
        val filePath = App.sharePicturePath + File.separator + "favorite.dat"
        FileUtils.writeText(this.toJson(), filePath)
        SharedPrefsHelper.writeBoolean("Bible", "FavoriteChanged", true)
    }

}
