package dictionary

import app.sync.DictionaryRepository
import com.cz.bible2.App
import com.cz.bible2.model.entity.Dictionary
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Dictionary lookup as DictionaryFragment runs it: the catalogue of entries, a word, a part of a word, a word not in it. */
@RunWith(RobolectricTestRunner::class)
class DictionaryLookupTest {
    private fun downloaded(): Dictionary {
        val path = App.sharePicturePath + "/cd/sample_dictionary.db"
        File("target/modules/cd/sample_dictionary.db").copyTo(File(path), overwrite = true)
        return Dictionary().also { it.dbName = path }
    }

    @Test
    fun aWordAndAnEntryFromTheCatalogueAreShownAndAnUnknownWordOnlyFindsPartialMatches() {
        val repository = DictionaryRepository()
        val dict = downloaded()
        assertTrue(repository.ensureLoaded(dict))
        assertEquals("样本辞典", dict.name)
        assertEquals(listOf("创世记", "安息日", "永生", "约翰福音", "道").sorted(), repository.getItems(dict).map { it.key }.sorted())
        assertTrue(repository.findDescription(dict, "道").contains("logos"))
        assertTrue(repository.findDescription(dict, "永生").contains("生命"))
        // a word the dictionary lacks: no entry, the words containing it are offered instead
        assertEquals("", repository.findDescription(dict, "福音"))
        assertEquals(listOf("约翰福音"), repository.findMatchingWords(dict, "福音"))
        assertTrue(repository.findMatchingWords(dict, "挪亚").isEmpty())
    }
}
