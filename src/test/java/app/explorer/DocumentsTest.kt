package app.explorer

import app.util2.FavoriteStore
import com.cz.bible2.App
import com.cz.bible2.ui.file.FileManagerViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.util.Vector

@RunWith(RobolectricTestRunner::class)
class DocumentsTest {
    @Test
    fun twoDocumentsAreListedStarredFirstAndOtherFilesAreLeftOut() {
        val my = File(App.sharePicturePath, "my").apply { deleteRecursively(); mkdirs() }
        File(my, "a.txt").writeText("a")
        File(my, "b.html").writeText("<p>b</p>")
        File(my, "c.pdf").writeText("not a document")
        File(my, "sub").mkdirs()
        File(my, "sub/d.htm").writeText("d")
        FavoriteStore.pages = Vector(listOf("/b.html"))

        val vm = FileManagerViewModel()
        assertEquals(listOf("sub", "b.html", "a.txt"), vm.entries.map { it.name })
        assertTrue(vm.entries[1].isFavorite)

        vm.loadDirectory(vm.entries[0])
        assertEquals(listOf("d.htm"), vm.entries.map { it.name })
        assertEquals(listOf("根目录", "sub"), vm.breadcrumbs.map { it.name })
        assertTrue(vm.navigateUp())
        assertEquals(3, vm.entries.size)
        assertEquals(false, vm.navigateUp())
    }
}
