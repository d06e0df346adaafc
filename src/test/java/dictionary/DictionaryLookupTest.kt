package dictionary

import android.view.View
import androidx.fragment.app.DialogFragment
import app.menu.MenuFragment
import app.sync.DictionaryRepository
import app.ui.dialogs.ListPickerDialog
import com.cz.bible2.R
import com.cz.bible2.Start
import com.cz.bible2.Tap
import com.cz.bible2.model.entity.Dictionary
import com.cz.bible2.model.entity.DictionaryItem
import login.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowToast

/**
 * Job: dictionary lookup from the menu's btnDictionary: with no dictionary on the phone the lookup offers the download,
 * then a typed word, an entry picked from the catalogue, a word the dictionary lacks (its related entries offered)
 * and an empty word.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class DictionaryLookupTest {
    @Test
    fun aDownloadedDictionaryAnswersTypedAndPickedWords() {
        val main = Start.mainActivity()
        val menu = with(Start) { main.shown<MenuFragment>() }
        menu.binding.btnDictionary.performClick()
        val panel = with(Start) { main.shown<DictionaryFragment>() }
        val b = panel.binding
        fun page() = shadowOf(b.htmlViewer).lastLoadDataWithBaseURL.data
        fun lookUp(word: String) {
            b.edtKey.setText(word)
            b.btnSearch.performClick()
            Start.idle()
        }

        // no dictionary yet: the lookup offers the download, which the person takes
        lookUp("道")
        val offer = main.supportFragmentManager.findFragmentByTag("MessageAlertFragment") as DialogFragment
        Tap.button(offer.requireView(), "下载").performClick()
        val downloads = with(Start) { main.shown<app.download.DictionaryFragment>() }
        StandInServer.waitUntil { DictionaryRepository.dictionaries.any { it.name == "样本辞典" } }
        val list = downloads.mBinding.listView
        val row = (0 until list.adapter.count).first { (list.adapter.getItem(it) as Dictionary).name == "样本辞典" }
        list.adapter.getView(row, null, list).findViewById<View>(R.id.btnDownload)!!.performClick()
        StandInServer.waitUntil { DictionaryRepository.dictionaries.any { it.isLocal } }

        // back in the dictionary: a typed word
        menu.binding.btnDictionary.performClick()
        lookUp("道")
        assertTrue(page().contains("logos"))

        // an entry picked from the catalogue
        b.btnRight.performClick()
        Start.idle()
        assertEquals(View.VISIBLE, b.catalogueLayout.visibility)
        assertEquals("样本辞典", b.spinner.selectedItem)
        Tap.row(b.lvKeyword) { (it as DictionaryItem).key == "永生" }
        assertEquals("永生", b.edtKey.text.toString())
        assertFalse(b.lvKeyword.isShown)   // the catalogue closed with its word list
        assertTrue(page().contains("神赐给信他儿子之人的生命"))

        // a word it lacks: the entries containing it are offered, and one is taken
        lookUp("福音")
        assertTrue(page().contains("该词条暂未收录"))
        val related = main.supportFragmentManager.findFragmentByTag("AlertListFragment") as ListPickerDialog
        Tap.row(Tap.all<android.widget.ListView>(related.requireView()).single(), 0)
        assertEquals("约翰福音", b.edtKey.text.toString())
        assertTrue(page().contains("新约第四卷书"))

        // nothing typed
        lookUp(" ")
        assertEquals("请输入要搜索的词条", ShadowToast.getTextOfLatestToast())
    }
}
