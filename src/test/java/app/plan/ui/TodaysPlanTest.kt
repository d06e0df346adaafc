package app.plan.ui

import android.view.View
import android.widget.CheckBox
import androidx.databinding.DataBindingUtil
import app.databinding.ListItemPlanBinding
import app.menu.MenuFragment
import app.sync.PlanRepository
import com.cz.bible2.R
import com.cz.bible2.Start
import com.cz.bible2.Start.shown
import com.cz.bible2.Tap
import com.cz.controls.HtmlViewer
import login.StandInServer.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowToast

/**
 * Job: scene 3 reads today's plan — a reading picked shows its chapter, and one read to its end is marked finished.
 * The page's script does not run under Robolectric: the test calls the bridge (HtmlViewer.notify) with what the page
 * sends once the plan's last verse is scrolled into view.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class TodaysPlanTest {
    @Test
    fun pickAReadingThenReadItToTheEnd() {
        val main = Start.mainActivity()
        waitUntil { PlanRepository.findPlanById("P1001") != null }
        main.shown<MenuFragment>().requireView().findViewById<View>(R.id.btnPlan).performClick()
        val scene = main.shown<PlanFragment>()
        // no plan yet: the commentary button asks for one, and the plan list opens
        scene.binding.btnComment.performClick()
        assertEquals("请先选择计划", ShadowToast.getTextOfLatestToast())
        val list = main.shown<PlanListFragment>()
        val all = list.allBinding.listView
        fun add() = (0 until all.childCount).map { DataBindingUtil.getBinding<ListItemPlanBinding>(all.getChildAt(it))!! }
            .first { it.dateText.text == "样本读经计划" }.actionButton
        add().performClick()
        waitUntil { Start.idle(); add().text == "添加" }
        add().performClick()

        // today's readings are scene 3's buttons; the second one shows John 1
        waitUntil { scene.radioButtons.size == 2 }
        assertEquals(listOf("创世记 1", "约翰福音 1"), scene.radioButtons.map { it.text.toString() })
        scene.radioButtons[1].performClick()
        Start.idle()
        val page = Tap.all<HtmlViewer>(scene.planList.requireView()).first { it.isShown }
        assertTrue(shadowOf(page).lastLoadDataWithBaseURL.data.contains("太初有道"))

        // read to its last verse: marked finished, and the plan list ticks it
        page.notify("""{"type":"LastVisibleVerse","VerseId":5}""")
        Start.idle()
        assertEquals("约翰福音 1√", scene.radioButtons[1].text.toString())
        val item = list.myBinding.planLayout.getChildAt(0) as PlanItemView
        assertTrue((item.mBinding.layoutDay.getChildAt(1) as CheckBox).isChecked)
    }
}
