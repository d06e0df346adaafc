package com.cz.bible2.ui.qa

import com.cz.bible2.App
import login.StandInServer
import login.StandInServer.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.random.Random

/** Job: the quiz's scores and leaderboard (qa/start, qa/update, qa/myscore, qa/top) on the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class QAViewModelTest {
    private val vm = QAViewModel()

    private fun answer(user: String, vararg questions: Int) {
        App.loginName3 = user
        vm.loadStatus()
        // QuizFragment.saveScore 的调用次序：submitScore(累计得分, 题号)
        questions.forEach { vm.submitScore(10, it) }
        vm.score.value = null
        vm.loadScore()
        waitUntil { vm.score.value != null }
    }

    @Test
    fun scoresAndLeaderboard() {
        StandInServer.use()
        val a = "qa" + Random.nextInt(1000000)
        val b = "qb" + Random.nextInt(1000000)
        answer(a, 1, 2, 2)   // 同一题再交一次不再加分
        assertEquals(20, vm.score.value!!.score)
        answer(b, 1)
        assertEquals(10, vm.score.value!!.score)

        vm.loadTops()
        waitUntil { vm.loaded.value == true }
        val names = vm.tops.map { it.name }
        assertTrue(names.indexOf(a) in 0 until names.indexOf(b))
        assertEquals((1..vm.tops.size).map { "NO.$it" }, vm.tops.map { it.no })
    }

    @Test
    fun notLoggedInIsRefused() {
        StandInServer.use()
        App.loginName3 = ""
        vm.loadScore()
        waitUntil { vm.toastMessage.value != null }
        assertEquals("请先登录", vm.toastMessage.value)
    }
}
