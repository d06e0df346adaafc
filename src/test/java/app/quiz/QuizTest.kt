package app.quiz

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import app.util2.AppSettings
import app.menu.MenuFragment
import com.cz.bible2.R
import com.cz.bible2.Start
import com.cz.bible2.Start.shown
import com.cz.bible2.model.entity.QATop
import com.cz.bible2.ui.login.LoginViewModel
import java.io.File
import login.StandInServer.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowToast
import kotlin.random.Random

/**
 * Job: the Bible quiz — the question bank fetched from /QA, answers A–D, the wrong ones retried, a bank from a file,
 * the score and the leaderboard on the stand-in server, shared as a picture.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class QuizTest {
    @Test
    fun answerRetryTheWrongOneAndSeeTheLeaderboard() {
        val main = Start.mainActivity()
        main.shown<MenuFragment>().requireView().findViewById<View>(R.id.btnQA).performClick()
        val quiz = main.shown<QuizFragment>()
        val b = quiz.binding
        fun tap(v: View) = v.performClick().also { Start.idle() }
        // BACK in the quiz returns to its start view
        fun back() = main.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))

        tap(b.btnStart)
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast())
        // registered (LoginFragment's 注册)
        val name = "quiz" + Random.nextInt(1000000)
        var registered = false
        LoginViewModel().register(name, "pw") { registered = true }
        waitUntil { registered }

        tap(b.btnStart)
        waitUntil { b.testLayout.isShown }
        assertEquals("答题中", b.statusText.text.toString())
        assertEquals("1、“起初，神创造天地”出自哪一卷书？(5分)", b.titleText.text.toString())
        assertEquals(listOf("创世记", "出埃及记", "约翰福音", "诗篇"), listOf(b.rbA, b.rbB, b.rbC, b.rbD).map { it.text.toString() })
        tap(b.rbA)   // right
        // the verse shows after the answer
        assertTrue(b.actionLayout.isShown)
        assertEquals("【创1:1】 起初，神创造天地。", b.answerText.text.toString().trim())
        tap(b.btnNext)
        assertEquals("2、神在第几日歇了他一切的工？(5分)", b.titleText.text.toString())
        tap(b.rbA)   // wrong: 第七日 is D
        assertEquals("答对1题，答错1题，得分5", b.hintText.text.toString())

        // the wrong one again
        back()
        tap(b.btnError)
        assertEquals("2、神在第几日歇了他一切的工？(5分)", b.titleText.text.toString())
        assertEquals("返回", b.btnNext.text.toString())
        tap(b.rbD)
        tap(b.btnNext)
        assertEquals(View.VISIBLE, b.bottomLayout.visibility)

        // a question bank the person put in the data folder
        File(main.filesDir, "qa").copyTo(File(AppSettings.Root, "qa"))
        tap(b.btnTest)
        assertEquals(listOf("1、“起初，神创造天地”出自哪一卷书？(5分)", "下一题"), listOf(b.titleText.text.toString(), b.btnNext.text.toString()))
        back()

        tap(b.btnTop)
        waitUntil { b.questionText.text.contains("分") && b.answerList.adapter.count > 0 }
        assertTrue(b.answerList.isShown)
        val tops = (0 until b.answerList.adapter.count).map { b.answerList.adapter.getItem(it) as QATop }
        assertEquals("5", tops.first { it.name == name }.score)
        assertTrue(b.questionText.text.toString().endsWith("名，5分"))
        // shared as a picture (the share button while the leaderboard shows)
        val share = tap(b.closeButton).let { shadowOf(main).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!! }
        assertEquals("image/*", share.type)
        assertTrue(main.getExternalFilesDir("screenshot")!!.listFiles()!!.single().length() > 0)
    }
}
