package app.sync

import app.util.FileUtils
import com.cz.bible2.App
import com.cz.bible2.model.entity.BibleInfo
import com.cz.bible2.model.entity.Book
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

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

    @Test
    fun aFileThatIsNoBibleIsNotLoaded() {
        val path = App.sharePicturePath + "/bibles/broken.db"
        File(path).apply { parentFile!!.mkdirs(); writeText("not a database") }
        assertFalse(BibleLoader().loadBibleInfoByDbName(BibleInfo(), path))
    }

    @Test
    fun globalInitLoadsTheBundledBiblesIntoTheCatalog() {
        bundled("bible.db", "bibles", "和合本.db")
        bundled("fhl_bible.db", "bibles", "信望爱(和合本).db")
        // no bible catalogued yet: GlobalLoader keeps the catalogue it opened first in this JVM, maybe an earlier test's
        GlobalLoader().database.execute { it.delete("Bible", null, null) }
        val loader = GlobalLoader()
        loader.init()
        assertEquals(setOf("和合本", "信望爱(和合本)"), BibleLoader.bibleInfos.map { it.name }.toSet())
        assertEquals(66, Book.all.size)
        // loadFromDB wrote the found bibles into the catalog copied from jdbibleV7.db
        assertTrue(File(GlobalLoader.dbPath).exists())
        assertTrue(loader.database.queryExists("select * from Bible where FileName like ?", arrayOf("%和合本.db")))
    }
}
