/*
 * Holds metadata for one bible edition and derives some values from it: setting name also sets
 * displayName, abbreviation falls back to displayName when empty, and isLocal, isPublic and
 * hasUpdate combine dbName, state and the version fields.
 */
package com.cz.bible2.model.entity

import android.text.TextUtils

class BibleInfo {
    var name: String = ""
        set(value) {
            field = value
            // Every ".db" is removed, so "kjv.db" gives the display name "kjv".
            displayName = value.replace(".db", "")
        }
        get

    var id: String = ""
    var displayName: String = ""

    var abbreviation: String = ""
        get() = if (field.isEmpty()) displayName else field
    var hasParagraph: Boolean = false

    fun hasParagraph(): Boolean = hasParagraph

    var hasTitles: Boolean = false

    fun hasTitles(): Boolean = hasTitles

    var language: String = ""
    var langCode: String = ""
    var css: String = ""
    var order: Int = 9 //定义默认值为9
    var remark: String = ""
    var supportedVer: Int = 0
    var currentVersion: Int = 0
    var onlineVersion: Int = 0

    fun hasUpdate(): Boolean {
        // Only local editions can report an update, e.g. current 2 and online 3 gives true.
        return isLocal() && (currentVersion < onlineVersion)
    }

    var timestamp: Int = 0
    var algorithm: Int = 0
    var soundId: Int = 0
    var isRightToLeft: Boolean = false
    var isExternalReferenceDisabled: Boolean = false
    var isStrong: Boolean = false
    var isDeleted: Boolean = false
    var isShow: Boolean = false

    var dbName: String? = null

    private var isPublic: Boolean = false

    fun isPublic(): Boolean {
        return isPublic || isLocal()
    }

    fun setPublic(isPublic: Boolean) {
        this.isPublic = isPublic
    }

    fun isLocal(): Boolean {
        // A null state still counts as local; only an explicit false with a non-empty dbName does
        // not.
        return !TextUtils.isEmpty(dbName) && state != false
    }

    var state: Boolean? = null
    var books: MutableList<BookBase>? = null
}
