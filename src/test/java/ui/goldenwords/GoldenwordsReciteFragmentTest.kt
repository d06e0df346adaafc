package ui.goldenwords

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.sync.BibleLoader
import app.sync.GoldenwordsManager
import app.util2.AppSettings
import com.cz.bible2.model.entity.BibleInfo
import com.cz.bible2.model.entity.Goldenwords
import com.cz.bible2.ui.goldenwords.GoldenwordsViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Vector

/** Job: recite golden words: the seek bar reveals the verse, previous / next step the list. */
@RunWith(RobolectricTestRunner::class)
class GoldenwordsReciteFragmentTest {
    @Test
    fun seekBarRevealsTheVerseAndTheButtonsStepThroughTheList() {
        com.cz.bible2.model.entity.Book.init()
        BibleLoader.bibleInfos = Vector<BibleInfo>().apply {
            add(BibleInfo().apply { name = AppSettings.GoldenwordsTrans; isShow = true })
        }
        GoldenwordsManager.cache.clear()
        for ((i, text) in listOf("起初神创造天地", "太初有道").withIndex()) {
            val g = Goldenwords(bookId = 1 + 42 * i, chapterId = 1, verseId = 1, groupIndex = i)
            g.toVerse().setContent(AppSettings.GoldenwordsTrans, text)
            GoldenwordsManager.cache["${g.bookId}_1_1"] = g
        }
        AppSettings.FavoriteOrder = 0
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val vm = ViewModelProvider(activity).get(GoldenwordsViewModel::class.java)
        vm.reloadFavorites()
        val fragment = GoldenwordsReciteFragment.newInstance()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        val b = fragment.binding

        assertEquals(7, b.seekBar.max)
        assertEquals("", b.titleText.text.toString())
        b.seekBar.progress = 2
        assertEquals("起初", b.titleText.text.toString())

        b.btnNext.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("", b.titleText.text.toString())
        b.seekBar.progress = 4
        assertEquals("太初有道", b.titleText.text.toString())

        b.btnNext.performClick()
        assertEquals("已经到最后了~", vm.toast.value)
        b.btnPrev.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(7, b.seekBar.max)
    }
}
