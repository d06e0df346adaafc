package com.cz.bible2.ui

import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import app.menu.MenuFragment
import app.quiz.QuizFragment
import app.scripture.ui.ScriptureFragment
import app.settings.SettingsFragment
import app.spiritual.SpiritualFragment
import app.util2.AppSettings
import com.cz.bible2.R
import com.cz.bible2.Start
import com.cz.bible2.Start.shown
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowToast

/** Job: the drawer and the scenes — MENU opens the drawer, its buttons switch scenes or open a panel, BACK closes them. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class DrawerNavigationTest {
    @Test
    fun drawerButtonsSwitchScenesAndOpenThePanel() {
        val main = Start.mainActivity()
        val drawer = main.drawerLayout!!
        // the drawer slides in computeScroll, which drawing calls each frame; Robolectric draws nothing
        fun frames() = repeat(30) { drawer.computeScroll(); Start.idle(20) }
        fun key(code: Int) = main.onKeyDown(code, KeyEvent(KeyEvent.ACTION_DOWN, code)).also { frames() }
        fun tap(id: Int) = main.shown<MenuFragment>().requireView().findViewById<View>(id).performClick().also { frames() }

        key(KeyEvent.KEYCODE_MENU)
        assertTrue(drawer.isDrawerOpen(Gravity.LEFT))
        // BACK with the drawer open only closes it
        key(KeyEvent.KEYCODE_BACK)
        assertFalse(drawer.isDrawerOpen(Gravity.LEFT))
        assertFalse(main.isFinishing)
        key(KeyEvent.KEYCODE_MENU)
        tap(R.id.btnSpiritual)
        assertFalse(drawer.isDrawerOpen(Gravity.LEFT))
        assertTrue(main.shown<SpiritualFragment>().isVisible)
        assertFalse(main.shown<ScriptureFragment>().isVisible)
        assertEquals(2, main.currentScene)

        tap(R.id.btnMain)
        assertTrue(main.shown<ScriptureFragment>().isVisible)
        assertFalse(main.shown<SpiritualFragment>().isVisible)
        assertEquals(1, main.currentScene)
        // scene 3 once opened, BACK in scene 1 is scene 1's: the hint to press again to leave
        tap(R.id.btnPlan)
        tap(R.id.btnMain)
        key(KeyEvent.KEYCODE_BACK)   // the reader's own BACK first
        key(KeyEvent.KEYCODE_BACK)
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast())
        assertEquals(1, main.currentScene)

        tap(R.id.btnSettings)
        assertTrue(main.shown<SettingsFragment>().isVisible)
        assertEquals(View.VISIBLE, main.mBinding.frameLayout2.visibility)

        key(KeyEvent.KEYCODE_BACK)
        assertEquals(View.GONE, main.mBinding.frameLayout2.visibility)
        assertTrue(main.shown<ScriptureFragment>().isVisible)

        // a quiz from a bank file, the account page opened over it, the quiz again: BACK is the quiz's
        File("target/modules/qa").listFiles()!!.first().copyTo(File(AppSettings.Root, "qa"))
        tap(R.id.btnQA)
        val quiz = main.shown<QuizFragment>().binding
        quiz.btnTest.performClick()
        tap(R.id.btnUser)
        tap(R.id.btnQA)
        key(KeyEvent.KEYCODE_BACK)
        assertEquals(View.VISIBLE, quiz.bottomLayout.visibility)
        assertEquals(View.VISIBLE, main.mBinding.frameLayout2.visibility)
    }
}
