package app.bible.related

import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.sync.ParsingDb
import com.cz.bible2.App
import com.cz.bible2.R
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Original language: a verse's word analysis in the word list, and a Strong number looked up in the lexicon. */
@RunWith(RobolectricTestRunner::class)
class OriginalLanguageTest {
    @Before
    fun downloaded() {
        for (name in listOf("cbol.db", "gb_parsing.db")) {
            File("target/modules/orig/$name").copyTo(File(App.sharePicturePath + "/orig/" + name), overwrite = true)
        }
    }

    @Test
    fun aVersesWordsAreListedInOrderWithTheirStrongNumbers() {
        val words = ParsingDb().parsingFor(1, 1, 1)
        assertEquals(listOf("7225", "1254", "430", "853", "8064", "853", "776"), words.map { it.sn })
        // the rows OriginalFragment gives the word list
        val rows = words.map { mapOf("ttf" to "cobsh.ttf", "word" to it.word, "orig" to it.orig, "sn" to it.sn,
            "pro" to it.pro, "wform" to it.wform, "remark" to it.remark, "exp" to it.exp) }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val adapter = TranslateAdapter(activity, rows, true)
        val row = adapter.getView(2, null, FrameLayout(activity))
        assertEquals("430", row.findViewById<TextView>(R.id.tvNum).text.toString())
        assertEquals("【简义】神", row.findViewById<TextView>(R.id.tvExp).text.toString())
        assertTrue(row.findViewById<TextView>(R.id.tvWord).text.toString().contains("אֱלֹהִים"))
    }

    @Test
    fun aNumberInTheLexiconIsFoundAndOneOutsideItIsNot() {
        var hebrew: Triple<Boolean, String, String>? = null
        ParsingDb().searchOriginal(430, true) { found, meaning, spelling -> hebrew = Triple(found, meaning, spelling) }
        assertTrue(hebrew!!.first)
        assertTrue(hebrew!!.second.isNotEmpty())
        var greek = false
        ParsingDb().searchOriginal(2316, false) { found, _, _ -> greek = found }
        assertTrue(greek)
        var missing = true
        ParsingDb().searchOriginal(99999, true) { found, _, _ -> missing = found }
        assertFalse(missing)
    }
}
