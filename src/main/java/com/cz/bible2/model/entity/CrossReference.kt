/*
 * Cross-reference module metadata with a shared registry in the companion's all list, which the
 * lookups scan in order. Local and public status come from dbName, update status from the two
 * version numbers, and disabled status from a saved setting.
 */
package com.cz.bible2.model.entity

import android.text.TextUtils
import app.util.SharedPrefsHelper
import java.util.Vector

class CrossReference {
    var id: String = ""
    var name: String = ""
    var author: String = ""
    var description: String  = ""
    var size: String  = ""
    var lang: String  = ""
    var langCode: String  = ""
    var remark: String  = ""
    var dbName: String? = null
    var isHide = false
    var isAfterKey = false
    var targetBibleId: String? = null
    var isEncrypted = false
    var algorithm = 0
    var timestamp = 0
    var isOnline = false
    var isDeleted = false
    var currentVersion = 0
    var onlineVersion = 0
    /**
     * TextUtils.isEmpty counts null as empty, so a null or empty dbName means not local.
     */
    val isLocal: Boolean
        get() = !TextUtils.isEmpty(dbName)

    /**
     * Reads as true whenever the module is local, even if false was stored.
     */
    var isPublic = false
        get() = field || !TextUtils.isEmpty(dbName)

    /**
     * For example, current 2 and online 3 gives true, while current 0 gives false whatever
     * onlineVersion is.
     */
    fun hasUpdate(): Boolean {
        return isOnline && currentVersion != 0 && currentVersion < onlineVersion
    }

    class ReferenceItem {
        var bookId = 0
        var chapterId = 0
        var beginVerseId = 0
        var endVerseId = 0
        var reference: String = ""
        var key: String = ""
        var text: String? = null
    }

    companion object {
        /**
         * Shared by every instance; findById and findByPath return the first match, or null.
         */
        var all: MutableList<CrossReference> = Vector()

        // 对校本根据Id找到对校本
        fun findById(id: String): CrossReference? {
            var result: CrossReference? = null
            for (item in all) {
                if (item.id == id) {
                    result = item
                    break
                }
            }
            return result
        }

        // 对校本根据db名找到
        fun findByPath(path: String): CrossReference? {
            var result: CrossReference? = null
            for (item in all) {
                if (path == item.dbName) {
                    result = item
                    break
                }
            }
            return result
        }

        // Disabled ids are stored in one setting, each wrapped as "<id>"
        fun isDisabled(id: String?): Boolean {
            val disabledCrossReferences: String =
                SharedPrefsHelper.readString(
                    "Settings",
                    "DisabledReference",
                    ""
                )
            // For id "12" the search text is "<12>", so the brackets keep id "1" from matching
            // inside it; a null id searches for "<null>".
            val newItem = String.format("<%s>", id)
            return disabledCrossReferences.contains(newItem)
        }
    }
}
