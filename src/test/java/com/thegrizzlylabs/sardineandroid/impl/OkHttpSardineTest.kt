package com.thegrizzlylabs.sardineandroid.impl

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.BeforeClass
import org.junit.Test
import java.io.File
import java.io.IOException

/** The OkHttpSardine stand-in (stubs/android) against the real WebDAV server of stubs/webdav/start.sh. */
class OkHttpSardineTest {
    companion object {
        const val ROOT = "http://127.0.0.1:8091/dav"

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // start.sh returns at once when the server already runs
            val p = ProcessBuilder("sh", "stubs/webdav/start.sh").inheritIO().start()
            assertEquals(0, p.waitFor())
        }
    }

    private fun sardine() = OkHttpSardine().apply { setCredentials("bible", "bible123", false) }

    @Test
    fun putListGetDeleteTwoFilesInAFolder() {
        val s = sardine()
        val dir = "$ROOT/精读圣经-test"
        if (s.exists(dir)) s.delete(dir)
        s.createDirectory(dir)
        s.createDirectory("$dir/笔记")
        val a = File.createTempFile("dav-a", ".txt").apply { writeText("创世记 1:1 起初神创造天地") }
        val b = File.createTempFile("dav-b", ".txt").apply { writeText("约翰福音 3:16") }
        assertFalse(s.exists("$dir/a.txt"))
        s.put("$dir/a.txt", a, "txt")
        s.put("$dir/笔记/b 2.txt", b, "text/plain")
        assertTrue(s.exists("$dir/a.txt"))

        val list = s.list(dir)
        // the folder's own entry comes first, as in sardine-android
        assertEquals("精读圣经-test", list.removeAt(0).name)
        assertEquals(listOf("a.txt" to false, "笔记" to true), list.map { it.name to it.isDirectory }.sortedBy { it.first })
        assertEquals("/dav/精读圣经-test/笔记/b 2.txt", s.list("$dir/笔记")[1].path)

        assertEquals("创世记 1:1 起初神创造天地", s.get("$dir/a.txt").use { it.readBytes().toString(Charsets.UTF_8) })
        assertEquals("约翰福音 3:16", s.get("$dir/笔记/b 2.txt").use { it.readBytes().toString(Charsets.UTF_8) })

        s.delete("$dir/a.txt")
        assertFalse(s.exists("$dir/a.txt"))
        s.delete(dir)
        assertFalse(s.exists(dir))
    }

    @Test
    fun aWrongPasswordIsRefused() {
        val s = OkHttpSardine().apply { setCredentials("bible", "wrong", false) }
        try {
            s.list("$ROOT/")
            fail("a wrong password must throw")
        } catch (e: IOException) {
            assertTrue(e.message!!.contains("401"))
        }
    }
}
