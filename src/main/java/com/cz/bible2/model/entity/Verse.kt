/*
 * Holds one verse's text in several translations and renders it as plain text, speech text, HTML
 * or share text. Text is stored per translation name in a lazily created map. Most renderers walk
 * BibleLoader.bibleInfos in order and include only entries whose isShow is set, so the output
 * follows that list's order. Bible names are prefixed when ShowBibleName is on and two or more
 * translations are shown. The companion parses reference strings into Verse lists through
 * BibleLoader.getChapterVerses, and it builds share text from the share-format templates in
 * AppSettings.
 */
package com.cz.bible2.model.entity

import android.text.TextUtils
import com.cz.bible2.App
import app.sync.BibleLoader
import app.util2.AppSettings
import app.util2.ThemeColors
import app.util.AppLog
import app.util.HtmlUtils
import java.util.Vector
import java.util.regex.Pattern

class Verse {

    /**
     * Keyed by translation name; stays null until the first setContent call, and the readers treat
     * null as having no text.
     */
    private var contents: HashMap<String, String>? = null

    fun setContent(name: String, content: String) {
        if (contents == null) contents = HashMap()
        contents!![name] = content
    }

    /**
     * Returns "" for a null name, a missing map or an unknown name, so callers can test emptiness
     * without a null check.
     */
    fun getContent(name: String?): String? {
        if (contents != null && name != null) {
            val content = contents!![name]
            if (content != null) return content
        }
        return ""
    }

    /**
     * Builds one line per shown translation that has text. The trailing character is cut at the
     * end, so two shown entries "a" and "b" give "a\nb".
     */
    fun getContent(): String {
        if (contents == null) return ""
        // Counts shown translations first, because the name prefix depends on the total and not on
        // the position.
        var show = 0
        for (bible in BibleLoader.bibleInfos) {
            if (bible.isShow) show++
        }
        var result = ""
        for (bible in BibleLoader.bibleInfos) {
            if (bible.isShow) {
                val content = getContent(bible.name)
                if (!TextUtils.isEmpty(content)) {
                    // every entry ends with a line break
                    result += if (AppSettings.ShowBibleName && show >= 2) {
                        String.format("[%s] %s\n", bible.abbreviation, content)
                    } else {
                        "\n     $content\n     \n     ".trimIndent()
                    }
                }
            }
        }
        if (result.isNotEmpty()) {
            // Removes the line break left by the last entry.
            result = result.substring(0, result.length - 1)
        }
        return result
    }

    /**
     * Marks a verse that stands for two numbers; verseIdHtmlFormat then shows verseId and verseId
     * + 1.
     */
    var isDblVerse = false

    var bookId = 0
    var chapterId = 0
    var verseId = 1

    var isChecked = false

    /**
     * Chapter and verse joined by a colon, e.g. chapterId 3 and verseId 16 give "3:16".
     */
    val chapter
        get() = "$chapterId:$verseId"

    var simplified: String = ""

    /**
     * With a translation given, returns only that translation's text. With null, it joins every
     * shown translation's text with "\r\n", skipping empty ones. Each piece passes through
     * HtmlUtils.toSpanned and toString before joining.
     */
    fun getText(bibleInfo: BibleInfo?): String {
        val result = StringBuilder()
        if (bibleInfo != null) {
            result.append(HtmlUtils.toSpanned(getContent(bibleInfo.name)).toString())
        } else {
            var show = 0
            for (bible in BibleLoader.bibleInfos) {
                if (bible.isShow) show++
            }
            for (bible in BibleLoader.bibleInfos) {
                if (bible.isShow) {
                    var content = HtmlUtils.toSpanned(getContent(bible.name)).toString()
                    if (!TextUtils.isEmpty(content)) {
                        if (result.isNotEmpty()) result.append("\r\n")
                        if (AppSettings.ShowBibleName && show >= 2) {
                            content = String.format("[%s]%s", bible.abbreviation, content)
                        }
                        result.append(content)
                    }
                }
            }
        }
        val text = result.toString()
        // When ConvertEnabled is on, every ideographic space followed by 神 becomes 上帝, so the
        // space is dropped too.
        return if (AppSettings.ConvertEnabled) {
            text.replace("\u3000神", "上帝")
        } else text
    }

