/*
 * Records a visited book, chapter and verse for display.
 */
package com.cz.bible2.model.entity

class History (
        val bookId: Int, // 书id
        val chapterId: Int, // 章id
        var verseId: Int // 节ID
) {
    var time = ""
    var tag: String? = null

    /**
     * Book id 1 reads Book.all[0]; verse 0 omits the ":verse" suffix.
     */
    val title: String
        get() = Book.all[bookId - 1].name +
                ' '.toString() + chapterId.toString() +
                if (verseId == 0) "" else ":$verseId"
}
