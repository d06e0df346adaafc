package app.explorer

import android.view.KeyEvent
import android.widget.ListView
import androidx.databinding.DataBindingUtil
import app.databinding.FileManagerFragmentBinding
import app.databinding.ListItemFileBinding
import app.menu.MenuFragment
import app.ui.dialogs.AlertMessageDialog
import app.ui.dialogs.WebFragment
import app.util2.FavoriteStore
import com.cz.bible2.App
import com.cz.bible2.Start
import com.cz.bible2.Start.shown
import com.cz.bible2.ui.file.FileManagerViewModel.FileInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import java.io.File

/** Job: the documents in root/my, from the drawer. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class DocumentsTest {
    private fun ListView.names() = (0 until count).map { (adapter.getItem(it) as FileInfo).name }

    // the row with this name scrolled into view
    private fun ListView.row(name: String) = run {
        setSelection(names().indexOf(name))
        Start.idle()
        (0 until childCount).map { DataBindingUtil.getBinding<ListItemFileBinding>(getChildAt(it))!! }.first { it.textView.text == name }
    }

    @Test
    fun twoDocumentsAreBrowsedStarredAndOpenedAndAMissingFolderIsReported() {
        val main = Start.mainActivity()
        val my = File(App.sharePicturePath, "my").apply { deleteRecursively() }
        val menu = with(Start) { main.shown<MenuFragment>() }
        // harmless mistake: no my folder yet; the page says where to make it
        menu.binding.btnFileManager.performClick()
        val dialog = with(Start) { main.shown<AlertMessageDialog>() }
        val message = dialog.binding.tvMessage.text.toString()
        assertTrue(message, message.startsWith("未发现my文件夹"))
        dialog.binding.buttonsLayout.getChildAt(0).performClick()   // 关闭

        File(my, "sub").mkdirs()
        // a text file as Windows writes it (GBK), a page in UTF-8 with its byte-order mark
        File(my, "a.txt").writeText("起初\n神创造天地", charset("GBK"))
        File(my, "b.html").writeText("\uFEFF<p>太初有道</p>")
        File(my, "c.pdf").writeText("not a document")
        File(my, "sub/d.htm").writeText("<p>d</p>")
        val f = with(Start) { main.shown<FileManagerFragment>() }
        val b: FileManagerFragmentBinding = f.binding
        // the root crumb reloads the folder
        b.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        Start.idle()
        assertEquals(listOf("sub", "a.txt", "b.html"), b.fileListView.names())

        // star b.html: it is kept in favorite.dat and comes first among files
        b.fileListView.row("b.html").iconButton.performClick()
        assertEquals(listOf("/b.html"), FavoriteStore.pages.toList())
        b.fileListView.row("sub").root.performClick()
        Start.idle()
        assertEquals(listOf("d.htm"), b.fileListView.names())
        assertEquals(listOf("根目录", "sub"), f.viewModel.breadcrumbs.map { it.name })
        main.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        Start.idle()
        assertEquals(listOf("sub", "b.html", "a.txt"), b.fileListView.names())

        // open both documents in the viewer
        for ((name, text) in listOf("a.txt" to "起初<br/>神创造天地", "b.html" to "<p>太初有道</p>")) {
            b.fileListView.row(name).root.performClick()
            val web = with(Start) { main.shown<WebFragment>() }
            assertEquals(name, web.binding.titleText.text)
            val page = shadowOf(web.binding.webView).lastLoadDataWithBaseURL.data
            assertTrue(page, page.contains(text))
            web.dismiss()
            Start.idle()
        }
    }
}
