/*
 * Holds metadata for one item that is stored locally under dbName or listed online, with version
 * numbers that hasUpdate compares.
 */
package com.cz.bible2.model.entity

class Comment {
    var id: String = ""
    var name: String = ""
    var author: String = ""
    var description: String = ""
    var size: String = ""
    var currentVersion: Int = 0
    var onlineVersion: Int = 0
    var lang: String = ""
    var langCode: String = ""
    var remark: String = ""

    var timestamp: Int = 0
    var algorithm: Int = 0 //算法

    var isEncrypted: Boolean = false
    var isDeleted: Boolean = false

    var isOnline: Boolean = false
    var isPublic: Boolean = false
        get() = field || isLocal
    var dbName: String? = null
    var isHide: Boolean = false
    var isLoaded: Boolean = false
    var hasImages: Boolean = false

    fun hasUpdate(): Boolean {
        // Needs a known local version: current 3 with online 5 gives true, while current 0 never
        // does.
        return isOnline && currentVersion != 0 && currentVersion < onlineVersion
    }

    val isLocal: Boolean
        get() = dbName != null && dbName!!.length > 0
}
