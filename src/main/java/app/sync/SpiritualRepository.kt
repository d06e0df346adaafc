/*
 * Keeps a shared list of devotional books and reads each book's metadata and daily entries from
 * its own database through DatabaseHelper. loadMetadata fills the encryption, algorithm, image and
 * id fields of a Spiritual from the metadata table, and loadDevotionHtml depends on those fields,
 * so it calls loadMetadata itself before querying. Day content is decrypted if needed, its images
 * are written into a per-book cache folder, and image references in the HTML are rewritten to
 * those files. The companion holds the book list and the stored last-used id, and serves lookups
 * against them.
 */
package app.sync

import android.os.Environment
import android.text.TextUtils
import app.database.DatabaseHelper
import database.SqlHelper
import app.util.AppLog
import app.util.FileUtils
import app.util2.CryptoUtil
import com.cz.bible2.App
import com.cz.bible2.model.entity.Spiritual
import java.io.File
import java.util.Locale
import java.util.Vector
import app.preference.Preference

/**
 * 灵修书籍管理Repository
 * 负责灵修书籍的加载、管理和内容获取
 */
class SpiritualRepository  : SafeApiCall(){
    private val contentTable: String = "DailyDevotion"
    private val metadataTable: String = "metadata"
    private val imagesTable: String = "Images"

    companion object {
        /**
         * historySpiritualId is a delegated property backed by this Preference under key
         * "HistorySpiritualId", defaulting to an empty string.
         */
        private val historySpiritualIdPref = Preference("HistorySpiritualId", "")
        var historySpiritualId: String by historySpiritualIdPref


        /**
         * Resolves the stored id against spiritualList and falls back to the first book; returns
         * null only when the list is empty or nothing matches and the list is empty.
         */
        fun getCurrentSpiritual():Spiritual?{
            val defaultSpiritual = historySpiritualId
            var spiritual = findById(defaultSpiritual)
            if (spiritual == null && spiritualList.size > 0) {
                spiritual = spiritualList[0]
            }
            return spiritual
        }


        /**
         * Linear scan in list order, so with duplicate ids the first entry wins; an unmatched id
         * returns null.
         */
        fun findById(id: String): Spiritual? {
            for (index in 0 until spiritualList.size) {
                if (spiritualList[index].id == id) {
                    return spiritualList[index]
                }
            }
            return null
        }

        fun findByDbName(path: String): Spiritual? {
            for (spiritual in spiritualList) {
                if (path == spiritual.dbName) {
                    return spiritual
                }
            }
            return null
        }

        /**
         * Shared by every lookup in the companion; Vector synchronizes single calls, but a whole
         * scan is not atomic.
         */
        var spiritualList : MutableList<Spiritual> = Vector()

        /**
         * Known titles map through codesByTitle, e.g. "活水" gives "D7"; any other title is
         * prefixed, so "Foo" gives "DFoo".
         */
        fun getCodeByName(name: String): String {
            if (codesByTitle.containsKey(name)) {
                return codesByTitle[name]!!
            }
            return "D$name"
        }


        // 书名到代码的映射
        private val codesByTitle = mapOf(
            "荒漠甘泉" to "D4",
            "灵命日粮" to "D5",
            "花香满径" to "D6",
            "活水" to "D7",
            "竭诚为主" to "D8",
            "日用的饮食" to "D13",
            "静夜亮光" to "D9",
            "生命隽语" to "D12",
            "每日天粮" to "D15",
            "清晨甘露" to "D16",
            "每日甘泉" to "D17",
            "灵修日课" to "D18",
            "默想圣经人物" to "D19",
            "伟大心灵的祷告" to "D20",
            "旷野的筵席" to "D21",
            "说地谈天" to "D22"
        )
    }




