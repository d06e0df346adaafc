package app.transfer

import android.os.Looper
import app.util2.AppSettings
import app.util2.FileHttpServer
import com.cz.bible2.ui.transfer.TransferClientViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.nio.file.Files

// This machine is the peer: the server listens on 1189, the client talks to 127.0.0.1:1189.
@RunWith(RobolectricTestRunner::class)
class TransferTest {
    private val serverRoot = Files.createTempDirectory("peer").toFile()
    private val local = Files.createTempDirectory("local").toFile()
    private var server: FileHttpServer? = null
    private val url = "http://127.0.0.1:${FileHttpServer.PORT}"

    private fun startServer(): FileHttpServer {
        server?.stop()
        AppSettings.Root = serverRoot.absolutePath
        return FileHttpServer().also { it.start(); server = it }
    }

    @After
    fun tearDown() { server?.stop(); AppSettings.Root = "" }

    @Test
    fun twoFilesSentAreSavedThenListedAndAPathOutsideTheRootIsRefused() {
        val s = startServer()
        s.setAcceptPost(true)
        val vm = TransferClientViewModel()
        val a = File(local, "note.db").apply { writeText("notes") }
        val b = File(local, "goldenwords.db").apply { writeText("words") }
        assertTrue(vm.uploadFile(url, "/note.db", a.path).contains("ok"))
        assertTrue(vm.uploadFile(url, "/bibles/goldenwords.db", b.path).contains("ok"))
        assertEquals("notes", File(serverRoot, "note.db").readText())
        assertEquals("words", File(serverRoot, "bibles/goldenwords.db").readText())

        // sending again with "ignore existing" (the default) keeps the file
        b.writeText("changed")
        assertTrue(vm.uploadFile(url, "/bibles/goldenwords.db", b.path).contains("忽略"))
        assertEquals("words", File(serverRoot, "bibles/goldenwords.db").readText())
        // harmless mistake: a path that climbs out of the root is refused, nothing is written
        assertTrue(vm.uploadFile(url, "/../evil.db", a.path).contains("未知错误"))
        assertFalse(File(serverRoot.parentFile, "evil.db").exists())

        // a restarted server lists both files; the client browses them
        startServer()
        vm.fetchFileList("$url/")
        val end = System.currentTimeMillis() + 5000
        while (vm.getAllFiles().size < 3 && System.currentTimeMillis() < end) Thread.sleep(50)
        shadowOf(Looper.getMainLooper()).idle()
        val paths = vm.getAllFiles().map { it.path }.toSet()
        assertEquals(setOf("/note.db", "/bibles", "/bibles/goldenwords.db"), paths)
        assertEquals(listOf("/bibles/goldenwords.db"), vm.filterChildren("/bibles").map { it.path })
    }

    @Test
    fun uploadsAreRefusedUntilTheServerAcceptsThem() {
        startServer()
        val f = File(local, "a.db").apply { writeText("x") }
        val conn = java.net.URL("$url/").openConnection() as java.net.HttpURLConnection
        conn.requestMethod = "POST"; conn.doOutput = true
        conn.outputStream.use { it.write(f.readBytes()) }
        assertEquals(405, conn.responseCode)
        assertFalse(File(serverRoot, "a.db").exists())
    }
}
