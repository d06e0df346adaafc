/*
 * Dictionary module metadata: isLocal needs a non-empty dbName, isPublic turns true whenever
 * isLocal does, and hasUpdate needs isOnline plus a nonzero currentVersion below onlineVersion.
 */
package com.cz.bible2.model.entity

class Dictionary {
    var id = ""
    var name = ""
    var author = ""
    var description = ""
    var size = ""
    var lang = ""
    var langCode = ""
    var dbName: String? = null
    var isDeleted = false
    var isLoaded = false
    var isEncrypted = false
    var algorithm = 0
    var timestamp = 0
    var remark = ""
    var isOnline = false
    var currentVersion = 0
    var onlineVersion = 0
    var hasImages = false
    val isLocal: Boolean
        get() = dbName != null && dbName!!.isNotEmpty()

    var isPublic = false
        get() = field || isLocal

    fun hasUpdate(): Boolean {
        return isOnline && currentVersion != 0 && currentVersion < onlineVersion
    }
}
