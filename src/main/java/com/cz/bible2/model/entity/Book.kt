package com.cz.bible2.model.entity

import app.util.AppLog
import java.util.Vector

/**
 * everyBook's chapter count<br/>
 * 50, 40, 27, 36, 34, 24, 21, 4, 31, 24, 22, 25, 29, 36, 10, 13, 10, 42, 150, 31, 12, 8, 66, 52, 5, 48, 12, 14,
 * 3, 9, 1, 4, 7, 3, 3, 3, 2, 14, 4, 28, 16, 24, 21, 28, 16, 16, 13, 6, 6, 4, 4, 5, 3, 6, 4, 3, 1, 13, 5, 5, 3, 5, 1,
 * 1, 1, 22
 *
 */
class Book(id: Int, name: String, simplified: String, chapterCount: Int) : BookBase(id, name, simplified, chapterCount) {

    /**
     * Filled on the first getChapter call, then reused. The position in the list is the chapter id
     * minus 1.
     */
    private val chapters: MutableList<Chapter> = Vector<Chapter>()

    /**
     * Maps a chapter id to the bible names already loaded for it, each wrapped in brackets.
     */
    private val verseLoaded: HashMap<Int, String> = HashMap()

    /**
     * Returns the first verse with a matching id, or null when there is none. An out-of-range
     * chapterId searches chapter 1, because getChapter falls back to it.
     */
    fun findVerse(chapterId: Int, verseId: Int): Verse? {
        var verses = getVerses(chapterId)
        var findVerse: Verse? = null
        for (verse in verses) {
            if (verse.verseId == verseId) {
                findVerse = verse
                break
            }
        }

        if (findVerse == null) {
            AppLog.verbose("findverse null ")
        }

        return findVerse
    }

    /**
     * get Chapter instance
     */
    fun getChapter(chapterId: Int): Chapter {
        // Chapters with ids 1..chapterCount are created only once. With a chapter count of 0 the
        // list stays empty, and the first() call below throws NoSuchElementException.
        if (chapters.size == 0) {// lazy load
            val chapterCount = chapterCount
            var i = 1
            while (i <= chapterCount) {
                val chapter = Chapter()
                chapter.id = i
                chapter.bookId = id
                chapters.add(chapter)
                i++
            }
        }

        // An out-of-range id returns chapter 1 instead of failing. For example, chapterId 0 or 51
        // on a 50-chapter book both give chapter 1.
        return if (chapterId in 1..chapters.size) {
            chapters[chapterId - 1]
        } else {
            chapters.first()
        }
    }

    /**
     * get verses for specific chapter
     */
    fun getVerses(chapterId: Int): List<Verse> {
        return getChapter(chapterId).verses
    }

    /**
     * check if this chapter is loaded based on bible name and chapter
     */
    fun isVerseLoaded(bibleName: String?, chapterId: Int): Boolean {
        // The brackets keep one name from matching inside another: "[ab]" does not contain "[a]".
        // A null name is checked as "[null]".
        return verseLoaded.containsKey(chapterId) && verseLoaded[chapterId]!!.contains(String.format("[%s]", bibleName))
    }

    /**
     * mark this chapter as loaded for the given bible name
     */
    fun setVerseLoaded(bibleName: String?, chapterId: Int) {
        // The stored value grows by joining names, e.g. "[a]" then "[b]". A
        // name already present is not added twice.
        val s = String.format("[%s]", bibleName)
        if (verseLoaded.containsKey(chapterId)) {
            val string = verseLoaded[chapterId]!!
            if (!string.contains(s)) {
                val join = string + s
                verseLoaded.remove(chapterId)
                verseLoaded[chapterId] = join
            }
        } else {
            verseLoaded[chapterId] = s
        }
    }

