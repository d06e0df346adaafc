package ui.goldenwords

import android.view.View
import android.widget.RadioButton
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.databinding.ListItemMyGoldenwordsBinding
import app.scripture.ui.ScriptureFragment
import app.sync.GoldenwordsManager
import com.cz.bible2.R
import com.cz.bible2.Start
import com.cz.bible2.Tap
import com.cz.bible2.model.entity.Goldenwords
import login.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowToast

/**
 * Job: the golden-words collection from the reader's btnFavorite: filtered by colour and by book, newest first, one
 * recoloured, "go to" with none checked (refused), two deleted, the defaults imported again.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class GoldenwordsTest {
    @Test
    fun theCollectionIsFilteredSortedRecolouredDeletedAndTheDefaultsImported() {
        val main = Start.mainActivity()
        val scripture = with(Start) { main.shown<ScriptureFragment>() }
        scripture.binding.btnFavorite.performClick()
        val page = with(Start) { main.shown<GoldenwordsFragment>() }
        val mine = with(Start) { main.shown<MyGoldenwordsFragment>() }
        val list = mine.binding.listView
        fun shown(): List<String> {
            Start.idle()
            return (0 until list.adapter.count).map { (list.adapter.getItem(it) as Goldenwords).run { "$bookId:$chapterId:$verseId" } }
        }
        assertEquals(listOf("1:1:1", "1:1:3", "43:1:1", "43:1:4", "43:3:16", "43:3:17"), shown())

        // the second colour, then all colours of John
        page.binding.colorLayout.getChildAt(2).performClick()
        assertEquals(listOf("1:1:3", "43:1:4"), shown())
        page.binding.colorLayout.getChildAt(0).performClick()
        page.binding.edtSearchKey.setText("约翰福音")
        assertEquals(listOf("43:1:1", "43:1:4", "43:3:16", "43:3:17"), shown())
        // newest first
        mine.requireView().findViewById<RadioButton>(R.id.rbOrder2).performClick()
        assertEquals(listOf("43:3:17", "43:3:16", "43:1:4", "43:1:1"), shown())

        // John 1:1 recoloured with the fourth colour
        DataBindingUtil.getBinding<ListItemMyGoldenwordsBinding>(Tap.rowView(list, 3))!!.viewDivider.performClick()
        Start.idle()
        val swatches = Tap.all<View>(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView)
            .filter { it.hasOnClickListeners() }
        swatches[3].performClick()
        assertEquals(3, GoldenwordsManager.cache["43_1_1"]!!.groupIndex)
        assertEquals(3, GoldenwordsManager().findGoldenwords(43, 1, 1)!!.groupIndex)

        // "go to" with none checked; then John 3:17 and 3:16 deleted
        mine.binding.btnGotoChapter.performClick()
        assertEquals("请先选择经句", ShadowToast.getTextOfLatestToast())
        Tap.row(list, 0)
        Tap.row(list, 1)
        mine.binding.btnDelete.performClick()
        StandInServer.waitUntil { shown() == listOf("43:1:4", "43:1:1") }
        assertFalse(GoldenwordsManager.cache.containsKey("43_3_16"))

        // the defaults imported: John 3:16 is back
        page.binding.btnImportGoldenwords.performClick()
        Start.idle()
        val ask = main.supportFragmentManager.findFragmentByTag("MessageAlertFragment") as DialogFragment
        val toasts = ShadowToast.shownToastCount()
        Tap.button(ask.requireView(), "继续").performClick()
        StandInServer.waitUntil { ShadowToast.getTextOfLatestToast() == "导入成功" }
        assertEquals(toasts + 1, ShadowToast.shownToastCount())   // once, though the page and its list both show the model's messages
        assertEquals(setOf("43:1:1", "43:1:4", "43:3:16"), shown().toSet())
    }
}
