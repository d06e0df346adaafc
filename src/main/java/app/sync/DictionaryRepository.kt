/*
 * Reads dictionary entries, word lists and metadata from a per-dictionary SQLite file whose path
 * is held in Dictionary.dbName. ensureLoaded fills a Dictionary from its metadata table once, and
 * findDescription relies on the encryption, algorithm and image flags it sets. findDescription
 * builds HTML from matching rows, then writes any referenced images from the Images table into a
 * cache folder and points the HTML at those files. Query failures are logged and, when
 * isMissingTableError accepts the exception, posted as a DbErrorEvent on EventBus. The companion
 * keeps one dictionary list shared by every instance.
 */
package app.sync

import org.greenrobot.eventbus.EventBus
import android.os.Environment
import android.text.TextUtils
import app.database.DatabaseHelper
import app.event.DbErrorEvent
import database.SqlHelper
import app.util.AppLog
import app.util.FileUtils
import app.util2.CryptoUtil
import com.cz.bible2.App
import com.cz.bible2.model.entity.Dictionary
import com.cz.bible2.model.entity.DictionaryItem
import java.io.File
import java.util.Locale
import java.util.Vector

/**
 * Dictionary repository, encapsulation of the database operations on a dictionary sqlite db file.
 */
class DictionaryRepository : SafeApiCall() {

    /**
     * Table names used in every query below, so a file missing one of them fails with an exception
     * that reportFailure may forward.
     */
    private val dictionaryTable = "Dictionary"
    private val metadataTable = "metadata"
    private val imagesTable = "Images"

    /**
     * Posts a DbErrorEvent only for exceptions that isMissingTableError accepts; all other
     * failures are only logged by the callers.
     */
    private fun reportFailure(dictionary: Dictionary, e: Exception) {
        if (isMissingTableError(e)) {
            EventBus.getDefault().post(DbErrorEvent(dictionary.name, dictionary.dbName!!, dictionary))
        }
    }


    /**
     * Returns the HTML for every row whose Word equals word ignoring case, or "" when the file is
     * missing. The result of ensureLoaded is ignored, and a null dbName throws at the !! below.
     */
    fun findDescription(dictionary: Dictionary, word: String): String {
        ensureLoaded(dictionary)

        val path: String = dictionary.dbName!!
        if (!File(path).exists()) {
            return ""
        }

        var imageStr = ""
        val block = StringBuilder()
        val helper = DatabaseHelper.getInstance(path)
        helper.use {
            try{
                // The Images column is only selected when ensureLoaded found it, so cursor index 2
                // exists exactly when hasImages is true.
                val sql = if (dictionary.hasImages) {
                    "select Description,ComeFrom,Images from $dictionaryTable where Word=? COLLATE NOCASE"
                } else {
                    "select Description,ComeFrom from $dictionaryTable where Word=? COLLATE NOCASE"
                }
               val cursor = rawQuery(sql, arrayOf(word))

                try {
                while (cursor.moveToNext()) {
                    var description = cursor.getString(0)
                    if (dictionary.isEncrypted) {
                        val crypto = CryptoUtil(App.context)
                        // Algorithm 1 selects AES; every other value, including an unset one,
                        // falls back to DES.
                        description = if (dictionary.algorithm == 1) {
                            crypto.decryptAes(description)
                        } else {
                            crypto.decryptDesString(description)
                        }
                    }
                    val comeFrom = cursor.getString(1)
                    block.append(description)
                    // Each row becomes its description followed by a right-aligned source line, so
                    // two matching rows give two such pairs in query order.
                    block.append("<p align=\"right\">——$comeFrom</p>")
                    if (dictionary.hasImages) {
                        imageStr = imageStr + cursor.getString(2)
                    }

                }
                } finally {
                    cursor.close()
                }

            } catch (e: Exception) {
                AppLog.errorWithException("$this getDescription", e)
                reportFailure(dictionary, e)
            }
        }
        var html = block.toString()
        //Image processing
        if (!TextUtils.isEmpty(imageStr)) {
            // Images are extracted only when at least one row listed image names; otherwise no
            // folder is created.
            val cd = getImageDir(dictionary)
            val folder = File(cd)
            if (!folder.exists()) {
                folder.mkdirs()
            }
            // quoted file names for the IN clause
            var names = ""
            val items = imageStr.split(";")
            for (item in items) {
                if (!TextUtils.isEmpty(item)) {
                    names += String.format("'%s',", item.replace("'", "''"))
                }
            }
            // Drops the trailing comma, e.g. "a.png;o'k.png;" gives 'a.png','o''k.png'. Empty
            // items are skipped, so a trailing semicolon adds nothing.
            names = names.substring(0, names.length - 1)
            helper.use {
                try {
                    SqlHelper.select(this, imagesTable, "FileName", "Data").whereSimple("FileName in (" + names + ")").exec {
                        while (moveToNext()) {
                            val fileName = getString(0)
                            val file = cd + File.separator + fileName
                            // Rows whose name resolves outside the image folder, such as ../x.png,
                            // are neither written nor linked.
                            if (!isInsideDir(cd, file)) {
                                continue
                            }
                            val data = getBlob(1)
                            FileUtils.saveBytes(data, cd + File.separator + fileName)
                            val oldStr = String.format("src=\"%s\"", fileName)
                            val newStr = String.format("src=\"file://%s\"", file)
                            html = html.replace(oldStr, newStr)
                        }
                    }
                } catch (e: Exception) {
                    AppLog.errorWithException("$this getDescription", e)
                    reportFailure(dictionary, e)
                }
            }
        }
        return html

    }


