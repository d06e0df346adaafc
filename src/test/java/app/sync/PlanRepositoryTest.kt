package app.sync

import app.util.FileUtils
import com.cz.bible2.App
import com.cz.bible2.model.entity.Plan
import com.cz.bible2.model.entity.PlanSync
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The rules the plan jobs rest on (the jobs themselves: app.plan.ui.PlanListTest, TodaysPlanTest): days before the
 * start day count as read, and a day ticked while logged out is kept for the next upload.
 */
@RunWith(RobolectricTestRunner::class)
class PlanRepositoryTest {
    private val repo = PlanRepository()

    // as in a fresh process: no plan an earlier test started waits in localPlans
    @Before
    fun freshProcess() = PlanRepository.localPlans.clear()

    private fun samplePlan(): Plan {
        val path = App.sharePicturePath + "/plans/sample_plan.db"
        File(path).parentFile!!.mkdirs()
        File("target/modules/plans/sample_plan.db").copyTo(File(path), true)
        return Plan().also { assertTrue(repo.loadFromDbName(it, path)) }
    }

    private fun pending(): Pair<PlanSync, Boolean> {
        val sync = PlanSync(ArrayList(), ArrayList())
        val need = Ref.BooleanRef()
        repo.openRecordDb().transaction(SyncLoader(repo, sync, need))
        return sync to need.element
    }

    @Test
    fun startingAndReadingADayAreStoredAndMarkedForUpload() = runBlocking {
        val plan = samplePlan()
        assertEquals("样本读经计划", plan.name)
        assertEquals(3, plan.days)
        repo.startPlan(plan, 2)
        // day 1 lies before the start day, so it counts as read
        assertTrue(repo.getDetailsForDay(plan, 1).all { it.isFinished })
        val day2 = repo.getDetailsForDay(plan, 2)
        assertEquals(2, day2.size)
        assertFalse(day2.any { it.isFinished })

        day2[0].initFinished(true)
        assertTrue(repo.updateState(plan, 2))
        plan.details.clear()
        assertEquals(listOf(true, false), repo.getDetailsForDay(plan, 2).map { it.isFinished })

        val (sync, need) = pending()
        assertTrue(need)
        assertEquals(listOf(plan.id), sync.records.map { it.planId })
        assertTrue(sync.details.any { it.day == 2 && it.finishedNumbers == "1" })
    }
}
