package com.cz.bible2

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The server address the start and every job use: the TestApiHost setting, the alternate one while it failed its ping. */
@RunWith(RobolectricTestRunner::class)
class AppTest {
    @Test
    fun apiHostFollowsTheTestHostSettingAndFallsBackWhenItIsDisabled() {
        val prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(App.context)
        prefs.edit().putString("TestApiHost", "http://127.0.0.1:8080/api").commit()
        assertEquals("http://127.0.0.1:8080/api", App.initThirdPartySdks())
        app.util.SharedPrefsHelper.writeString("Bible", "DisabledApiHost", "http://127.0.0.1:8080/api")
        assertEquals(App.alternateApiHost, App.apiHost)
    }
}
