package com.cz.bible2.ui.settings

import app.event.SettingsChangedEvent
import app.event.SettingsType
import app.util2.AppSettings
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job: settings are saved and announced by SettingsChangedEvent; a subscriber reads the new value when the event comes. */
@RunWith(RobolectricTestRunner::class)
class SettingsViewModelTest {
    private val seen = mutableListOf<String>()

    @Subscribe
    fun onSettingsChanged(event: SettingsChangedEvent) {
        seen.add(when (event.type) {
            SettingsType.FontSizePercent -> "font ${AppSettings.FontSizePercent}"
            SettingsType.LineHeightPercent -> "line ${AppSettings.LineHeightPercent}"
            else -> event.type.name
        })
    }

    @Test
    fun fontSizeAndLineHeightReachSubscribers() {
        val vm = SettingsViewModel()
        EventBus.getDefault().register(this)
        try {
            vm.setFontSizePercent(130)
            vm.setLineHeightPercent(170)
            vm.setThemeType(AppSettings.ThemeType)   // 选回当前主题：不通知
            vm.setFullScreen(true)
        } finally {
            EventBus.getDefault().unregister(this)
        }
        assertEquals(listOf("font 130", "line 170", "FullScreen"), seen)
        assertEquals(130 * 16f / 100, AppSettings.FontSize)
    }
}
