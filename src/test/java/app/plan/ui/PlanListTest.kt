package app.plan.ui

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import api.ApiClient2
import app.databinding.ListItemPlanBinding
import app.menu.MenuFragment
import app.sync.PlanRepository
import com.cz.bible2.App
import com.cz.bible2.R
import com.cz.bible2.Start
import com.cz.bible2.Start.shown
import com.cz.bible2.model.entity.LoginResult
import kotlinx.coroutines.runBlocking
import login.StandInServer
import login.StandInServer.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode

/** Job: scene 3's plan list — download a plan, add it, tick a day, set the start day, stop it; saved and uploaded. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class PlanListTest {
    private fun server(name: String) = runBlocking { ApiClient2.planApi.downloadPlan(name, 0) }.result

    @Test
    fun downloadAddTickAdjustAndStopAPlan() {
        StandInServer.use()
        val name = "plan" + System.nanoTime()
        runBlocking { ApiClient2.accountApi.createAccount(LoginResult(loginName = name, password = "pw")) }
        App.loginWithPassword(name, "pw")
        val main = Start.mainActivity()
        waitUntil { PlanRepository.findPlanById("P1001") != null }

        // scene 3 has no reading yet, so it opens the plan list
        main.shown<MenuFragment>().requireView().findViewById<View>(R.id.btnPlan).performClick()
        val list = main.shown<PlanListFragment>()
        val all = list.allBinding.listView
        fun row() = (0 until all.childCount).map { DataBindingUtil.getBinding<ListItemPlanBinding>(all.getChildAt(it))!! }
            .first { it.dateText.text == "样本读经计划" }.actionButton
        assertEquals("下载", row().text)
        row().performClick()
        waitUntil { Start.idle(); row().text == "添加" }
        row().performClick()
        waitUntil { list.myBinding.planLayout.childCount == 1 }

        val item = list.myBinding.planLayout.getChildAt(0) as PlanItemView
        assertEquals("第1天", item.mBinding.tvTitle.text)
        val days = (0 until item.mBinding.layoutDay.childCount).map { item.mBinding.layoutDay.getChildAt(it) as CheckBox }
        assertEquals(listOf("创世记 1", "约翰福音 1"), days.map { it.text.toString() })
        // the card spans the list, and the second reading's box shows beside the first and takes a tap
        assertEquals(list.myBinding.planLayout.width, item.mBinding.root.width)
        assertTrue(days[1].isShown && days[1].width > 0)
        days[1].performClick()
        waitUntil { server(name).details.any { it.planId == "P1001" && it.day == 1 && it.finishedNumbers == "2" } }
        assertEquals("P1001", server(name).records.single().planId)

        // the start day cannot go below day 1; plus moves it to day 2
        item.mBinding.btnEdit.performClick()
        val settings = item.popSettings!!.contentView
        settings.findViewById<View>(R.id.btnMinus).performClick()
        assertEquals("从第1天开始", settings.findViewById<TextView>(R.id.textView).text)
        settings.findViewById<View>(R.id.btnPlus).performClick()
        settings.findViewById<View>(R.id.btnOk).performClick()
        waitUntil { item.mBinding.tvTitle.text == "第2天" }
        assertEquals(2, server(name).records.single().startDay)

        // stop: the plan leaves my plans and is offered again
        item.mBinding.btnEdit.performClick()
        item.popSettings!!.contentView.findViewById<View>(R.id.btnStop).performClick()
        waitUntil { list.myBinding.planLayout.childCount == 0 }
        waitUntil { server(name).records.single().startTime.isEmpty() }
        Start.idle()
        assertEquals("添加", row().text)
    }
}
