package app.util

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.Rule
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

class ZipUtilsTest {
    @get:Rule
    val tmp = TemporaryFolder()

    private fun zip(vararg entries: Pair<String, String>): File = tmp.newFile("m.zip").apply {
        ZipOutputStream(outputStream()).use { out ->
            entries.forEach { (name, text) -> out.putNextEntry(ZipEntry(name)); out.write(text.toByteArray()); out.closeEntry() }
        }
    }

    @Test
    fun unpacksEntriesWithTheirFolders() {
        val dest = File(tmp.root, "bibles")
        ZipUtils.unzip(zip("a/b.db" to "data", "c.txt" to "text"), dest.path)
        assertEquals("data", File(dest, "a/b.db").readText())
        assertEquals("text", File(dest, "c.txt").readText())
    }
}
