/*
 * Runs the file-transfer screen with both ends in one process: the server fragment starts its
 * listener, and the client fragment connects to 127.0.0.1. Two files written into the share folder
 * are browsed and downloaded with overwrite, then sent back while the server's upload switch is
 * turned off and on again. The ListView.tap helper acts as a user would: it scrolls a named row
 * into view and then clicks it. Each network step is awaited through a toast or the server's log
 * text, and the finally block stops the server even when an assertion fails.
 */
package app.transfer

import android.widget.CheckBox
import android.widget.ListView
import android.widget.RadioButton
import android.widget.TextView
import app.menu.MenuFragment
import app.ui.dialogs.AlertMessageDialog
import com.cz.bible2.App
import com.cz.bible2.R
import com.cz.bible2.Start
import com.cz.bible2.Start.shown
import com.cz.bible2.model.entity.FileInfo
import login.StandInServer.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Job: this machine is the peer; its own server on 1189 and its client at 127.0.0.1 trade two files. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class TransferTest {
    // the person scrolls the row with this name into view and taps it, or its check box
    private fun ListView.tap(name: String, check: Boolean = false) {
        // setSelection scrolls the list to the adapter item with this name; first throws
        // NoSuchElementException when no item has it.
        setSelection((0 until count).first { (adapter.getItem(it) as FileInfo).name == name })
        // Idling runs the layout, so the row scrolled to now exists as a child view.
        Start.idle()
        // Child views are only the rows on screen, so the row is found by its name text and not by
        // adapter position.
        val row = (0 until childCount).map { getChildAt(it) }.first { it.findViewById<TextView>(R.id.nameText).text == name }
        // With check the row's check box is clicked; otherwise the row itself is clicked.
        if (check) row.findViewById<CheckBox>(R.id.checkBox).performClick() else row.performClick()
        Start.idle()
    }

    @Test
    fun twoFilesAreBrowsedDownloadedAndSentBetweenServerAndClient() {
        val main = Start.mainActivity()
        val share = File(App.sharePicturePath, "share").apply { mkdirs() }
        File(share, "a.db").writeText("first")
        File(share, "b.db").writeText("second")
        // with(Start) brings the shown extension into scope; btnTransfer opens the screen whose
        // server and client fragments are looked up next.
        with(Start) { main.shown<MenuFragment>() }.binding.btnTransfer.performClick()
        val server = with(Start) { main.shown<TransferServerFragment>() }
        val client = with(Start) { main.shown<TransferClientFragment>() }
        try {
            server.mBinding.btnStartServer.performClick()
            // The button's new text shows that the server is running.
            assertEquals("停止服务", server.mBinding.btnStartServer.text)
            val c = client.binding
            // harmless mistake: connecting with no address asks for one
            c.btnConnect.performClick()
            assertEquals("请输入对方IP", ShadowToast.getTextOfLatestToast())

            c.editMessage.setText("127.0.0.1")
            c.btnConnect.performClick()
            // Connecting is asynchronous, and the wait ends once the server's listing has filled
            // the list.
            waitUntil { c.listMessages.count > 0 }
            c.listMessages.tap("share")
            // After the share folder is tapped, both files in it count as selected.
            assertEquals(listOf("a.db", "b.db"), client.viewModel.getSelectedFiles().map { it.name }.sorted())
            c.listMessages.tap("a.db", check = true)
            c.listMessages.tap("b.db", check = true)
            c.radioServer.performClick()       // overwrite what is there
            c.btnDownload.performClick()
            waitUntil { ShadowToast.getTextOfLatestToast() == "下载完成" }
            val log = server.mBinding.textView3.text.toString()
            assertTrue(log, log.contains("/share/a.db 文件被下载") && log.contains("/share/b.db 文件被下载"))
            // The download came from the same folder it writes to, so b.db still holds its own
            // text after the overwrite.
            assertEquals("second", File(share, "b.db").readText())

            // sending: the server accepts uploads and overwrites
            server.mBinding.checkBox.performClick()
            server.mBinding.root.findViewById<RadioButton>(R.id.rbServerOverwrite).performClick()
            c.radioClient.performClick()
            c.listMessages.tap("share")
            c.listMessages.tap("a.db", check = true)
            c.listMessages.tap("b.db", check = true)
            // harmless mistake: sent while the server takes no files (405): it says so and Send works again
            server.mBinding.checkBox.performClick()
            // The upload switch has been turned off again, so this send is refused.
            c.btnSend.performClick()
            // The refusal dialog is found by its tag; waiting until its view exists makes sure it
            // is shown and inflated before its binding is read.
            waitUntil { (main.supportFragmentManager.findFragmentByTag("MessageAlertFragment") as? AlertMessageDialog)?.view != null }
            val refused = main.supportFragmentManager.findFragmentByTag("MessageAlertFragment") as AlertMessageDialog
            assertEquals("请确认对方已开启服务", refused.binding.tvMessage.text.toString())
            // After the refusal the Send button is enabled again.
            assertTrue(c.btnSend.isEnabled)
            refused.dismiss()
            server.mBinding.checkBox.performClick()
            c.btnSend.performClick()
            waitUntil { ShadowToast.getTextOfLatestToast() == "发送完成" }
            val log2 = server.mBinding.textView3.text.toString()
            assertTrue(log2, log2.contains("接收到文件 /share/a.db") && log2.contains("接收到文件 /share/b.db"))
            assertEquals("first", File(share, "a.db").readText())
        } finally {
            // Runs even when an assertion fails, so the listener never outlives the test.
            server.server.stop()
        }
    }
}
