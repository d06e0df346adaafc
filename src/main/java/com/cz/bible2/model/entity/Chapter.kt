/*
 * Builds the HTML page for one chapter. getContent renders one bible and caches the body per bible
 * name in contents. getCompareContent lists every shown bible verse by verse. Both load verses
 * through a BibleLoader into the shared verses and titles lists, then pass the body to createHtml.
 * createHtml adds theme CSS, color classes, optional back/next links and a footer.
 */
package com.cz.bible2.model.entity

import android.text.TextUtils
import app.util2.AppSettings
import app.util2.ReaderTheme
import app.util2.ThemeColors
import app.sync.BibleLoader
import app.util.SharedPrefsHelper
import java.util.HashMap
import java.util.Vector

class Chapter {
    var id: Int = 0
    var bookId: Int = 0
    val verses: MutableList<Verse>
    val titles: MutableList<Verse>

    private val bibleRepository = BibleLoader()

    /**
     * Rendered bodies keyed by bible name; a cached body is reused even after settings such as
     * AppSettings.UseListMode change, until removeContent or clearContents drops it.
     */
    var contents: MutableMap<String, String> = HashMap()
    /**
     * isVerseLoaded checks this list so loadVerses is skipped for a name already listed; this
     * class never adds to it.
     */
    val loadedBibles: MutableList<String> = Vector()

    init {
        verses = Vector()
        titles = Vector()
    }

    companion object {

        // Turns Strong's number markup into clickable code links
        private fun sortStrong(content: String): String {
            // Order matters: the combined <Q>…<WH…><q> and <Q>…<WG…><q> forms are rewritten before
            // the bare <WH…>/<WG…> rules. Otherwise the code link would end up inside the rt
            // gloss. Lazy groups take the shortest span, so <Q>ab<WH12><q> becomes a ruby whose
            // link is H12 and whose rt is ab.
            return content.replace("<Q>(.*?)<WH(.*?)><q>".toRegex(), "<ruby><a title=\"H$2\" href=\"#d\" class=\"code\"> H$2 </a><rt>$1</rt></ruby>")
                    .replace("<Q>(.*?)<WG(.*?)><q>".toRegex(), "<ruby><a title=\"G$2\" href=\"#d\" class=\"code\"> G$2 </a><rt>$1</rt></ruby>")

                    .replace("<Q>(.*?)<q>".toRegex(), "<ruby> <rt>$1</rt></ruby>")
                    .replace("<WH(.*?)>".toRegex(), "<a title=\"H$1\" href=\"#d\" class=\"code\"> H$1 </a>")
                    .replace("<WG(.*?)>".toRegex(), "<a title=\"G$1\" href=\"#d\" class=\"code\"> G$1 </a>")
                    .replace("<WT([a-zA-Z0-9\\-]+)([^>]*)>".toRegex(), "<a title=\"$1\" href=\"#d\" class=\"code\"> $1 </a>")
                    .replace("<WTG(.*?)>".toRegex(), "（<a title=\"G$1\" href=\"#d\" class=\"code\"> G$1 </a>）")
                    .replace("<WTH(.*?)>".toRegex(), "（<a title=\"H$1\" href=\"#d\" class=\"code\"> H$1 </a>）")

        }

        /**
         * A bookId of zero or less counts as book 1. Going back from chapter 1 moves to the last
         * chapter of the previous book, and book 1 wraps to book 66. So (5, 3) gives (5, 2), and
         * (1, 1) gives book 66 at its chapterCount. The call throws if Book.getBook returns null.
         */
        fun getBackChapter(bookId: Int, chapterId: Int): Chapter {
            var chapterId = chapterId
            var bookId = bookId
            if (bookId <= 0) bookId = 1
            chapterId--
            if (chapterId <= 0) {
                if (bookId == 1)
                    bookId = 66
                else
                    bookId--
                chapterId = Book.getBook(bookId)!!.chapterCount

            }
            return Book.getBook(bookId)!!.getChapter(chapterId)
        }

        /**
         * Compares against the current book's chapterCount before switching books, so the last
         * chapter of book 3 gives (4, 1) and book 66's last chapter wraps to (1, 1).
         */
        fun getNextChapter(bookId: Int, chapterId: Int): Chapter {
            var bookId = bookId
            var chapterId = chapterId
            if (bookId <= 0) bookId = 1
            chapterId++
            if (chapterId > Book.getBook(bookId)!!.chapterCount) {
                chapterId = 1
                if (bookId >= 66)
                    bookId = 1
                else
                    bookId++
            }
            return Book.getBook(bookId)!!.getChapter(chapterId)
        }
    }

