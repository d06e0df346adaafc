package app.catalog

import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import app.adapter.CatalogAdapter
import app.adapter.NumberAdapter
import app.event.JumpEvent
import app.util.SharedPrefsHelper
import com.cz.bible2.R
import com.cz.bible2.model.entity.Book
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** Job #7: book → chapter in the catalogue posts a JumpEvent, as MainActivity's jumpCallback does. */
@RunWith(RobolectricTestRunner::class)
class CatalogJumpTest {
    private val jumps = mutableListOf<JumpEvent>()

    @Subscribe
    fun onJump(e: JumpEvent) { jumps.add(e) }

    @Before
    fun setUp() = Book.init()

    private fun <T> field(f: CatalogFragment, name: String): T =
        CatalogFragment::class.java.getDeclaredField(name).also { it.isAccessible = true }.get(f) as T

    @Test
    fun twoChaptersOfTwoBooksJumpAndTheRecentBookIsKeptOnce() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setContentView(FrameLayout(activity).apply { id = R.id.leftContainer })
        val fragment = CatalogFragment.newInstance()
        fragment.jumpCallback = { b, c, v, quote -> EventBus.getDefault().post(JumpEvent(b, c, v, quote)) }
        activity.supportFragmentManager.beginTransaction().add(R.id.leftContainer, fragment).commitNow()
        ShadowLooper.idleMainLooper()
        EventBus.getDefault().register(this)
        val books: CatalogAdapter = field(fragment, "bookAdapter")
        val chapters: NumberAdapter = field(fragment, "chapterAdapter")
        fun tap(bookId: Int, chapterId: Int) {
            books.onItemClickListener!!(books, books.items.first { !it.isGroup && it.bookId == bookId })
            fragment.numberClickListener(chapters, chapterId)
        }
        tap(43, 3)
        tap(1, 2)
        tap(43, 5)
        EventBus.getDefault().unregister(this)
        assertEquals(listOf(Triple(43, 3, 1), Triple(1, 2, 1), Triple(43, 5, 1)), jumps.map { Triple(it.bookId, it.chapterId, it.verseId) })
        // John twice in the recent list would be a mistake: it stands once, in front
        assertEquals("<42><0>", SharedPrefsHelper.readString("Catalog", "BookHistroy", ""))
    }
}
