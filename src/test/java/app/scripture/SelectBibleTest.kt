package app.scripture

import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import app.event.NotifyAction
import app.event.NotifyEvent
import app.sync.BibleLoader
import app.util2.AppSettings
import com.cz.bible2.R
import com.cz.bible2.model.entity.BibleInfo
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** Job #13: the translations shown in the reader are chosen in SelectBibleFragment; the last one cannot be unchecked. */
@RunWith(RobolectricTestRunner::class)
class SelectBibleTest {
    private var refreshes = 0

    @Subscribe
    fun onNotify(e: NotifyEvent) { if (e.type == NotifyAction.RefreshBible) refreshes++ }

    private fun bible(name: String, show: Boolean, local: Boolean) = BibleInfo().apply {
        this.name = name; displayName = name; language = "简体中文"; isShow = show
        dbName = if (local) "$name.db" else null
    }

    @Test
    fun aSecondBibleIsShownAndTheLastOneCannotBeUnchecked() {
        val a = bible("和合本", true, true)
        val b = bible("新译本", false, true)
        val c = bible("KJV", false, false)
        BibleLoader.bibleInfos = mutableListOf(a, b, c)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setContentView(FrameLayout(activity).apply { id = R.id.leftContainer })
        val fragment = SelectBibleFragment.newInstance()
        activity.supportFragmentManager.beginTransaction().add(R.id.leftContainer, fragment).commitNow()
        ShadowLooper.idleMainLooper()
        EventBus.getDefault().register(this)

        fragment.checkBoxes[b]!!.performClick()
        assertTrue(b.isShow)
        assertEquals(setOf("和合本", "新译本"), AppSettings.Translations.split(",").filter { it.isNotEmpty() }.toSet())
        // a bible not downloaded cannot be chosen
        assertFalse(fragment.checkBoxes[c]!!.isEnabled)

        fragment.checkBoxes[a]!!.performClick()
        fragment.checkBoxes[b]!!.performClick()
        EventBus.getDefault().unregister(this)
        assertFalse(a.isShow)
        assertTrue("the last shown bible stays checked", b.isShow && fragment.checkBoxes[b]!!.isChecked)
        assertEquals("至少要选择一个译本", ShadowToast.getTextOfLatestToast())
        assertEquals(2, refreshes)
    }
}
