package app.preference

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class Preference2Test {
    class Settings {
        var fontSize by Preference2("FontSizePercent", 120)
        var root by Preference2("Root", "")
        var speed by Preference2("PlaySpeed", 1.0f)
    }

    @Test
    fun aValueWrittenThroughOneDelegateIsReadBackByAnother() {
        assertEquals(120, Settings().fontSize)
        Settings().apply { fontSize = 150; root = "/sdcard/bible"; speed = 1.5f }
        val again = Settings()
        assertEquals(150, again.fontSize)
        assertEquals("/sdcard/bible", again.root)
        assertEquals(1.5f, again.speed)
    }
}
