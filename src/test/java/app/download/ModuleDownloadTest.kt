package app.download

import app.sync.CommentManager
import app.sync.GlobalLoader
import app.sync.SpiritualRepository
import app.util2.ModuleDownloader
import login.StandInServer
import com.cz.bible2.App
import com.cz.bible2.ui.download.DownloadViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** Jobs #4, #26, #27 against the stand-in server: the catalogue at start, module downloads, a module by passcode. */
@RunWith(RobolectricTestRunner::class)
class ModuleDownloadTest {
    @Before
    fun setUp() {
        StandInServer.use()
        runBlocking { GlobalLoader().syncFromServer() }
    }

    @Test
    fun catalogueSyncListsTheOnlineModules() {
        val comment = CommentManager.findCommentById("C1001")!!
        val spiritual = SpiritualRepository.findById("D1001")!!
        assertTrue(comment.isOnline && spiritual.isOnline)
        assertEquals("样本灵修", spiritual.name)
    }

    @Test
    fun listedModulesDownloadIntoTheirFoldersAndLoad() {
        val comment = CommentManager.findCommentById("C1001")!!
        val spiritual = SpiritualRepository.findById("D1001")!!
        for ((module, folder) in listOf(comment to "cj", spiritual to "lx")) {
            var path: String? = null
            ModuleDownloader().apply { onSuccess = { path = it }; onFailure = { fail(it) } }.download(App.context, module)
            StandInServer.waitUntil { path != null }
            assertTrue(path!!, path!!.contains("/$folder/") && File(path!!).length() > 0)
        }
        assertTrue(CommentManager().openComment(comment, comment.dbName ?: File(App.sharePicturePath, "cj").listFiles()!!.first().path))
        assertTrue(SpiritualRepository().loadFromDb(spiritual, File(App.sharePicturePath, "lx").listFiles()!!.first { it.name.endsWith(".db") }.path))
        assertTrue(SpiritualRepository().loadDevotionHtml(spiritual, 12, 25).contains("神爱世人"))
    }

    @Test
    fun aWrongPasscodeFindsNothingAndTheRightOneListsModulesThatLoad() {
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
            assertTrue(path!!, path!!.contains("/$folder/"))
            assertTrue(vm.loadModule(info, path!!))
        }
    }
}