    companion object {

        /**
         * Both lists are indexed by book id minus 1. They stay empty until init() runs.
         */
        var all: MutableList<Book> = Vector<Book>()
        var all_en: MutableList<BookBase> = Vector<BookBase>()

        fun getBook(bi: BibleInfo?, bookId: Int): BookBase? {
            return getBook(bi, bookId, false)
        }

        /**
         * Only ids 1..66 are accepted, and all[bookId - 1] assumes init() has filled all in id
         * order.
         */
        fun getBook(bookId: Int): Book? {
            return if (bookId in 1..66) {
                all[bookId - 1]
            } else null
        }

        /**
         * Resolution order: with no bible info, use the Chinese list. If bi.books is null, an
         * "english" language (case-insensitive) uses all_en and any other language uses the
         * Chinese list. If bi.books exists, it is searched by id, and a miss falls back to the
         * Chinese list unless acceptNull is set. An English bible with an id outside 1..66 returns
         * null.
         */
        fun getBook(bi: BibleInfo?, bookId: Int, acceptNull: Boolean): BookBase? {
            if (bi == null) {
                return getBook(bookId)
            } else {
                val bLst = bi.books

                if (bLst == null) {
                    if (bi.language.equals("english", ignoreCase = true)) {
                        if (bookId in 1..66) {
                            return all_en[bookId - 1]
                        }
                    } else {
                        return getBook(bookId)
                    }
                } else {
                    for (book in bLst) {
                        if (book.id == bookId) {
                            return book
                        }
                    }

                    if (!acceptNull) {
                        return getBook(bookId)
                    }
                }
            }
            return null
        }

        /**
         * 加载圣经书目对象
         */
        fun init() {
            // The list is cleared first so a repeated init() does not duplicate entries. Entries
            // are added in id order 1..66 because getBook indexes by id minus 1.
            all.clear()
            with(BookRegistry) {
                add(1, "创世记", "创", 50, Book.all)
                add(2, "出埃及记", "出", 40, Book.all)
                add(3, "利未记", "利", 27, Book.all)
                add(4, "民数记", "民", 36, Book.all)
                add(5, "申命记", "申", 34, Book.all)
                add(6, "约书亚记", "书", 24, Book.all)
                add(7, "士师记", "士", 21, Book.all)
                add(8, "路得记", "得", 4, Book.all)
                add(9, "撒母耳记上", "撒上", 31, Book.all)
                add(10, "撒母耳记下", "撒下", 24, Book.all)
                add(11, "列王纪上", "王上", 22, Book.all)
                add(12, "列王纪下", "王下", 25, Book.all)
                add(13, "历代志上", "代上", 29, Book.all)
                add(14, "历代志下", "代下", 36, Book.all)
                add(15, "以斯拉记", "拉", 10, Book.all)
                add(16, "尼希米记", "尼", 13, Book.all)
                add(17, "以斯帖记", "斯", 10, Book.all)
                add(18, "约伯记", "伯", 42, Book.all)
                add(19, "诗篇", "诗", 150, Book.all)
                add(20, "箴言", "箴", 31, Book.all)
                add(21, "传道书", "传", 12, Book.all)
                add(22, "雅歌", "歌", 8, Book.all)
                add(23, "以赛亚书", "赛", 66, Book.all)
                add(24, "耶利米书", "耶", 52, Book.all)
                add(25, "耶利米哀歌", "哀", 5, Book.all)
                add(26, "以西结书", "结", 48, Book.all)
                add(27, "但以理书", "但", 12, Book.all)
                add(28, "何西阿书", "何", 14, Book.all)
                add(29, "约珥书", "珥", 3, Book.all)
                add(30, "阿摩司书", "摩", 9, Book.all)
                add(31, "俄巴底亚书", "俄", 1, Book.all)
                add(32, "约拿书", "拿", 4, Book.all)
                add(33, "弥迦书", "弥", 7, Book.all)
                add(34, "那鸿书", "鸿", 3, Book.all)
                add(35, "哈巴谷书", "哈", 3, Book.all)
                add(36, "西番雅书", "番", 3, Book.all)
                add(37, "哈该书", "该", 2, Book.all)
                add(38, "撒迦利亚书", "亚", 14, Book.all)
                add(39, "玛拉基书", "玛", 4, Book.all)
                add(40, "马太福音", "太", 28, Book.all)
                add(41, "马可福音", "可", 16, Book.all)
                add(42, "路加福音", "路", 24, Book.all)
                add(43, "约翰福音", "约", 21, Book.all)
                add(44, "使徒行传", "徒", 28, Book.all)
                add(45, "罗马书", "罗", 16, Book.all)
                add(46, "哥林多前书", "林前", 16, Book.all)
                add(47, "哥林多后书", "林后", 13, Book.all)
                add(48, "加拉太书", "加", 6, Book.all)
                add(49, "以弗所书", "弗", 6, Book.all)
                add(50, "腓立比书", "腓", 4, Book.all)
                add(51, "歌罗西书", "西", 4, Book.all)
                add(52, "帖撒罗尼迦前书", "帖前", 5, Book.all)
                add(53, "帖撒罗尼迦后书", "帖后", 3, Book.all)
                add(54, "提摩太前书", "提前", 6, Book.all)
                add(55, "提摩太后书", "提后", 4, Book.all)
                add(56, "提多书", "多", 3, Book.all)
                add(57, "腓利门书", "门", 1, Book.all)
                add(58, "希伯来书", "来", 13, Book.all)
                add(59, "雅各书", "雅", 5, Book.all)
                add(60, "彼得前书", "彼前", 5, Book.all)
                add(61, "彼得后书", "彼后", 3, Book.all)
                add(62, "约翰一书", "约壹", 5, Book.all)
                add(63, "约翰二书", "约贰", 1, Book.all)
                add(64, "约翰三书", "约叁", 1, Book.all)
                add(65, "犹大书", "犹", 1, Book.all)
                add(66, "启示录", "启", 22, Book.all)
            }

            all_en.clear()
            with(BookRegistry) {
                add(1, "Genesis", "Gen", 50, Book.all_en)
                add(2, "Exodus", "Exo", 40, Book.all_en)
                add(3, "Leviticus", "Lev", 27, Book.all_en)
                add(4, "Numbers", "Num", 36, Book.all_en)
                add(5, "Deuteronomy", "Deu", 34, Book.all_en)
                add(6, "Joshua", "Jos", 24, Book.all_en)
                add(7, "Judges", "Jug", 21, Book.all_en)
                add(8, "Ruth", "Rut", 4, Book.all_en)
                add(9, "1 Samuel", "1Sa", 31, Book.all_en)
                add(10, "2 Samuel", "2Sa", 24, Book.all_en)
                add(11, "1 Kings", "1Ki", 22, Book.all_en)
                add(12, "2 Kings", "2Ki", 25, Book.all_en)
                add(13, "1 Chronicles", "1Ch", 29, Book.all_en)
                add(14, "2 Chronicles", "2Ch", 36, Book.all_en)
                add(15, "Ezra", "Ezr", 10, Book.all_en)
                add(16, "Nehemiah", "Neh", 13, Book.all_en)
                add(17, "Esther", "Est", 10, Book.all_en)
                add(18, "Job", "Job", 42, Book.all_en)
                add(19, "Psalms", "Psm", 150, Book.all_en)
                add(20, "Proverbs", "Pro", 31, Book.all_en)
                add(21, "Ecclesiastes", "Ecc", 12, Book.all_en)
                add(22, "Song of Solomon", "Son", 8, Book.all_en)
                add(23, "Isaiah", "Isa", 66, Book.all_en)
                add(24, "Jeremiah", "Jer", 52, Book.all_en)
                add(25, "Lamentations", "Lam", 5, Book.all_en)
                add(26, "Ezekiel", "Eze", 48, Book.all_en)
                add(27, "Daniel", "Dan", 12, Book.all_en)
                add(28, "Hosea", "Hos", 14, Book.all_en)
                add(29, "Joel", "Joe", 3, Book.all_en)
                add(30, "Amos", "Amo", 9, Book.all_en)
                add(31, "Obadiah", "Oba", 1, Book.all_en)
                add(32, "Jonah", "Jon", 4, Book.all_en)
                add(33, "Micah", "Mic", 7, Book.all_en)
                add(34, "Nahum", "Nah", 3, Book.all_en)
                add(35, "Habakkuk", "Hab", 3, Book.all_en)
                add(36, "Zephaniah", "Zep", 3, Book.all_en)
                add(37, "Haggai", "Hag", 2, Book.all_en)
                add(38, "Zechariah", "Zec", 14, Book.all_en)
                add(39, "Malachi", "Mal", 4, Book.all_en)
                add(40, "Matthew", "Mat", 28, Book.all_en)
                add(41, "Mark", "Mak", 16, Book.all_en)
                add(42, "Luke", "Luk", 24, Book.all_en)
                add(43, "John", "Jhn", 21, Book.all_en)
                add(44, "Acts", "Act", 28, Book.all_en)
                add(45, "Romans", "Rom", 16, Book.all_en)
                add(46, "1 Corinthians", "1Co", 16, Book.all_en)
                add(47, "2 Corinthians", "2Co", 13, Book.all_en)
                add(48, "Galatians", "Gal", 6, Book.all_en)
                add(49, "Ephesians", "Eph", 6, Book.all_en)
                add(50, "Philippians", "Phl", 4, Book.all_en)
                add(51, "Colossians", "Col", 4, Book.all_en)
                add(52, "1 Thessalonians", "1Ts", 5, Book.all_en)
                add(53, "2 Thessalonians", "2Ts", 3, Book.all_en)
                add(54, "1 Timothy", "1Ti", 6, Book.all_en)
                add(55, "2 Timothy", "2Ti", 4, Book.all_en)
                add(56, "Titus", "Tit", 3, Book.all_en)
                add(57, "Philemon", "Phm", 1, Book.all_en)
                add(58, "Hebrews", "Heb", 13, Book.all_en)
                add(59, "James", "Jas", 5, Book.all_en)
                add(60, "1 Peter", "1Pe", 5, Book.all_en)
                add(61, "2 Peter", "2Pe", 3, Book.all_en)
                add(62, "1 John", "1Jn", 5, Book.all_en)
                add(63, "2 John", "2Jn", 1, Book.all_en)
                add(64, "3 John", "3Jn", 1, Book.all_en)
                add(65, "Jude", "Jud", 1, Book.all_en)
                add(66, "Revelation", "Rev", 22, Book.all_en)
            }
        }
    }
}