    /**
     * Same selection as getText, but with null the shown translations are concatenated with no
     * separator and no name prefix, since this text is meant to be read aloud.
     */
    fun getSpeakContent(bibleInfo: BibleInfo?): String {
        var content = if (bibleInfo == null) {
            var temp = ""
            for (bible in BibleLoader.bibleInfos) {
                if (bible.isShow) {
                    val bibleContent = getContent(bible.name)
                    temp += HtmlUtils.toSpanned(bibleContent)
                }
            }
            temp
        } else {
            HtmlUtils.toSpanned(getContent(bibleInfo.name)).toString()
        }
        if (AppSettings.ConvertEnabled) {
            content = content.replace("\u3000神", "上帝")
        }
        return content
    }

    /**
     * Bold verse number in the theme's chapter color, with no double-verse handling.
     */
    fun getHtmlVerseId(): String {
        val color = ThemeColors.chapterColor
        return "<font color='#${HtmlUtils.rgbHex(color)}'><b>$verseId</b></font>"

    }

    val verseIdHtmlFormat: String
        get() {
            var text = "$verseId"
            if (isDblVerse) {
                // A double verse shows both numbers, e.g. verseId 3 gives "3、4".
                text += "、${verseId + 1}"
            }
            val color = ThemeColors.chapterColor
            return "<font color='#${HtmlUtils.rgbHex(color)}'><small><sup>$text</sup></small></font>"

        }

    /**
     * Title form of the combined HTML. It wraps only the joined translation text in an h3, with no
     * verse-number span.
     */
    val titleContent: String
        get() = getHtmlContent(true)

    fun getHtmlContent(): String = getHtmlContent(false)

    /**
     * Joins the shown translations with "<br>", then wraps them in a span whose class and id are
     * built from bookId, chapterId and verseId, plus a vn2 number span. pair and order advance for
     * every shown translation, even one whose text is empty, so the styling depends on position in
     * the shown list.
     */
    private fun getHtmlContent(isTitle: Boolean): String {
        val contentBuilder = StringBuilder()
        var show = 0
        for (bible in BibleLoader.bibleInfos) {
            if (bible.isShow) show++
        }
        var pair = false
        var order = 0
        BibleLoader.bibleInfos.forEach {
            if (it.isShow) {
                pair = !pair
                order++
                var content = getContent(it.name)
                if (!TextUtils.isEmpty(content)) {
                    if (contentBuilder.isNotEmpty()) {
                        contentBuilder.append("<br>")
                    }
                    if (AppSettings.ShowBibleName && show >= 2) {
                        content = String.format("[%s]%s", it.abbreviation, content)
                    }
                    if (AppSettings.CompareColorsEnabled) { //颜色比对
                        if (order > 1) {//排除第一个经文
                            // The second shown translation gets compare0 and later ones cycle
                            // through the palette. With three compare colors, order 5 gives
                            // (5-2)%3 = 0.
                            val seq = (order - 2) % ThemeColors.compareColors.size
                            content = String.format(
                                "<span class='v%d_%d_%d compare%d' %s>%s</span>",
                                bookId,
                                chapterId,
                                verseId,
                                seq,
                                if (it.isRightToLeft) "dir='rtl'" else "", content
                            )
                            // For titles the compare span is wrapped again in a class-only compare
                            // span.
                            if (isTitle) {
                                content = String.format(
                                    "<span class='compare%d' %s>%s</span>",
                                    seq,
                                    if (it.isRightToLeft) "dir='rtl'" else "", content
                                )
                            }
                        }
                    } else if (!pair && contentBuilder.isNotEmpty()) {
                        content = String.format(
                            "<span class='cross' %s>%s</span>",
                            if (it.isRightToLeft) "dir='rtl'" else "", content
                        )
                    } else if (it.isRightToLeft) {
                        content = String.format("<span dir='rtl'>%s</span>", content)
                    }
                    contentBuilder.append(content)
                }
            }
        }
        val format = String.format(
            "<span class='v%d_%d_%d'><span id='v%d_%d_%d' class='vn2'>%d</span>%s</span>",
            bookId,
            chapterId,
            verseId,
            bookId,
            chapterId,
            verseId,
            verseId,
            contentBuilder.toString()
        )
        // Title mode discards format and returns the bare content in the ts heading.
        return if (isTitle) {
            String.format("<h3 class='ts'>%s</h3>", contentBuilder.toString())
        } else format
    }