    /**
     * Compares canonical paths, so .. segments and symlinks are resolved first. Appending the
     * separator keeps a sibling like cd/foo2 from passing as inside cd/foo.
     */
    private fun isInsideDir(dir: String, path: String): Boolean {
        val base = File(dir).canonicalPath
        val target = File(path).canonicalPath
        return target.startsWith(base + File.separator)
    }

    /**
     * Uses the external cache when storage is mounted, else internal files, e.g.
     * <externalCache>/images/cd/<dictionary name>.
     */
    private fun getImageDir(dictionary: Dictionary): String {
        var cd = if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            App.context.externalCacheDir!!.absolutePath + "/images"
        } else {
            App.context.filesDir.absolutePath + "/images"
        }
        cd += "${File.separator}cd${File.separator}${dictionary.name}"
        return cd
    }

    /**
     * Lists every word in Word order, or an empty list if the file is missing or the query fails.
     */
    fun getItems(dictionary: Dictionary): List<DictionaryItem> {
        val list = Vector<DictionaryItem>()
        val path: String = dictionary.dbName!!
        if (!File(path).exists()) {
            return list
        }
        val helper = DatabaseHelper.getInstance(path)
        helper.use {
            try{
                SqlHelper.select(this, dictionaryTable, "word").orderBy("Word").exec {
                    while (moveToNext()) {
                        val key= getString(0)
                        list.add(DictionaryItem(key, 0, ""))
                    }
                }
            }catch (e: Exception) {
                AppLog.errorWithException("$this getItems", e)
                reportFailure(dictionary, e)
            }
        }
        return list
    }

    fun findMatchingWords(dictionary: Dictionary, key: String): List<String> {
        val list = Vector<String>()
        val path: String = dictionary.dbName!!
        if (!File(path).exists()) {
            return list
        }

        val helper = DatabaseHelper.getInstance(path)
        helper.use {
            try {
                // Matches key anywhere in Word, e.g. ove finds love and over. Single quotes are
                // doubled so the pattern stays one SQL string literal.
                val sql = "Word like '%${key.replace("'","''")}%'"
                SqlHelper.select(this, dictionaryTable, "word").whereArgs(sql,"word" to key).exec {
                    while (moveToNext()) {
                        val word  = getString(0)
                        list.add(word)
                    }
                }
            } catch (e: Exception) {
                AppLog.errorWithException("$this getKeys", e)
                reportFailure(dictionary, e)
            }
        }
        return list
    }

    /**
     * Loads metadata only once, guarded by isLoaded. It returns false when the path is null or
     * empty, either table is missing, or reading throws.
     */
    fun ensureLoaded(dictionary: Dictionary): Boolean {
        var result =  false
        if (dictionary.isLoaded) {
            return true
        }

        val path: String? = dictionary.dbName
        if (path.isNullOrEmpty()) {
            return false
        }

        val helper = DatabaseHelper.getInstance(path)
        try {
            helper.use {
                if (helper.hasTable(dictionaryTable) && helper.hasTable(metadataTable)) {
                    // metadata is stored as name/value rows
                    SqlHelper.select(this, metadataTable, "name", "value").exec {
                        while (moveToNext()) {
                            val name         = getString(0)
                            val value        = getString(1)
                            // Keys are compared lowercased, and unknown names are ignored. Any
                            // encrypt row marks the dictionary encrypted whatever its value. A
                            // non-numeric date or algorithm throws, leaving earlier fields set but
                            // isLoaded false.
                            when (name.lowercase(Locale.getDefault())) {
                                "name"          -> dictionary.name = value
                                "id"            -> dictionary.id   = value
                                "lang"          -> dictionary.lang = value
                                "author"        -> dictionary.author = value
                                "description"   -> dictionary.description = value
                                "date"          -> dictionary.currentVersion = value.toInt()
                                "encrypt"       -> dictionary.isEncrypted = true
                                "algorithm"     -> dictionary.algorithm = value.toInt()
                                "lang_code"     -> dictionary.langCode = value
                            }
                        }

                    }
                    // isLoaded is set last, so a failed read is retried on the next call.
                    dictionary.hasImages = helper.hasColumn(dictionaryTable, "Images")
                    dictionary.isLoaded = true
                    result = true
                }
            }
        } catch (e: Exception) {
            AppLog.errorWithException("load dictionary:${e.message}", e)
        }
        return result
    }

    /**
     * Points the dictionary at a new file. If it is already loaded, ensureLoaded returns true
     * without reading the new file.
     */
    fun reloadFrom(dictionary: Dictionary, path: String): Boolean {
        dictionary.dbName  = path
        return ensureLoaded(dictionary)
    }

    companion object {
        /**
         * One list held by the companion and shared by all instances, which both lookups scan in
         * order.
         */
        var dictionaries: MutableList<Dictionary> = Vector()

        /**
         * Returns the first dictionary whose id equals id, or null.
         */
        fun findById(id: String): Dictionary? {
            for (i in 0 until dictionaries.size) {
                if (dictionaries[i].id == id) {
                    return dictionaries[i]
                }
            }
            return null
        }

        /**
         * Matches on exact dbName string equality, so a dictionary with a null dbName is never
         * returned.
         */
        fun findByPath(path: String): Dictionary? {
            for (dic in dictionaries) {
                if (path == dic.dbName) {
                    return dic
                }
            }
            return null
        }
    }

}
