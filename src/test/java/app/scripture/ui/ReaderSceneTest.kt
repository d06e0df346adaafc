package app.scripture.ui

import android.Manifest
import app.event.JumpEvent
import app.sync.HistoryRepository
import com.cz.bible2.App
import com.cz.bible2.ui.MainActivity
import com.cz.bible2.ui.load.LoadViewModel
import com.iflytek.cloud.SpeechRecognizer
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** Jobs #6 and #8 from the reader scene: chapters of two books, prev/next, auto history, and voice navigation. */
@RunWith(RobolectricTestRunner::class)
class ReaderSceneTest {
    private lateinit var reader: ScriptureFragment

    @Before
    fun setUp() {
        var ready = false
        LoadViewModel().initialize { ready = true }
        while (!ready) ShadowLooper.idleMainLooper()
        MainActivity.initialized = true
        shadowOf(App.context as android.app.Application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val ma = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        reader = ma.supportFragmentManager.fragments.filterIsInstance<ScriptureFragment>().first()
    }

    @Test
    fun chaptersOfTwoBooksTurnAndEachJumpIsKeptInTheAutoHistory() {
        EventBus.getDefault().post(JumpEvent(43, 3, 16, null))
        ShadowLooper.idleMainLooper()
        assertEquals(43 to 3, reader.readingState.bookId to reader.readingState.chapterId)
        assertEquals("3", reader.binding.btnChapter.text.toString())
        EventBus.getDefault().post(JumpEvent(1, 1, 1, null))
        reader.readingState.goToNextPage()
        ShadowLooper.idleMainLooper()
        assertEquals(1 to 2, reader.readingState.bookId to reader.readingState.chapterId)
        assertEquals("创世记", reader.binding.btnBook.text.toString())
        reader.readingState.goToPrevPage()
        assertEquals(1 to 1, reader.readingState.bookId to reader.readingState.chapterId)
        assertEquals(listOf(1 to 1, 1 to 2, 1 to 1, 43 to 3),
            HistoryRepository.autoHistories.take(4).map { it.bookId to it.chapterId })
    }

    @Test
    fun aSpokenVerseIsOpenedAndAChapterTheBookLacksOnlyGivesItsToast() {
        SpeechRecognizer.nextText = "约翰福音3章16节"
        reader.binding.btnVoice.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(43 to 3, reader.readingState.bookId to reader.readingState.chapterId)
        SpeechRecognizer.nextText = "创世记60章"
        reader.binding.btnVoice.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("创世记 没有第60章", ShadowToast.getTextOfLatestToast())
        assertEquals(43 to 3, reader.readingState.bookId to reader.readingState.chapterId)
    }
}
