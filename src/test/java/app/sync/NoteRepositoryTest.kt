package app.sync

import com.cz.bible2.model.entity.Book
import com.cz.bible2.model.entity.Note
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NoteRepositoryTest {
    private val repo = NoteRepository()

    private fun note(id: String, verses: String) = Note().apply {
        this.id = id; bookId = 43; chapterId = 3; title = id; this.verses = verses
        content = "<p>$id</p>"; createTime = Date(); modifyTime = Date()
    }

    @Test
    fun loadsTheBundledNotesNewestFirst() {
        repo.loadNotes()
        assertEquals(listOf("20240103080000", "20240102080000", "20240101080000"), NoteRepository.notes.map { it.id })
    }

    @Test
    fun savingAgainReplacesTheVerseRelationsAndDeleteRemovesTheNote() = runBlocking {
        Book.init()
        val n = note("a1", "43:3:16-17;1:1:1")
        assertTrue(repo.saveNote(n))
        assertTrue(repo.getVerseNotes(43, 3, 17).any { it.id == "a1" })
        assertTrue(repo.getChapterNotes(1, 1).map { it.id }.containsAll(listOf("a1", "20240101080000")))
        assertTrue(repo.hasChapterNote(1, 1))

        // updated in place: one row, its relations now only the new verses
        n.verses = "43:3:18"
        assertTrue(repo.saveNote(n))
        assertFalse(repo.getVerseNotes(43, 3, 16).any { it.id == "a1" })
        assertEquals(listOf("a1"), repo.getVerseNotes(43, 3, 18).map { it.id })
        assertFalse(repo.getChapterNotes(1, 1).any { it.id == "a1" })

        assertTrue(repo.deleteNote(n))
        assertFalse(repo.getNoteIdsByChapter(43, 3).contains("a1"))
    }

    @Test
    fun softDeletedNotesAreHiddenAndMalformedVersesMakeNoRelations() {
        repo.existsInDb(note("20240103080000", ""))
        assertFalse(repo.getNoteIdsByBook(43).contains("20240103080000"))
        assertTrue(repo.getNoteIdsByBook(43).contains("20240102080000"))
        assertTrue(repo.buildRelationSql("x", "not verses").isEmpty())
    }
}
