package classification

import android.os.Looper
import app.sync.GoldenwordsManager
import com.cz.bible2.App
import com.cz.bible2.model.entity.Goldenwords
import com.cz.bible2.model.entity.Verse
import com.cz.bible2.ui.classification.ClassificationViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Topical classification: the checked verses of a topic are added to the golden words. */
@RunWith(RobolectricTestRunner::class)
class ClassificationAddTest {
    private fun verse(b: Int, c: Int, v: Int, checked: Boolean) =
        Verse().apply { bookId = b; chapterId = c; verseId = v; isChecked = checked }

    @Test
    fun checkedVersesAreAddedOnceAndTheSelectionIsCleared() {
        App.loginName3 = "" // not signed in: nothing is uploaded
        GoldenwordsManager.cache.clear()
        // already among the golden words: not added a second time
        GoldenwordsManager.cache["43_3_16"] = Goldenwords().apply { bookId = 43; chapterId = 3; verseId = 16; groupIndex = 2 }
        val verses = listOf(verse(1, 1, 1, true), verse(43, 3, 16, true), verse(1, 1, 3, false))
        val model = ClassificationViewModel()
        var toast: String? = null
        model.toast.observeForever { toast = it }
        model.addVerses(verses)
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (toast != null || model.error.value != null) break
            Thread.sleep(20)
        }
        assertEquals(null, model.error.value)
        assertTrue(GoldenwordsManager.cache.containsKey("1_1_1"))
        assertFalse(GoldenwordsManager.cache.containsKey("1_1_3"))
        assertEquals(2, GoldenwordsManager.cache["43_3_16"]!!.groupIndex)
        assertTrue(verses.none { it.isChecked })
        assertEquals("已添加到我的金句", toast)
    }
}