    /**
     * Book abbreviation followed by chapter:verse, using Book.getBook for the given translation.
     */
    fun getHeader(bi: BibleInfo?): String {
        val book = Book.getBook(bi, bookId)
        return String.format("%s%d:%d", book?.simplified, chapterId, verseId)
    }

    /**
     * Single-translation paragraph. Unless HideTopBottomEnabled is on, the paragraph also carries
     * a pv class keyed by book, chapter and verse.
     */
    fun getHtmlContent(bibleName: String?): String {
        val content = getContent(bibleName)
        val id = "${bookId}_${chapterId}_$verseId"
        if (AppSettings.HideTopBottomEnabled) {
            return "<p class='vp'><span class='v$id'><span id='v$id' class='vn2'>$verseId</span>$content</span></p>"
        }
        return "<p class='vp pv$id'><span class='v$id'><span id='v$id' class='vn2'>$verseId</span>$content</span></p>"
    }

    fun getHtmlTitle(bibleName: String?): String {
        val content = getContent(bibleName)
        return if (AppSettings.HideTopBottomEnabled) {
            String.format("<h3 class='ts'>%s</h3>", content)
        } else {
            String.format("<h3 class='ts'>%s</h3>", content)
        }
    }

    /**
     * Text color follows isChecked: selectColor when selected, verseColor1 otherwise.
     */
    fun getHtmlFormat(header: String, content: String): String {
        val color =
            if (isChecked) {
                ThemeColors.selectColor
            } else {
                ThemeColors.verseColor1
            }
        return getHtmlFormatWithColor(header, content, color)
    }

    fun getHtmlFormat(bi: BibleInfo?, content: String): String {
        val color =
            if (isChecked) {
                ThemeColors.selectColor
            } else {
                ThemeColors.verseColor1
            }
        return getHtmlFormatWithColor(getHeader(bi), content, color)
    }

    /**
     * Without keywords, the header is bold in chapterColor and the content is in the given color.
     * With keywords, each non-empty keyword occurrence is cut out of the colored run by closing
     * the font, inserting the bold keyword in searchColor, and reopening the same color prefix.
     */
    private fun getHtmlFormatWithColor(header: String, content: String, color: Int): String {
        var result =
            "<font color='#${HtmlUtils.rgbHex(ThemeColors.chapterColor)}'><b>$header</b></font> <font color='#${
                HtmlUtils.rgbHex(color)
            }'>$content</font>"