    /**
     * Load devotion content
     */
    fun loadDevotionHtml(spiritual: Spiritual, month: Int, day: Int): String {
        // Ensure metadata loaded
        loadMetadata(spiritual)
        
        // Metadata is re-read on every call. If several rows match the day, html keeps the last
        // decrypted row while images concatenates the image column of every row.
        var html = ""
        var images = ""
        
        try {
            val helper = DatabaseHelper.getInstance(spiritual.dbName!!)
            helper.use {
                // Column index 1 exists only when the Images column is selected, which is why the
                // later getString(1) is guarded by the same flag.
                val select = if (spiritual.hasImages) {
                    SqlHelper.select(this, contentTable, "content", "Images")
                } else {
                    SqlHelper.select(this, contentTable, "content")
                }

                select.whereSimple("month=$month and day=$day")
                    .exec {
                    while (moveToNext()) {
                        html = getString(0)
                        
                        if (spiritual.isEncrypted) {
                            val cryptoUtil = CryptoUtil(App.context)
                            // Choose decryption method based on algorithm type
                            html = if (spiritual.algorithm == 1) {
                                cryptoUtil.decryptAes(html)
                            } else {
                                cryptoUtil.decryptDesString(html)
                            }
                        }
                        
                        if (spiritual.hasImages) {
                            images += getString(1)
                        }
                    }
                }
            }

            // Extract images
            if (images.isNotEmpty()) {
                val imageDir = getImageDir(spiritual)
                
                // Create image directory
                val dir = File(imageDir)
                if (!dir.exists()) {
                    dir.mkdirs()
                }
                
                // Query image data
                var imageName = images.split(";")
                var imageList = ""
                for (name in imageName) {
                    if (!TextUtils.isEmpty(name)) {
                        imageList += String.format("'%s',",name)
                    }
                }
                imageList = imageList.substring(0, imageList.length - 1)

                helper.use {
                    val imageCursor = SqlHelper.select(this, imagesTable, "FileName","Data")
                        .whereSimple("FileName in ($imageList)")

                    imageCursor.exec {
                        while (moveToNext()) {
                            val fileName = getString(0)
                            val outputPath = imageDir + File.separator + fileName
                            // Rows whose FileName resolves outside the image folder, such as
                            // "../x.png", are skipped and neither written nor substituted.
                            if (!isInsideDir(dir, File(outputPath))) {
                                continue
                            }
                            val imageData = getBlob(1)
                            
                            // Save image file
                            FileUtils.saveBytes(imageData, imageDir + File.separator + fileName)
                            
                            val oldSrc = String.format("src=\"%s\"", fileName)
                            val newSrc = String.format("src=\"file://%s\"", outputPath)
                            html = html.replace(oldSrc, newSrc)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Any failure is only logged; html keeps whatever was assigned before the error.
            AppLog.errorWithException("get spiritual:", e)
        }
        
        // Empty content, from no matching row or an early failure, is replaced by a fixed
        // placeholder message.
        if (html.isEmpty()) {
            html = "无相关资料"
        }
        
        // Apply CSS class
        html = "<div class='spiritual'>$html</div>"
        
        return html
    }



    /**
     * Canonical paths resolve ".." and links; appending the separator stops a sibling such as
     * "/images/lx/Book2" from matching the base "/images/lx/Book".
     */
    private fun isInsideDir(base: File, target: File): Boolean {
        val basePath = base.canonicalPath + File.separator
        return target.canonicalPath.startsWith(basePath)
    }

    /**
     * Uses the external cache when storage is mounted, otherwise the internal cache, and returns
     * "<cache>/images/lx/<book name>".
     */
    fun getImageDir(spiritual: Spiritual): String {
        val imageDir: String

        if (Environment.getExternalStorageState() ==
            Environment.MEDIA_MOUNTED) {
            imageDir = App.context.externalCacheDir!!.absolutePath + "/images"
        } else {
            imageDir = App.context.cacheDir.absolutePath + "/images"
        }
        return imageDir + File.separator + "lx" + File.separator + spiritual.name
    }



    /**
     * 加载灵修书籍的元数据
     * @param spiritual 灵修书籍对象
     * @return 是否成功加载
     */
    fun loadMetadata(spiritual: Spiritual): Boolean {
        // A missing or empty path returns false without opening any database.
        if (spiritual.dbName == null || spiritual.dbName!!.isEmpty()) {
            return false
        }

        var result = false
        val helper = DatabaseHelper.getInstance(spiritual.dbName!!)

        try {
            helper.use {
                // Both tables must exist; otherwise nothing is changed and the result stays false.
                if (helper.hasTable(contentTable) && helper.hasTable(metadataTable)) {
                    // Load metadata table content
                    SqlHelper.select(this, metadataTable, "name","value").exec {
                        while (moveToNext()) {
                            val muName = getString(0)
                            val name = getString(1)

                            // Keys match case-insensitively and unknown keys are ignored.
                            // "encrypt" sets the flag whatever its value. A non-numeric
                            // "algorithm" or "date" throws, which the catch below logs, leaving
                            // fields set so far in place and isLoaded false.
                            when (muName.lowercase(Locale.getDefault())) {
                                "name" -> spiritual.name = name
                                "id" -> spiritual.id = name
                                "lang" -> spiritual.lang = name
                                "lang_code" -> spiritual.langCode = name
                                "author" -> spiritual.author = name
                                "encrypt" -> spiritual.isEncrypted = true
                                "description" -> spiritual.description = name
                                "algorithm" -> spiritual.algorithm = name.toInt()
                                "date" -> spiritual.currentVersion = name.toInt()
                            }

                        }
                    }
                    // 检查是否有图片
                    spiritual.hasImages = helper.hasColumn(contentTable, "Images")

                    // 若ID为空，使用名称生成ID
                    if (spiritual.id.isEmpty()) {
                        // Falls back to a code derived from the name when the metadata has no id
                        // row.
                        spiritual.id = getCodeByName(spiritual.name)
                    }

                    // Set only after every row is read and the image and id checks have run.
                    spiritual.isLoaded = true
                    result = true
                }
            }
        } catch (e: Exception) {
            AppLog.error("load spiritual:" + e.message)
        }

        return result
    }

    /**
     * 从数据库文件加载灵修书籍
     * @param spiritual 灵修书籍对象
     * @param dbName 数据库文件路径
     * @return 是否成功加载
     */
    fun loadFromDb(spiritual: Spiritual, dbName: String): Boolean {
        // The path is stored even if loading fails, so a later loadMetadata or loadDevotionHtml
        // call retries it.
        spiritual.dbName = dbName
        return loadMetadata(spiritual)
    }

}
