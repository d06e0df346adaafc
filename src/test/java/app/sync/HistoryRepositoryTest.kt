package app.sync

import com.cz.bible2.model.entity.History
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HistoryRepositoryTest {
    @Test
    fun readingHistoryIsStoredAndReloadedAndRemovedPerList() {
        val repo = HistoryRepository()
        repo.clearHistory(true)
        repo.clearHistory(false)
        assertTrue(repo.addHistory(History(43, 3, 16), true))
        assertTrue(repo.addHistory(History(1, 1, 1), true))
        assertTrue(repo.addHistory(History(1, 2, 1), false))
        repo.reloadHistory()
        assertEquals(setOf(43 to 3, 1 to 1), HistoryRepository.autoHistories.map { it.bookId to it.chapterId }.toSet())
        assertEquals(listOf(1 to 2), HistoryRepository.manualHistories.map { it.bookId to it.chapterId })

        assertTrue(repo.removeHistory(History(43, 3, 16), true))
        repo.reloadHistory()
        assertEquals(listOf(1 to 1), HistoryRepository.autoHistories.map { it.bookId to it.chapterId })
        // a commentary position is kept per chapter
        assertTrue(repo.addComment("c1", 43, 3, 120))
        assertEquals(120, repo.findOffset("c1", 43, 3))
    }
}
