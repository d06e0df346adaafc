package app.sync

import app.util.FileUtils
import com.cz.bible2.App
import com.cz.bible2.model.entity.BibleInfo
import com.cz.bible2.model.entity.Book
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The reading rule the jobs rest on; the catalog at start (bundled bibles, a file that is no bible) is CatalogSyncTest. */
@RunWith(RobolectricTestRunner::class)
class BibleLoaderTest {
    private fun bundled(asset: String, dir: String, name: String): String {
        val path = App.sharePicturePath + File.separator + dir + File.separator + name
        FileUtils.copyAssetToFile(App.context, asset, path)
        return path
    }

    @Test
    fun readsAChaptersVersesFromTheBundledBible() {
        Book.init()
        val info = BibleInfo().apply { name = "和合本" }
        assertTrue(BibleLoader().loadBibleInfoByDbName(info, bundled("bible.db", "bibles", "和合本.db")))
        val verses = BibleLoader().getChapterVerses(info, 43, 3)
        assertEquals(listOf(16, 17, 18), verses.map { it.verseId })
        assertTrue(verses[0].getContent(info.name)!!.startsWith("神爱世人"))
        // A chapter the sample does not hold gives no verses
        assertTrue(BibleLoader().getChapterVerses(info, 43, 2).isEmpty())
    }
}