    /**
     * language is spliced raw into the html tag, so callers pass a leading space, as in "
     * lang='zh-CN'".
     */
    private fun createHtml(
        title: String,
        language: String,
        content: String,
        haveBackNext: Boolean,
        isRTL: Boolean,
        isStrong: Boolean,
        showStrong: Boolean,
        bibleCss: String
    ): String {
        var css = ReaderTheme.buildCss()
        if (!showStrong) {
            // Links stay in the markup; hiding appends display:none to the existing rule, so
            // a.code{color:red;} becomes a.code{color:red; display:none;}.
            css = css.replace("a.code\\{(.*?)\\}".toRegex(), "a.code{$1 display:none;}")
        }
        val sb = StringBuilder("<style type=\"text/css\">")

        var size = ThemeColors.compareColors.size
        for (i in 0 until size) {
            // For an opaque ARGB int, %06x prints eight hex digits and substring(2) drops the
            // alpha: 0xFF336699 gives ff336699, then 336699.
            sb.append(String.format(".compare%d {color:#%s; }", i, String.format("%06x", ThemeColors.compareColors[i]).substring(2)))
        }
        size = ThemeColors.goldenwordsColors.size

        for (i in 0 until size) {
            val color = if (AppSettings.GoldenwordsColorType == 0) "color" else "background-color"
            sb.append(String.format(".g%d {%s:#%s; }", i, color, String.format("%06x", ThemeColors.goldenwordsColors[i]).substring(2)))
        }

        if (AppSettings.SelectColorEnabled) {
            // Renames the theme's .selected rule so the selectColor rule appended next is the one
            // that applies.
            css = css.replace(".selected", ".selected0")
            sb.append(String.format(".selected {color:#%s; }", String.format("%06x", ThemeColors.selectColor).substring(2)))
        }

        if (bibleCss.length > 0) {
            sb.append(bibleCss)
        }
        sb.append("</style>")

        var prevNext = ""
        if (haveBackNext) {
            prevNext = "<center>" +
                    "<span onclick='backChapter()'>上一章</span> " +
                    " <span onclick='nextChapter()'>下一章</span>" +
                    "</center>"
        }
        var footer: String
        var content = if (Verse.keyWords != null) replaceKeywords(content, Verse.keyWords!!) else content

        if (AppSettings.ConvertEnabled) {
            // The else branch moves the full-width space out of the add span, so only the
            // character after it is styled.
            content = content.replace("　神", "上帝")
        } else {
            content = content.replace("<span class=\"add\">　神</span>", "　<span class=\"add\">神</span>")
        }
        footer = if (AppSettings.HtmlBottomEnabled)
            "<a id='showSettings'>设置</a>" +
                    "<a id='share'>分享</a>"
        else
            ""
        if (isStrong) {
            // The label reflects the current showStrong; the link follows the settings and share
            // links, or stands alone when the bottom bar is off.
            val strongLink = "<a id='showStrong'>" + (if (showStrong) "隐藏编码" else "显示编码") + "</a>"
            footer = if (TextUtils.isEmpty(footer)) strongLink else footer + strongLink
        }
        if (!TextUtils.isEmpty(footer)) {
            footer = String.format("<footer id='footer' class='space'>%s</footer>", footer)
        }

        val body = "<!DOCTYPE html>" +
                "<html" + (if (isRTL) " dir='rtl'" else "") + language + ">" +
                "<head>" +
                "<meta content='width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=0' name='viewport'/>" +
                "<link rel='stylesheet' href='file:///android_asset/iconfont/iconfont.css'>" +
                css +
                sb.toString() +
                ReaderTheme.themeName +
                "</head>" +
                "<body>" +
                "<div id='content'>" +
                "<span id='title' class='chapter' hidden>" + title + "</span>" +
                content +
                "</div>" +
                prevNext +
                "<br><br>" +
                footer +
                "<br>" +
                "</body>" +
                "</html>"
        if (isStrong)
            // Runs over the whole page, CSS included, not just the chapter content.
            return sortStrong(body)
        else return body
    }

    // Highlights every non-empty keyword in the search color
    private fun replaceKeywords(content: String, keyWords: Array<String>): String {
        // Keywords are replaced in array order, each at every occurrence, and empty entries are
        // skipped. With searchColor 0xFFFF0000, every match is wrapped as <font
        // color='#ff0000'><b>…</b></font>.
        if (keyWords.isEmpty()) {
            return content
        }
        val color = String.format("%06x", ThemeColors.searchColor).substring(2)
        var result = content
        for (i in keyWords.indices) {
            if (!TextUtils.isEmpty(keyWords[i])) {
                result = result.replace(keyWords[i], String.format("<font color='#%s'><b>%s</b></font>", color, keyWords[i]))
            }
        }
        return result
    }

