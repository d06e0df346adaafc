package ui.goldenwords

import android.os.Looper
import app.sync.BibleLoader
import app.sync.GoldenwordsManager
import app.util2.AppSettings
import com.cz.bible2.model.entity.BibleInfo
import com.cz.bible2.model.entity.Goldenwords
import com.cz.bible2.ui.goldenwords.GoldenwordsViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.Vector

/** Job: the golden-words collection (filter by colour or book, sort, step, check, delete). */
@RunWith(RobolectricTestRunner::class)
class GoldenwordsViewModelTest {
    private val vm = GoldenwordsViewModel()

    private fun put(b: Int, c: Int, v: Int, group: Int, time: Int, text: String) {
        val g = Goldenwords(bookId = b, chapterId = c, verseId = v, groupIndex = group, modifyTimestamp = time)
        g.toVerse().setContent(BibleLoader.currentBibleName, text)
        GoldenwordsManager.cache["${b}_${c}_$v"] = g
    }

    private fun keys() = vm.favorites.map { "${it.bookId}_${it.chapterId}_${it.verseId}" }

    @Before
    fun setUp() {
        GoldenwordsManager.cache.clear()
        put(43, 3, 16, 0, 300, "神爱世人，甚至将他的独生子赐给他们")
        put(1, 1, 1, 1, 100, "起初，神创造天地。")
        put(43, 1, 1, 1, 200, "太初有道，道与神同在，道就是神。")
    }

    @Test
    fun filtersByColourBookAndWordAndSortsByTheChosenOrder() {
        AppSettings.FavoriteOrder = 0
        vm.reloadFavorites()
        assertEquals(listOf("1_1_1", "43_1_1", "43_3_16"), keys())
        vm.groupIndex = 1
        vm.reloadFavorites()
        assertEquals(listOf("1_1_1", "43_1_1"), keys())
        vm.groupIndex = -1
        vm.bookId = 43
        AppSettings.FavoriteOrder = 1
        vm.reloadFavorites()
        assertEquals(listOf("43_3_16", "43_1_1"), keys())
        vm.bookId = 0
        vm.keyword = "创造"
        vm.reloadFavorites()
        assertEquals(listOf("1_1_1"), keys())
    }

    @Test
    fun stepsThroughTheListAndSaysSoAtEitherEnd() {
        AppSettings.FavoriteOrder = 0
        vm.reloadFavorites()
        assertEquals(vm.favorites[0], vm.current.value)
        vm.goToPrevious()
        assertEquals("已经到最前了~", vm.toast.value)
        vm.goToNext()
        vm.goToNext()
        assertEquals(vm.favorites[2], vm.current.value)
        vm.goToNext()
        assertEquals("已经到最后了~", vm.toast.value)
        assertEquals(vm.favorites[2], vm.current.value)
    }

    @Test
    fun checkedVersesFeedCopyAndShareAndDeleteRemovesThem() {
        AppSettings.FavoriteOrder = 0
        vm.reloadFavorites()
        vm.setAllChecked(true)
        assertEquals(3, vm.getCheckedVerses().size)
        vm.uncheckAll()
        assertTrue(vm.getCheckedVerses().isEmpty())
        vm.favorites[0].isChecked = true
        vm.favorites[2].isChecked = true
        vm.deleteSelected()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("43_1_1"), keys())
        assertEquals(setOf("43_1_1"), GoldenwordsManager.cache.keys)
    }

    @Test
    fun importsTheDefaultListFromTheAssets() {
        val context = RuntimeEnvironment.getApplication()
        val bible = File(context.filesDir, "bible.db")
        context.assets.open("bible.db").use { input -> bible.outputStream().use { input.copyTo(it) } }
        BibleLoader.bibleInfos = Vector<BibleInfo>().apply {
            add(BibleInfo().apply { name = AppSettings.GoldenwordsTrans; dbName = bible.absolutePath; isShow = true })
        }
        GoldenwordsManager.cache.clear()
        vm.importFavorites()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("导入成功", vm.toast.value)
        assertTrue(keys().containsAll(listOf("1_1_1", "43_1_1", "43_3_16")))
    }
}
