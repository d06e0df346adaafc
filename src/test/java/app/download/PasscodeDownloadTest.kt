/*
 * Opens the passcode tab of the download page and searches twice, first with a passcode that
 * matches nothing, then with one that matches. It then downloads the two listed modules. Rows are
 * read through their data bindings, and a download counts as finished once its button is hidden.
 * The closing checks look up each saved module and expect its database in its own folder: /cd/ for
 * the dictionary, /cj/ for the commentary.
 */
package app.download

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import androidx.databinding.DataBindingUtil
import app.databinding.DownloadModuleItemBinding
import app.menu.MenuFragment
import app.sync.CommentManager
import app.sync.DictionaryRepository
import app.sync.SpiritualRepository
import com.cz.bible2.R
import com.cz.bible2.Start
import com.cz.bible2.Start.shown
import login.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode

/** Job: the download page's passcode tab lists the server's modules for a passcode and downloads them. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class PasscodeDownloadTest {
    @Test
    fun aPasscodeListsModulesThatDownloadIntoTheirFolders() {
        // an older copy of the commentary is on the phone; the dictionary is not
        Start.olderCommentaryOnPhone()
        val main = Start.mainActivity()
        StandInServer.waitUntil { SpiritualRepository.findById("D1001") != null }
        main.shown<MenuFragment>().requireView().findViewById<View>(R.id.btnDownload).performClick()
        main.shown<DownloadFragment>().showPage(DownloadFragment.Page.Model)
        val page = main.shown<ModuleDownloadFragment>()
        val key = page.requireView().findViewById<EditText>(R.id.edtKey)
        val search = page.requireView().findViewById<Button>(R.id.btnSearch)
        val list = page.requireView().findViewById<ListView>(R.id.listview)
        fun rows() = (0 until list.childCount).map { DataBindingUtil.getBinding<DownloadModuleItemBinding>(list.getChildAt(it))!! }

        // a wrong passcode lists nothing
        key.setText("没有这个口令")
        search.performClick()
        // loadingState turning true is taken as the sign that the search answered; the list is
        // checked after the looper drains.
        StandInServer.waitUntil { page.viewModel.loadingState.value == true }
        Start.idle()
        assertEquals(0, list.count)

        // Reset by hand so the next wait cannot pass on the value left by the first search.
        page.viewModel.loadingState.value = false
        key.setText("样本")
        search.performClick()
        StandInServer.waitUntil { page.viewModel.loadingState.value == true && list.count > 0 }
        Start.idle()
        // The commentary, already on the phone in an older version, must offer 更新 (update); the
        // absent dictionary must offer 下载 (download).
        for ((name, label) in listOf("样本注释" to "更新", "样本辞典" to "下载")) {
            val button = rows().first { it.textView2.text == name }.button
            assertEquals(label, button.text)
            assertTrue(button.isEnabled)
            button.performClick()
            StandInServer.waitUntil { button.visibility == View.GONE }
        }
        assertTrue(DictionaryRepository.findById("E1001")!!.dbName!!.contains("/cd/"))
        assertTrue(CommentManager.findCommentById("C1001")!!.dbName!!.contains("/cj/"))
    }
}