    fun findTitle(verseId: Int): Verse? {
        for (v in titles) {
            if (v.verseId == verseId) return v
        }
        return null
    }

    fun findVerse(verseId: Int): Verse? {
        for (v in verses) {
            if (v.verseId == verseId) return v
        }
        return null
    }

    @JvmOverloads
    fun getCompareContent(showExtend: Boolean = false): String {
        var strong = false
        // Only bibles with isShow count. Verses are loaded once per name, and strong is set if any
        // shown bible is a Strong's bible.
        for (bi in BibleLoader.bibleInfos) {
            if (bi.isShow) {
                bibleRepository.loadBibleInfo(bi)
                if (!isVerseLoaded(bi.name)) {
                    bibleRepository.loadVerses(bi, this)
                }
                if (bi.isStrong) strong = true
            }
        }

        val sb = StringBuilder()
        for (i in verses.indices) {
            val v = verses[i]
            val verseTitle = findTitle(v.verseId)
            if (verseTitle != null) sb.append(verseTitle.titleContent)

            // The pv class encodes book, chapter and verse, for example pv1_3_16; with
            // HideTopBottomEnabled a bare <p> is used.
            if (AppSettings.HideTopBottomEnabled)
                sb.append("<p>")
            else
                sb.append(String.format("<p class='pv%d_%d_%d'>", this.bookId, this.id, v.verseId))
            sb.append(v.getHtmlContent())
            sb.append("</p>")

        }
        val content = String.format("<div id='c%d.%d' class='chapter'>%s</div>", this.bookId, this.id, sb.toString())
        val book = Book.getBook(this.bookId)
        // Always zh-CN, left-to-right, with no bible CSS and showStrong false, so the codes are
        // present but hidden by CSS; this result is not cached.
        return createHtml(book!!.name + " " + this.id, " lang='zh-CN'", content, showExtend, false, strong, false, "")
    }

    @JvmOverloads
    fun getContent(bible: BibleInfo, showExtend: Boolean = false): String {
        bibleRepository.loadBibleInfo(bible)

        var content: String
        if (!contents.containsKey(bible.name)) {
            if (!isVerseLoaded(bible.name)) {
                bibleRepository.loadVerses(bible, this)
            }
            // The whole-chapter text is used when the bible has paragraphs and list mode is off,
            // or whenever the bible is named 拼音. Otherwise verses are joined one by one with
            // titles for this bible.
            if (bible.hasParagraph() && (!AppSettings.UseListMode || "拼音" == bible.name)) {
                content = bibleRepository.loadChapterText(bible, this)
            } else {
                val sb = StringBuilder()
                for (i in verses.indices) {
                    val v = verses[i]
                    val verseTitle = findTitle(v.verseId)
                    if (verseTitle != null) sb.append(verseTitle.getHtmlTitle(bible.name))
                    sb.append(v.getHtmlContent(bible.name))
                }
                content = String.format("<div id='c%d.%d' class='chapter'>%s</div>", this.bookId, this.id, sb.toString())
            }

            contents[bible.name] = content
        } else {
            content = contents[bible.name]!!
        }

        // This check runs after caching: a missing book returns a placeholder, but contents keeps
        // the built body.
        if (Book.getBook(bible, this.bookId, true) == null) {
            content = String.format("<div id='c%d.%d' class='chapter'>译本【%s】本卷无内容</div>", this.bookId, this.id, bible.name)
        }

        val str_hide = SharedPrefsHelper.readString("Inner", "HideStrong", "")
        // HideStrong holds bracketed bible names, so "[A][B]" hides the codes for bibles named A
        // and B.
        val showStrong = !str_hide.contains("[" + bible.name + "]")

        val book = Book.getBook(bible, this.bookId)

        return createHtml(
            book!!.name + " " + this.id,
            if (TextUtils.isEmpty(bible.langCode)) " lang='zh-CN'" else " lang='" + bible.langCode + "'",
            content,
            showExtend,
            bible.isRightToLeft,
            bible.isStrong,
            showStrong,
            bible.css
        )
    }

    /**
     * Only the cached HTML is dropped; the names in loadedBibles remain, so the next getContent
     * rebuilds the page without calling loadVerses.
     */
    fun removeContent(bi: BibleInfo) {
        if (contents.containsKey(bi.name)) {
            contents.remove(bi.name)
        }
    }

    fun clearContents() {
        contents.clear()
    }

    fun isVerseLoaded(bibleName: String): Boolean {
        return loadedBibles.contains(bibleName)
    }
}
