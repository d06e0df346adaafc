/*
 * Mutable description of a content item that tracks a local and an online database version. A
 * non-empty dbName makes it local, and a local item always counts as public.
 */
package com.cz.bible2.model.entity

class Spiritual {
    var id = ""
    var name = ""
    var author = ""
    var description = ""
    var timestamp = 0
    var size = ""
    var dbName: String? = null
    var currentVersion = 0  // 当前数据库版本
    var onlineVersion = 0   // 线上数据库版本
    var lang = ""
    var langCode = ""
    var hasImages = false
    var isOnline = false
    var isPublic = false
        get() = field || isLocal
    var isEncrypted = false
    var algorithm = 0
    var isHide = false
    var isLoaded = false    // 是否导入
    var isDeleted = false
    var remark = ""  // [注]

    /**
     * True only for online items whose known local version is older. For example, 3 against 5
     * gives true, but 0 against 5 gives false.
     */
    fun hasUpdate(): Boolean {
        if (isOnline) {
            val ver = currentVersion
            if (ver != 0 && ver < onlineVersion) {
                return true
            }
        }
        return false
    }

    val isLocal: Boolean  // 是否本地资源
    get() {
        return dbName != null && dbName!!.length > 0
    }
}
