package com.cz.bible2.ui

import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import app.menu.MenuFragment
import app.scripture.ui.ScriptureFragment
import app.settings.SettingsFragment
import app.spiritual.SpiritualFragment
import com.cz.bible2.R
import com.cz.bible2.Start
import com.cz.bible2.Start.shown
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode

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

        tap(R.id.btnSettings)
        assertTrue(main.shown<SettingsFragment>().isVisible)
        assertEquals(View.VISIBLE, main.mBinding.frameLayout2.visibility)

        key(KeyEvent.KEYCODE_BACK)
        assertEquals(View.GONE, main.mBinding.frameLayout2.visibility)
        assertTrue(main.shown<ScriptureFragment>().isVisible)
    }
}
