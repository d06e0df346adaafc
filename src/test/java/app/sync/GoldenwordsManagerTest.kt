package app.sync

import app.util.FileUtils
import com.cz.bible2.App
import com.cz.bible2.model.entity.BibleInfo
import com.cz.bible2.model.entity.Book
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GoldenwordsManagerTest {
    @Test
    fun deletedVersesStayOutOfTheCacheUntilAddedAgain() = runBlocking {
        Book.init()
        val path = App.sharePicturePath + "/bibles/和合本.db"
        FileUtils.copyAssetToFile(App.context, "bible.db", path)
        BibleLoader.bibleInfos.clear()
        BibleLoader.bibleInfos.add(BibleInfo().also { it.name = "和合本"; assertTrue(BibleLoader().loadBibleInfoByDbName(it, path)) })
        val manager = GoldenwordsManager()
        manager.reloadCache()
        assertEquals(6, GoldenwordsManager.cache.size)

        val verse = GoldenwordsManager.cache.values.first().toVerse()
        manager.deleteVerses(listOf(verse))
        manager.reloadCache()
        assertEquals(5, GoldenwordsManager.cache.size)
        assertFalse(manager.containsVerse(verse))

        // adding it again revives the soft-deleted row, in the new group and not yet uploaded
        manager.addVerses(listOf(verse), 2)
        manager.reloadCache()
        assertEquals(6, GoldenwordsManager.cache.size)
        val again = manager.findGoldenwords(verse.bookId, verse.chapterId, verse.verseId)!!
        assertEquals(2, again.groupIndex)
        assertEquals("", again.tag)
    }
}
