package app.ui.login

import api.ApiClient2
import app.menu.MenuFragment
import app.sync.GoldenwordsManager
import app.sync.NoteRepository
import app.sync.PlanRepository
import app.util.AppLog
import app.util.SharedPrefsHelper
import app.util2.ThemeColors
import com.cz.bible2.App
import com.cz.bible2.R
import com.cz.bible2.Start
import com.cz.bible2.Start.shown
import com.cz.bible2.model.entity.Goldenwords
import com.cz.bible2.model.entity.LoginResult
import com.cz.bible2.model.entity.Note
import com.cz.bible2.model.entity.PlanRecord
import java.util.Date
import kotlinx.coroutines.runBlocking
import login.StandInServer
import login.StandInServer.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

/**
 * Job: the account page's sync buttons merge this phone's notes, golden words and plans with what another device
 * left on the server, and carry the colour scheme up and back down.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class CloudSyncTest {
    @Test
    fun notesGoldenWordsPlansAndColoursMeetTheServer() {
        // another device left a note, a golden word and a started plan under this account
        StandInServer.use()
        val name = "sync" + System.nanoTime()
        runBlocking {
            ApiClient2.accountApi.createAccount(LoginResult(loginName = name, password = "pw"))
            ApiClient2.noteApi.uploadNote(name, Note().apply {
                id = "remote1"; bookId = 43; chapterId = 3; title = "远方"; verses = "43:3:16"
                content = "<p>另一台设备</p>"; createTime = Date(); modifyTime = Date()
            })
            ApiClient2.goldenWordsApi.addGoldenWords(name, listOf(Goldenwords(bookId = 1, chapterId = 1, verseId = 2, groupIndex = 2)))
            ApiClient2.planApi.startPlan(PlanRecord("P1001", "样本读经计划", 1, "2024-01-01 08:00:00", 1, loginName = name))
        }

        val main = Start.mainActivity()
        waitUntil { PlanRepository.findPlanById("P1001") != null }
        main.shown<MenuFragment>().requireView().findViewById<android.view.View>(R.id.btnUser).performClick()
        val page = main.shown<LoginFragment>().binding
        page.firstEditText.setText(name)
        page.secondEditText.setText("pw")
        page.btnLogin.performClick()
        waitUntil { page.thirdTextView.text == name }
        // logging in already fetches the other device's note and golden word
        waitUntil { NoteRepository.findNoteById("remote1") != null && GoldenwordsManager().findGoldenwords(1, 1, 2) != null }

        for (button in listOf(page.btnNoteSync, page.btnGoldenwordsSync, page.btnPlanSync)) {
            ShadowToast.reset()
            button.performClick()
            main.dialog("MessageAlertFragment").press("继续同步")
            toast("同步完成")
        }
        assertEquals("<p>另一台设备</p>", NoteRepository.findNoteById("remote1")!!.content)
        assertEquals(4, runBlocking { ApiClient2.noteApi.getNotes(name) }.result.size)
        assertEquals(2, GoldenwordsManager().findGoldenwords(1, 1, 2)!!.groupIndex)
        assertEquals(7, runBlocking { ApiClient2.goldenWordsApi.downloadGoldenWords(name, 0) }.result.size)
        assertEquals("2024-01-01 08:00:00", PlanRepository.findPlanById("P1001")!!.startTime)
        // another account on this phone: its 计划同步 uploads the phone's plan again
        page.btnRight.performClick()   // 注销
        Start.idle()
        page.firstEditText.setText(name + "b")
        page.btnRight.performClick()   // 注册
        waitUntil { page.thirdTextView.text == name + "b" }
        ShadowToast.reset()
        page.btnPlanSync.performClick()
        main.dialog("MessageAlertFragment").press("继续同步")
        toast("同步完成")
        assertEquals("P1001", runBlocking { ApiClient2.planApi.downloadPlan(name + "b", 0) }.result.records.single().planId)

        // downloading before any upload leaves the colours as they are; then up, changed here, and back down
        ThemeColors.setChapterColor(-14523593)
        ShadowLog.clear()
        page.btnDownloadColorScheme.performClick()
        // with nothing on the server the app shows no toast, it only logs that the empty answer is no scheme
        waitUntil { ShadowLog.getLogsForTag(AppLog.TAG).any { it.msg.startsWith("download ColorScheme") } }
        assertEquals(-14523593, SharedPrefsHelper.readInt("Colors", "ChapterColor", 0))
        page.btnUploadColorScheme.performClick()
        toast("颜色方案上传成功~")
        ThemeColors.setChapterColor(-65536)
        page.btnDownloadColorScheme.performClick()
        toast("颜色方案下载成功")
        assertEquals(-14523593, SharedPrefsHelper.readInt("Colors", "ChapterColor", 0))
        // white (-1) is a colour like any other: up and back down
        ThemeColors.setChapterColor(-1)
        page.btnUploadColorScheme.performClick()
        toast("颜色方案上传成功~")
        ThemeColors.setChapterColor(-65536)
        page.btnDownloadColorScheme.performClick()
        toast("颜色方案下载成功")
        assertEquals(-1, SharedPrefsHelper.readInt("Colors", "ChapterColor", 0))
    }
}
