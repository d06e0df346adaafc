package com.cz.bible2

import app.util.DateUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppTest {
    @Test
    fun manifestAppIsCreatedAndRecordsItsInstallTime() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is App)
        assertSame(app, App.appInstance)
        assertNotNull(DateUtils.parseDateTime(App.installTime))
    }

    @Test
    fun loginStateFollowsLoginAndTheStoredNameOutlivesIt() {
        assertFalse(App.isLoggedIn())
        assertFalse(App.requireLogin())
        App.loginWithPassword("mary", "secret")
        assertTrue(App.requireLogin())
        assertEquals("mary", App.loginName3)
        App.setLoggedIn(false)
        assertEquals("secret", App.password3)
    }

    @Test
    fun apiHostFollowsTheTestHostSettingAndFallsBackWhenItIsDisabled() {
        val prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(App.context)
        prefs.edit().putString("TestApiHost", "http://127.0.0.1:8080/api").commit()
        assertEquals("http://127.0.0.1:8080/api", App.initThirdPartySdks())
        app.util.SharedPrefsHelper.writeString("Bible", "DisabledApiHost", "http://127.0.0.1:8080/api")
        assertEquals(App.alternateApiHost, App.apiHost)
    }
}
