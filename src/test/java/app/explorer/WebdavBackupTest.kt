package app.explorer

import android.os.Looper
import app.util.SharedPrefsHelper
import com.cz.bible2.App
import com.cz.bible2.ui.file.ExplorerViewModel
import com.thegrizzlylabs.sardineandroid.impl.OkHttpSardine
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

// Needs the WebDAV server of stubs/webdav/start.sh (.ci/run starts it) on 127.0.0.1:8091.
@RunWith(RobolectricTestRunner::class)
class WebdavBackupTest {
    private val dav = "http://127.0.0.1:8091/dav/"

    private fun waitFor(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!check() && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
    }

    @Test
    fun twoFilesAreBackedUpListedAndRestoredWithoutOverwriting() {
        val root = File(App.sharePicturePath).apply { mkdirs() }
        SharedPrefsHelper.writeString("Webdav", "Url", dav)
        SharedPrefsHelper.writeString("Webdav", "UserName", "bible")
        SharedPrefsHelper.writeString("Webdav", "Password", "bible123")
        OkHttpSardine().apply { setCredentials("bible", "bible123", false) }
            .run { if (exists(dav + "精读圣经")) delete(dav + "精读圣经") }
        File(root, "note.db").writeText("notes")
        File(root, "goldenwords.db").writeText("words")

        val vm = ExplorerViewModel()
        assertTrue(vm.entries.map { it.name }.containsAll(listOf("goldenwords.db", "note.db")))
        vm.uploadRoot()
        waitFor { vm.uploadStatus.value == "上传完成." }
        assertEquals("上传完成.", vm.uploadStatus.value)

        assertTrue(runBlocking { vm.listWebDir() })
        val remote = vm.uploadItems.filter { it.name.endsWith(".db") }
        assertTrue(remote.map { it.name }.containsAll(listOf("note.db", "goldenwords.db")))

        // restore: one file lost, one changed locally; the changed one is kept (no overwrite)
        File(root, "note.db").delete()
        File(root, "goldenwords.db").writeText("mine")
        remote.forEach { it.checked = true }
        vm.selectedItems.addAll(remote)
        vm.downloadSelected()
        waitFor { vm.downloadStatus.value == "下载完成." }
        assertEquals("notes", File(root, "note.db").readText())
        assertEquals("mine", File(root, "goldenwords.db").readText())
    }

    @Test
    fun aWrongPasswordFailsTheConnectionTest() {
        val vm = ExplorerViewModel()
        assertFalse(runBlocking { vm.testConnection(dav, "bible", "wrong") })
    }
}
