/*
 * Backs a question-and-answer screen. It fetches a ranked list, the user's status and the user's
 * score from a repository inside launch coroutines, and publishes results to LiveData or failure
 * messages to toastMessage. formatQA builds a display text from a question's reference string:
 * parseReferences turns the string into verses, and each verse is rendered with the book's
 * simplified name, its chapter and verse numbers and its text in the current bible. Segments that
 * cannot be parsed are placed at the front of that text. The settings loader fills a chapter's
 * verses before any verse lookup.
 */
package com.cz.bible2.ui.qa

import androidx.lifecycle.MutableLiveData
import com.cz.base.BaseViewModel
import com.cz.bible2.App
import com.cz.bible2.model.entity.Book
import com.cz.bible2.model.entity.BookBase
import com.cz.bible2.model.entity.QA
import com.cz.bible2.model.entity.QAScore
import com.cz.bible2.model.entity.QATop
import com.cz.bible2.model.entity.Verse
import app.util.AppLog
import app.sync.BibleLoader
import app.sync.QaRepository
import app.result.SyncResult
import java.util.Vector

class QAViewModel : BaseViewModel() {
    private val repository = QaRepository()
    val tops: MutableList<QATop> = Vector()
    val loaded: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    val score: MutableLiveData<QAScore> = MutableLiveData<QAScore>()

    @JvmField
    val settings: BibleLoader = BibleLoader()

    fun loadTops() {
        // The list is cleared synchronously before the fetch, so it stays empty until the
        // coroutine succeeds; observers should wait for loaded.
        tops.clear()

        launch {
            when (val result = repository.fetchTops()) {
                is SyncResult.Success -> {
                    var no = 0
                    for (top in result.data) {
                        // Numbering follows fetch order: the first entry becomes "NO.1", the
                        // second "NO.2".
                        top.no = "NO.${++no}"
                        tops.add(top)
                    }
                    loaded.value = true
                }
                is SyncResult.Failure -> {
                    toastMessage.value = result.exception.message
                }
            }
        }
    }

    fun formatQA(qa: QA): String {
        var content = ""

        val verses: MutableList<Verse> = Vector()
        // Fills verses as a side effect and returns the failed segments, each followed by a
        // newline, or an empty string when all segments parse.
        val r = parseReferences(qa.reference, verses)

        val strBuffer = StringBuilder()

        if (r.isNotEmpty()) {
            strBuffer.append(r)
        }

        for (verse in verses) {
            // Throws if Book.getBook returns null for the verse's book id.
            val book: BookBase = Book.getBook(verse.bookId)!!
            val line = String.format(
                "【%s%d:%d】 %s",
                book.simplified,
                verse.chapterId,
                verse.verseId,
                verse.getContent(BibleLoader.currentBibleName)
            )
            strBuffer.append(line)
            strBuffer.append("\n")
        }

        content = strBuffer.toString()

        return content
    }

    private fun parseReferences(reference: String, verses: MutableList<Verse>): String {
        var reference = reference
        //such as 【04：09：01-09】 统一全角 ：；,
        //还有 【04：05：19-20】
        reference = reference.replace("：", ":").replace("；", ";").replace("，", ",")

        var failRs: String = ""
        // Each ";"-separated segment must read book:chapter:verses; for example
        // "04:09:01-09;04:05:19" gives two segments.
        val rs: Array<String> = reference.split(";").toTypedArray()
        for (i in rs.indices) {
            val r: Array<String> = rs[i].split(":").toTypedArray()
            // A segment without exactly three colon-separated fields is reported as failed.
            if (r.size != 3) {
                failRs += rs[i].trimIndent() + "\n"
                continue
            }

            try {
                val bookNumber = r[0].toInt()
                val chapterNumber = r[1].toInt()

                val book: Book = Book.getBook(bookNumber)!!
                val chapter = book.getChapter(chapterNumber)

                // The chapter's verses are loaded here, before findVerse is called.
                settings.loadDefaultVerses(chapter)

                // The verse field is split on commas, and each part is either a range or a single
                // number; for example "01-03,7" yields verses 1, 2, 3 and 7.
                for (part in r[2].split(",").map { it.trim() }) {
                if (part.contains("-")) {
                    val es: Array<String> = part.split("-").toTypedArray()
                    // A part with more than one dash, or a reversed range such as "9-3", is
                    // skipped without being reported.
                    if (es.size == 2) {
                        val start = es[0].toInt()
                        val end = es[1].toInt()

                        if (start <= end) {
                            for (p in start..end) {
                                // Verse numbers that the chapter does not contain are silently
                                // dropped.
                                val verse = chapter.findVerse(p)
                                if (verse != null) {
                                    verses.add(verse)
                                }
                            }
                        }
                    }
                } else {
                    //单个
                    val verse = chapter.findVerse(part.toInt())
                    if (verse != null) {
                        verses.add(verse)
                    }
                }
                }
            } catch (e: Exception) {
                // Non-numeric fields or an unknown book end up here. Verses already added from
                // this segment before the failure stay in the list.
                failRs += rs[i].trimIndent() + "\n"
                AppLog.errorWithException("getScriptures $reference", e)
            }
        }

        return failRs
    }

    fun loadStatus() {
        launch {
            val id: String = App.loginName
            // A successful result is ignored; only a failure is shown.
            when (val result = repository.fetchName(id)) {
                is SyncResult.Success -> {}
                is SyncResult.Failure -> {
                    toastMessage.value = result.exception.message
                }
            }
        }
    }

    fun submitScore(qaId: Int, score: Int) {
        launch {
            val id: String = App.loginName

            // Only the question id, the score and the login name carry data; the other arguments
            // are 0 or empty.
            val qaScore = QAScore(qaId, 0, "", 0, score, id)
            val result = repository.submitScore(qaScore)
            if (result is SyncResult.Failure) {
                toastMessage.value = result.exception.message
            }
        }
    }

    fun loadScore() {
        launch {
            val id: String = App.loginName

            // On success, the fetched score is published to the score LiveData.
            when(val result = repository.fetchScore(id)) {
                is SyncResult.Success -> score.value = result.data
                is SyncResult.Failure -> toastMessage.value = result.exception.message
            }
        }
    }
}
