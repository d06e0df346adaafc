package app.util

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ClipboardUtilsTest {
    @Test
    fun copiedVersesAreReadBackAndAnEmptyClipboardGivesEmptyText() {
        val context = RuntimeEnvironment.getApplication()
        assertEquals("", ClipboardUtils.getClipboardText(context))
        ClipboardUtils.copyText(context, "约 3:16 神爱世人")
        assertEquals("约 3:16 神爱世人", ClipboardUtils.getClipboardText(context))
    }
}