        keyWords?.let { list ->
            if (list.isNotEmpty()) {
                val prefix =
                    "<font color='#${
                        HtmlUtils.rgbHex(color)
                    }'>"
                // Rebuilds from the content alone so the replacements below cannot touch the
                // header.
                result = "$prefix$content</font>"
                for (i in list.indices) {
                    if (!TextUtils.isEmpty(list[i])) {
                        result = result.replace(list[i],
                        "</font><font color='#${HtmlUtils.rgbHex(ThemeColors.searchColor)}'><b>${list[i]}</b></font>$prefix")
                    }
                }
                result =
                    "<font color='#${
                        HtmlUtils.rgbHex(ThemeColors.chapterColor)
                    }'><b>$header</b></font> $result"
            }
        }
        return result
    }

    companion object {

        /**
         * Shared by every Verse; while non-empty it makes getHtmlFormat highlight these terms in
         * all verses.
         */
        var keyWords: Array<String>? = null

        /**
         * Fills the translation, book and chapter placeholders of a share header or footer. Verse
         * placeholders are left for getShareText to resolve later.
         */
        private fun sortOuter(bible: BibleInfo?, outer: String, book: BookBase, verse: Verse): String {
            val result = outer
                .replace("{译本名}", bible?.abbreviation ?: "")
                .replace("{书卷名}", book.name)
                .replace("{书卷名简}", book.simplified)
                .replace("{章}", "${verse.chapterId}")
            // For bookId 19 every 章 in the finished text becomes 篇, including any that came from
            // substituted names.
            return if (verse.bookId == 19) {
                result.replace("章", "篇")
            } else result
        }

        /**
         * With a translation given, or exactly one shown, it uses SingleShareFormat for that one
         * translation. With null and several shown, bi stays null and MultiShareFormat repeats
         * each verse once per shown translation. It returns "" when nothing is shown.
         */
        fun getShareText(bible: BibleInfo?, verses: List<Verse>): String {
            var bi = bible
            val bis = Vector<BibleInfo>()
            if (bi == null) {
                for (bible in BibleLoader.bibleInfos) {
                    if (bible.isShow) bis.add(bible)
                }
                if (bis.size == 0) {
                    return ""
                } else if (bis.size == 1) {
                    bi = bis[0]
                }
            }

            var format =
                if (bis.size > 1) AppSettings.MultiShareFormat else AppSettings.SingleShareFormat

            var start: Int

            var end: Int
            var fUnified = false //经文中是否需要统一包含的信息
            var header = ""
            var footer =""

            // A template of the form header@#body#@footer splits into a header and footer, emitted
            // once per chapter, and a body emitted once per verse. Without both markers the whole
            // template is the body.
            start = format.indexOf("@#")
            end = format.lastIndexOf("#@")

            if (start != -1 && end != -1) { //优先采用自定义的包含格式
                header = format.substring(0, start)
                footer = format.substring(end + 2)
                format = format.substring(start + 2, end)
            } else {
                // No markers, so each verse body is separated by a newline.
                fUnified = true
            }

            val sb = StringBuilder()
            // sec collects the verse numbers of the current chapter, e.g. "3,4,"; seqAdded is set
            // while numbers run consecutively.
            var sec = ""
            // Despite its name, this holds the previous verse's verseId (-1 before the first
            // verse), so verseId == bookId + 1 detects a consecutive verse.
            var bookId = -1
            var seqAdded = false
            var lastVerse: Verse? = null
            verses.forEachIndexed { index, verse ->
                val book = Book.getBook(bi, verse.bookId)!!
                // True only when the previous verse has the same book and chapter; a new chapter
                // triggers the footer and header.
                val machChapter = lastVerse?.bookId == verse.bookId
                        && lastVerse?.chapterId == verse.chapterId

                // Closes the previous chapter with its own book and verse before anything for the
                // new chapter is written.
                if (!TextUtils.isEmpty(footer) && !machChapter && lastVerse != null) {
                    val lastBook = Book.getBook(bi, lastVerse!!.bookId)
                    sb.append(sortOuter(bi, footer, lastBook!!, lastVerse!!))
                }
                if (fUnified || bi == null) {

                    if (sb.isNotEmpty()) sb.append("\n")
                }

                if (!TextUtils.isEmpty(header) && !machChapter) {
                    sb.append(sortOuter(bi, header, book, verse))
                }

                if (bi != null) {
                    sb.append(
                        format.replace("{译本名}", bi.abbreviation)
                            .replace("{书卷名}", book.name)
                            .replace("{书卷名简}", book.simplified)
                            .replace("{章}", "${verse.chapterId}")
                            .replace("{节}", "${verse.verseId}")
                            .replace("{经文}", verse.getText(bi))
                    )
                } else {
                    // In multi mode the body may itself hold an inner @#...#@ block. That block is
                    // repeated per translation, while the text around it is emitted once per
                    // verse.
                    var fmt = format
                    start = fmt.indexOf("@#")
                    end = fmt.lastIndexOf("#@")
                    if (start != -1 && end != -1) { //优先采用自定义的包含格式
                        fmt = fmt.substring(start + 2, end)
                    }
                    val sb1 = StringBuilder()
                    bis.forEach { b ->
                        if (sb1.isNotEmpty()) sb1.append("\n")
                        sb1.append(
                            fmt.replace("{译本名}", b.abbreviation)
                                .replace("{书卷名}", book.name)
                                .replace("{书卷名简}", book.simplified)
                                .replace("{章}", "${verse.chapterId}")
                                .replace("{节}", "${verse.verseId}")
                                .replace("{经文}", verse.getText(b))
                        )
                    }
                    var text = sb1.toString()
                    if (format != fmt) {
                        // Puts the per-translation lines in place of the inner block and fills the
                        // outer text's placeholders, clearing translation name and verse text.
                        text = format.replace("@#$fmt#@", sb1.toString())
                            .replace("{译本名}", "")
                            .replace("{书卷名}", book.name)
                        .replace("{书卷名简}", book.simplified)
                        .replace("{章}", "${verse.chapterId}")
                        .replace("{节}", "${verse.verseId}")
                        .replace("{经文}", "")
                    }
                    sb.append(text)
                }

                // The last chapter's footer is written right after the final verse.
                if (!TextUtils.isEmpty(footer) && index == verses.size - 1) {
                    sb.append(sortOuter(bi, footer, book, verse))
                }

                // On a chapter change, the collected numbers of the previous chapter replace the
                // first {节} still left in the output, which belongs to the previous chapter's
                // header. The current verse is added to sec only after this step.
                if (!machChapter && lastVerse != null) {
                    val idx = sb.indexOf("{节}")
                    if (idx > 0 && sec.isNotEmpty()) {
                        if (seqAdded && sec.isNotEmpty()) sec =
                            sec.substring(0, sec.length - 1) + "-" + bookId + ","
                        sec =
                            sec.substring(0, sec.length - 1)
                        sb.replace(idx, idx + "{节}".length, sec)
                        seqAdded = false
                        sec = ""
                    }
                }

                // For verses 3, 4, 5 and 7, sec becomes "3," then stays while 4 and 5 set
                // seqAdded. At 7 the trailing comma becomes "-5,", giving "3-5,", and then
                // "3-5,7,".
                if (verse.verseId == bookId + 1) {
                    seqAdded = true
                } else {
                    if (seqAdded && sec.isNotEmpty()) sec =
                        sec.substring(0, sec.length - 1) + "-" + bookId + ","
                    sec += "${verse.verseId},"
                    seqAdded = false
                }
                bookId = verse.verseId
                lastVerse = verse;
            }

            // Flushes the last chapter the same way, turning "3-5,7," into "3-5,7".
            val idx = sb.indexOf("{节}")
            if (idx > 0 && sec.isNotEmpty()) {
                if (seqAdded && sec.isNotEmpty()) sec =
                    sec.substring(0, sec.length - 1) + "-" + bookId + ","
                sec = sec.substring(0, sec.length - 1)
                sb.replace(idx, idx + "{节}".length, sec)
            }

            return sb.toString()
        }

        /**
         * Parses comma-separated items, either single numbers or "a-b" ranges, against one
         * chapter's verses. It appends matches not already in result, in item order. Empty items
         * are skipped, and ranges with start greater than end add nothing.
         */
        private fun sortVerses(bi: BibleInfo?,
                               book: Int,
                               chapter: Int,
                               str: String,
                               result: MutableList<Verse>
        ): Boolean {
            // true when a range could not be parsed
            var bContinue = false
            val loader = BibleLoader()
            val verses = loader.getChapterVerses(bi, book, chapter)
            for (strRange in str.split(",").toTypedArray()) {
                if (TextUtils.isEmpty(strRange)) continue
                var vars = strRange.split("-").toTypedArray()
                // An item with one dash is a range; any other item is read from its first
                // dash-separated part.
                if (vars.size == 2) {
                    try {
                        var start = vars[0].toInt()
                        var end = vars[1].toInt()
                        if (start > end) continue
                        for (verseId in start..end) {
                            verses.forEach {
                                if (it.verseId == verseId && !result.contains(it)) {
                                    result.add(it)
                                    AppLog.verbose(
                                        String.format("%d:%d:%d %s",
                                        book, chapter,
                                        verseId, it.getContent())
                                    )
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // A non-numeric part makes toInt throw. The error is logged and the rest
                        // of the items are still processed.
                        AppLog.errorWithException(
                            String.format("sortVerses %d:%d %s", book, chapter, strRange),
                            e
                        )
                        bContinue = true
                    }
                } else {
                    try {
                        val verseId = vars[0].toInt()
                        verses.forEach {
                            if (it.verseId == verseId && !result.contains(it)) {
                                result.add(it)
                                AppLog.verbose(
                                    String.format("%d:%d:%d %s",
                                    book, chapter,
                                    verseId, it.getContent())
                                )
                            }
                        }
                    } catch (e: Exception) {
                        AppLog.errorWithException(
                            String.format("sortVerses %d:%d %s", book, chapter, strRange),
                            e
                        )
                        bContinue = true
                    }
                }
            }
            return bContinue
        }

        /**
         * Turns a reference string into verses. Semicolons separate segments, and each segment is
         * either "name c1:v1-c2:v2[,more]" or "name c:list". Segments matching neither pattern add
         * nothing. Duplicates are never added, and one toast reports any unparsable item.
         */
        fun parseHref(scripture: String, bi: BibleInfo?): List<Verse> {
            val verses = Vector<Verse>()
            // Full-width colon, semicolon and comma are normalized first, so both punctuation
            // styles parse the same way.
            var str = scripture
                .replace("：", ":")
                .replace("；", ";")
                .replace("，", ",")

            var bContinue = false
            // a segment without a book name keeps the previous segment's book
            var book = 0
            for (ss in str.split(";").toTypedArray()) {
                var strRange: String
                // The name group accepts only CJK ideographs, optionally followed by spaces, so a
                // segment with no name yields an empty name.
                var matcher =
                    Pattern.compile("(([\\u4e00-\\u9fa5]*) *(\\d+):(\\d+)-(\\d+):(\\d+))").matcher(ss)
                if (matcher.find()) {
                    val mr = matcher.toMatchResult()
                    val name = mr.group(2)
                    val startChapter = mr.group(3).toInt()
                    val startVerse = mr.group(4).toInt()
                    val endChapter = mr.group(5).toInt()
                    val endVerse = mr.group(6).toInt()
                    // The loop does not break, so if several books match, the last one in Book.all
                    // wins.
                    for (i in 0 until Book.all.size) {
                        val item = Book.all[i]
                        if (item.name == name || item.simplified == name) {
                            // Book numbers are 1-based positions in Book.all. An unmatched
                            // name leaves book as it was, so it is 0 only if no earlier segment
                            // set it.
                            book = i + 1
                        }
                    }
                    if (book == 0) {
                        AppLog.verbose("找不到书卷：$name")
                    } else {
                        val loader = BibleLoader()
                        var chapter = startChapter
                        // The first chapter contributes from startVerse on, and is also capped at
                        // endVerse when it is the only chapter. Middle chapters contribute every
                        // verse, and the last chapter contributes up to endVerse.
                        while (chapter <= endChapter) {
                            val chapVerses =
                                loader.getChapterVerses(bi, book, chapter)
                            if (chapter == startChapter) { //第一章
                                chapVerses.forEach {
                                    if (it.verseId >= startVerse && (chapter != endChapter || it.verseId <= endVerse) && !verses.contains(it)) {
                                        verses.add(it)
                                    }
                                }
                            } else if (chapter == endChapter) { //最后一章
                                chapVerses.forEach {
                                    if (it.verseId <= endVerse && !verses.contains(it)) {
                                        verses.add(it)
                                    }
                                }
                            } else { //中间的章
                                chapVerses.forEach {
                                    if (!verses.contains(it)) {
                                        verses.add(it)
                                    }
                                }
                            }
                            chapter++
                        }
                        // Text left after the cross-chapter range is read against endChapter. For
                        // "N3:16-4:2,5" the rest ",5" adds verse 5 of chapter 4.
                        strRange = ss.replace(mr.group(1), "")
                        bContinue = bContinue || sortVerses(bi, book, endChapter, strRange, verses)
                    }
                    continue
                }
                // Single-chapter form: "N3:16-18,20" leaves "16-18,20" for sortVerses to read in
                // chapter 3.
                matcher = Pattern.compile("(([\\u4e00-\\u9fa5]*) *(\\d+):)").matcher(ss)
                if (matcher.find()) {
                    val mr = matcher.toMatchResult()
                    val name = mr.group(2)
                    val chapter = mr.group(3).toInt()
                    for (i in 0 until Book.all.size) {
                        val item = Book.all[i]
                        if (item.name == name || item.simplified == name) {
                            book = i + 1
                        }
                    }
                    if (book == 0) {
                        AppLog.verbose("找不到书卷：$name")
                    } else {
                        strRange = ss.replace(mr.group(1), "")
                        bContinue = bContinue || sortVerses(bi, book, chapter, strRange, verses)
                    }
                }
            }
            // The toast shows the normalized string, not the original input.
            if (bContinue) App.showToast(String.format("【%s】格式有问题，解析出错。", str))
            return verses
        }
    }

}
