package app.download

import android.widget.Button
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import app.event.NotifyAction
import app.event.NotifyEvent
import app.sync.GlobalLoader
import app.sync.SpiritualRepository
import app.sync.CommentManager
import app.util2.DownloadHostManager
import app.util2.ModuleDownloader
import com.cz.bible2.App
import com.cz.bible2.model.entity.SoundInfo
import com.cz.bible2.ui.download.DownloadViewModel
import kotlinx.coroutines.runBlocking
import login.StandInServer
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File

/** Jobs #4, #26, #27 against the stand-in server: catalogue sync, download pages, a module by passcode. */
@RunWith(RobolectricTestRunner::class)
class ModuleDownloadTest {
    private val events = mutableListOf<NotifyAction>()

    @Subscribe
    fun onNotify(e: NotifyEvent) { events.add(e.type) }

    @Before
    fun setUp() {
        StandInServer.use()
        var done = false
        DownloadHostManager.refreshHosts { done = true }
        StandInServer.waitUntil { done }
        runBlocking { GlobalLoader().syncFromServer() }
    }

    @Test
    fun catalogueSyncListsOnlineModulesAndSoundsNotYetLocal() {
        val comment = CommentManager.findCommentById("C1001")!!
        val spiritual = SpiritualRepository.findById("D1001")!!
        assertFalse(comment.isLocal || spiritual.isLocal)
        assertEquals("样本灵修", spiritual.name)
        assertNotNull(SoundInfo.all.firstOrNull { it.folderName == "sample_voice" && it.isOnline })
    }

    @Test
    fun downloadPagesFetchUnzipAndLoadEachModuleAndPostRefresh() {
        EventBus.getDefault().register(this)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        for (page in listOf(CommentFragment(), SpiritualFragment())) {
            activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, page).commitNow()
            val list = page.requireView().findViewById<ListView>(com.cz.bible2.R.id.listView)
            list.measure(0, 0); list.layout(0, 0, 1000, 2000)
            val row = list.adapter.getView(0, null, list)
            row.findViewById<Button>(com.cz.bible2.R.id.btnDownload).performClick()
        }
        StandInServer.waitUntil { events.containsAll(listOf(NotifyAction.RefreshComment, NotifyAction.RefreshSpirituals)) }
        EventBus.getDefault().unregister(this)
        assertTrue(File(CommentManager.findCommentById("C1001")!!.dbName!!).path.contains("/cj/"))
        assertTrue(SpiritualRepository.findById("D1001")!!.isLocal)
    }

    @Test
    fun aWrongPasscodeFindsNothingAndARightOneListsModulesThatDownloadToTheirFolders() {
        val vm = DownloadViewModel()
        vm.loadModules("没有这个口令")
        StandInServer.waitUntil { vm.loadingState.value == true }
        assertTrue(vm.modules.isEmpty())

        vm.loadingState.value = false
        vm.loadModules("样本")
        StandInServer.waitUntil { vm.loadingState.value == true }
        for ((id, folder) in listOf("C1001" to "cj", "D1001" to "lx")) {
            val info = vm.modules.first { it.id == id }
            var path: String? = null
            ModuleDownloader().apply { onSuccess = { path = it }; onFailure = { fail(it) } }.download(App.context, info)
            StandInServer.waitUntil { path != null }
            assertTrue(path!!.contains("/$folder/") && File(path!!).exists())
            assertTrue(vm.loadModule(info, path!!))
        }
    }
}
