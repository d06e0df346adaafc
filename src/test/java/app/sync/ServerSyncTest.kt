package app.sync

import app.result.SyncResult
import com.cz.bible2.App
import com.cz.bible2.model.entity.LoginResult
import com.cz.bible2.model.entity.Note
import java.util.Date
import kotlinx.coroutines.runBlocking
import login.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The app's own ApiClient2 against the stand-in server (stubs/server, see login.StandInServer).
 */
@RunWith(RobolectricTestRunner::class)
class ServerSyncTest {
    @Before
    fun pointAtServer() {
        StandInServer.use()
    }

    @Test
    fun registerLogInUploadAndDownloadANote() = runBlocking {
        val accounts = AccountRepository()
        val name = "reader" + System.nanoTime()
        val registered = accounts.submit(LoginResult(loginName = name, password = "pw1"))
        assertTrue(registered is SyncResult.Success)
        val login = accounts.login(name, "", "pw1")
        assertEquals(name, (login as SyncResult.Success).data.loginName)
        // A wrong password is refused with the server's message
        val refused = accounts.login(name, "", "wrong")
        assertTrue(refused is SyncResult.Failure)

        App.loginName = name
        val notes = NoteRepository()
        val note = Note().apply {
            id = "n" + System.nanoTime(); bookId = 43; chapterId = 3; title = "样本"; verses = "43:3:16"
            content = "<p>信他的人得永生</p>"; createTime = Date(); modifyTime = Date()
        }
        assertTrue(notes.uploadNote(note) is SyncResult.Success)
        // the upload time the server gave is kept as the tag, so the note counts as synced
        assertTrue(note.tag.isNotEmpty())
        val fetched = notes.fetchNotesSince(0) as SyncResult.Success
        assertEquals(listOf(note.id), fetched.data.map { it.id })
        assertEquals("<p>信他的人得永生</p>", fetched.data[0].content)
    }

    @Test
    fun checkOnlineTakesTheNewerServerCopyAndUploadsTheLocalNotes() = runBlocking {
        val name = "reader" + System.nanoTime()
        AccountRepository().submit(LoginResult(loginName = name, password = "pw1"))
        App.loginName = name
        val repo = NoteRepository()
        repo.loadNotes()
        // another device changed one of the bundled notes later
        val remote = Note().apply {
            id = "20240102080000"; bookId = 43; chapterId = 1; title = "道"; verses = "43:1:1,4"
            content = "<p>remote</p>"; createTime = Date(); modifyTime = Date(System.currentTimeMillis() + 60000)
        }
        api.ApiClient2.noteApi.uploadNote(name, remote)
        repo.checkOnline()
        val local = NoteRepository.findNoteById("20240102080000")!!
        assertEquals("<p>remote</p>", local.content)
        assertEquals("<p>remote</p>", repo.getChapterNotes(43, 1).single().content)
        // every note now carries the server's upload time, so nothing is left to upload
        assertTrue(NoteRepository.notes.all { it.tag.isNotEmpty() })
        assertEquals(3, (repo.fetchAllNotes() as SyncResult.Success).data.size)
    }
}
