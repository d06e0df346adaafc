package app.explorer

import android.view.View
import android.widget.CheckBox
import android.widget.ListView
import android.widget.TextView
import adapters.BindingListAdapter
import app.databinding.ViewFileExplorerLocalBinding
import app.databinding.ViewFileExplorerWebBinding
import app.menu.MenuFragment
import com.cz.bible2.App
import com.cz.bible2.R
import com.cz.bible2.Start
import com.cz.bible2.Start.shown
import com.cz.bible2.Tap
import com.cz.bible2.ui.file.ExplorerViewModel.FileInfo
import com.thegrizzlylabs.sardineandroid.impl.OkHttpSardine
import login.StandInServer.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Job: WebDAV backup, against the WebDAV server of stubs/webdav/start.sh (.ci/run starts it) on 127.0.0.1:8091. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class WebdavBackupTest {
    private val dav = "http://127.0.0.1:8091/dav/"

    // the listing is filled on another thread: read it under the Vector's lock
    private fun ListView.names() = (adapter as BindingListAdapter<FileInfo>).items.let { synchronized(it) { it.map { i -> i.name } } }

    // the share lists in its own order
    private fun ListView.waitFor(expected: Set<String>) =
        try { waitUntil { names().toSet() == expected } } catch (e: IllegalStateException) { assertEquals(expected, names().toSet()) }

    // the person scrolls the row with this name into view and taps it, or its check box
    private fun ListView.tap(name: String, check: Boolean = false) {
        setSelection(names().indexOf(name))
        Start.idle()
        val row = (0 until childCount).map { getChildAt(it) }.first { it.findViewById<TextView>(R.id.nameText).text == name }
        if (check) row.findViewById<CheckBox>(R.id.checkBox).performClick() else row.performClick()
        Start.idle()
    }

    @Test
    fun twoFilesAreBackedUpRestoredAndDeletedAndAWrongPasswordIsRefused() {
        ProcessBuilder("sh", "stubs/webdav/start.sh").redirectOutput(ProcessBuilder.Redirect.DISCARD).start().waitFor()
        // the share holds an empty 精读圣经 folder
        val remote = OkHttpSardine().apply { setCredentials("bible", "bible123", false) }
        if (remote.exists(dav + "精读圣经")) remote.delete(dav + "精读圣经")
        remote.createDirectory(dav + "精读圣经")
        val main = Start.mainActivity()
        val my = File(App.sharePicturePath, "my").apply { mkdirs() }
        File(my, "a.txt").writeText("起初")
        File(my, "b.txt").writeText("太初有道")

        with(Start) { main.shown<MenuFragment>() }.binding.btnExplorer.performClick()
        val f = with(Start) { main.shown<FileExplorerFragment>() }
        fun <T> field(name: String) = FileExplorerFragment::class.java.getDeclaredField(name).also { it.isAccessible = true }.get(f) as T
        val local: ViewFileExplorerLocalBinding = field("localBinding")
        val web: ViewFileExplorerWebBinding = field("webBinding")
        // the pages fill the screen under the bar; the local path bar is one row high
        assertEquals(f.binding.root.height, f.binding.toolbar.height + f.binding.viewPager.height)
        assertEquals(local.recyclerView.getChildAt(0).height, local.recyclerView.height)

        // settings: a wrong password is refused, the right one closes the settings
        f.binding.viewPager.currentItem = 1
        web.editText2.setText(dav)
        web.editText3.setText("bible")
        web.editText1.setText("wrong")
        web.btnWebdavSetting.performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "参数错误，无法访问。" }
        assertEquals(View.VISIBLE, web.settingsLayout.visibility)
        web.editText1.setText("bible123")
        web.btnWebdavSetting.performClick()
        waitUntil { web.settingsLayout.visibility == View.GONE }

        // backup
        f.binding.viewPager.currentItem = 0
        local.btnUpload.performClick()
        waitUntil(60000) { local.textView.text == "上传完成." }

        // the backup shows on the web page; in my/ are both files
        f.binding.viewPager.currentItem = 1
        web.listView.tap("..")
        waitUntil { "my" in web.listView.names() }
        web.listView.tap("my")
        web.listView.waitFor(setOf("..", "a.txt", "b.txt"))

        // restore: a.txt lost, b.txt changed here; b.txt is kept (no overwrite)
        File(my, "a.txt").delete()
        File(my, "b.txt").writeText("mine")
        web.listView.tap("a.txt", check = true)
        web.listView.tap("b.txt", check = true)
        web.btnDownload.performClick()
        waitUntil { web.textView.text == "下载完成." }
        assertEquals("起初", File(my, "a.txt").readText())
        assertEquals("mine", File(my, "b.txt").readText())

        // b.txt unchecked, a.txt deleted on the share: the list keeps b.txt only
        web.listView.tap("b.txt", check = true)
        web.btnDelete.performClick()
        web.listView.waitFor(setOf("..", "b.txt"))
        assertFalse(remote.exists(dav + "精读圣经/my/a.txt"))

        // in a local folder, its crumb stands on screen beside 根目录
        f.binding.viewPager.currentItem = 0
        local.listView.tap("my")
        val crumbs = (0 until local.recyclerView.childCount).map { local.recyclerView.getChildAt(it) }
        assertEquals(listOf("根目录", "my"), crumbs.map { Tap.all<TextView>(it).single().text.toString() })
        assertTrue(crumbs[1].right <= local.recyclerView.width)
    }
}
