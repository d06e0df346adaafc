package com.cz.bible2.model.entity

import app.util2.ThemeColors

data class Goldenwords (
        var id: Int = 0, // 数据id
        var bookId: Int = 0, // 书id
        var chapterId: Int = 0, // 章id
        var verseId: Int = 0, // 节ID
        var groupIndex: Int = 0, // 收藏分组
        var isDeleted: Boolean = false,
        var modifyTimestamp: Int = 0,
        var uploadTimestamp: Int = 0
) {
    /**
     * Declared in the body, so tag and isChecked are left out of equals, hashCode and copy.
     */
    var tag = ""
    // Setting the flag also marks the associated verse
    var isChecked: Boolean = false
        set(value) {
            toVerse().isChecked = value
            field = value
        }
    private var verse: Verse? = null

    // Falls back to a fixed color when the group has no palette entry
    val backgroundColor: Int
        get() = if (groupIndex < ThemeColors.goldenwordsColors.size)
            /**
             * groupIndex must not be negative; only the upper bound is checked.
             */
            ThemeColors.goldenwordsColors[groupIndex]
        else -2785273

    override fun toString(): String {
        return "Goldenwords(id=$id, bookId=$bookId, chapterId=$chapterId, verseId=$verseId, groupIndex=$groupIndex, isDeleted=$isDeleted, modifyTimestamp=$modifyTimestamp, uploadTimestamp=$uploadTimestamp)"
    }

    /**
     * Builds the Verse on the first call and returns that same instance afterwards, so ids changed
     * later are not copied into it.
     */
    fun toVerse(): Verse {
        if (verse == null) {
            verse = Verse()
            verse!!.verseId = verseId
            verse!!.bookId = bookId
            verse!!.chapterId = chapterId
        }
        return verse!!
    }
}
