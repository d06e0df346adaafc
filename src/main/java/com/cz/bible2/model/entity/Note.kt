/*
 * Holds one note tied to a Bible book, chapter and verses, and derives two text forms from its
 * content. One is a plain text with all whitespace removed, the other a share text that puts the
 * title and short verse reference before the content.
 */
package com.cz.bible2.model.entity

import android.text.TextUtils
import app.util.HtmlUtils
import java.util.Date

/**
 * 笔记
 */
class Note {
    var id: String  =""

    /**
     * 版本
     */
    var bibleName: String? = ""
    /**
     * 笔记标题
     */
    var title: String = ""
    /**
     * 书籍id
     */
    var bookId = 0
    /**
     * 第几章
     */
    var chapterId = 0
    /**
     * 经文。用于标记某章中第几节到第几节，如创世记第一章中19~21节记作19,20,21
     */
    var verses = ""
    /**
     * 简短的章节表示。如创世记第1章18~21节记作创1:18-21
     */
    var shortVerses = ""
    /**
     * 经文内容。
     */
    var verseContent = ""
    /**
     * 笔记内容。
     */
    var content: String? = null
    /**
     * 创建时间
     */
    var createTime: Date? = null
    /**
     * 修改时间
     */
    var modifyTime: Date? = null
    /**
     * 上传日期
     */
    var uploadTime = 0
    /**
     * 是否被删除
     */
    var isDeleted = false

    /**
     * 标签
     */
    var tag: String = ""

    /**
     * 是否选中
     */
    var isChecked = false

    /**
     * Reading this throws if content is null. Newlines, spaces, tabs and carriage returns are all
     * stripped after the HTML conversion, so words in the result run together.
     */
    val plainText: String
        /**
         * 纯文本。将html转为文本后去除换行、空格、制表符和回车
         */
        get() = HtmlUtils.htmlToPlainText(content!!).replace("\n", "").replace(" ", "").replace("\t", "").replace("\r", "")

    val shareText: String
        /**
         * 分享文本，包括标题，经文，内容（纯文本）
         */
        get() {
            val sb = StringBuilder()
            // An empty title or short reference is skipped, so no blank line is written for it.
            if (!TextUtils.isEmpty(title)) {
                sb.append(title).append("\n")
            }
            if (!TextUtils.isEmpty(shortVerses)) {
                sb.append(shortVerses).append("\n")
            }
            var isHtmlContent = false
            // This throws if content is null. Content counts as HTML only when it contains "<p>"
            // or "<br"; any other content is appended unchanged. For example, title "A",
            // shortVerses "创1:18" and content "hi" give "A\n创1:18\nhi".
            if (content!!.contains("<p>") || content!!.contains("<br")) {
                isHtmlContent = true
            }
            return sb.append(if (isHtmlContent) HtmlUtils.htmlToPlainText(content!!) else content).toString()
        }
}
