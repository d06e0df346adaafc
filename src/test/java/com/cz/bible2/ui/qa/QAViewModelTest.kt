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

    // 交分是异步的：反复读取自己的分数，直到它等于 expected
    private fun answer(user: String, expected: Int, vararg questions: Int) {
        App.loginName3 = user
        vm.loadStatus()
        // QuizFragment.saveScore 的调用次序：submitScore(累计得分, 题号)
        questions.forEach { vm.submitScore(10, it) }
        waitUntil {
            vm.score.value = null
            vm.loadScore()
            waitUntil { vm.score.value != null }
            vm.score.value!!.score == expected
        }
    }

    @Test
    fun scoresAndLeaderboard() {
        StandInServer.use()
        val a = "qa" + Random.nextInt(1000000)
        val b = "qb" + Random.nextInt(1000000)
        answer(a, 20, 1, 2, 2)   // 同一题再交一次不再加分
        answer(b, 10, 1)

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
        vm.loadStatus()
        waitUntil { vm.toastMessage.value != null }
        assertEquals("请先登录", vm.toastMessage.value)
    }
}
