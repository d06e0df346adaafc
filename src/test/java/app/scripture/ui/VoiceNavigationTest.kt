/*
 * Grants RECORD_AUDIO, then speaks phrases through say(). Each call sets
 * SpeechRecognizer.nextText, taps the voice button, waits until the text has been taken, and
 * drains the looper. A phrase naming book, chapter and verse, or only book and chapter, moves the
 * reader. A verse the chapter lacks only raises a toast, and the reader stays where it was.
 */
package app.scripture.ui

import android.Manifest
import android.app.Application
import app.reader.Reader.html
import app.reader.Reader.loaded
import app.reader.Reader.page
import app.reader.Reader.scripture
import com.cz.bible2.App
import com.cz.bible2.Start
import com.iflytek.cloud.SpeechRecognizer
import login.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowToast

/** Job: the voice button hears a verse and the reader goes there; a verse the chapter lacks only gives its toast. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class VoiceNavigationTest {
    @Test
    fun spokenVersesOfTwoBooksAreOpenedAndAMissingVerseIsToldOf() {
        shadowOf(App.context as Application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val s = Start.mainActivity().scripture()
        val reader = s.readingState
        fun say(words: String) {
            SpeechRecognizer.nextText = words
            s.binding.btnVoice.performClick()
            // nextText turns null once the recognizer has read it, which marks the phrase as
            // consumed.
            StandInServer.waitUntil { SpeechRecognizer.nextText == null }
            Start.idle()
        }
        say("约翰福音3章16节")
        // The verse number is not part of the expected load; the chapter loaded is 43:3.
        s.page.loaded(43, 3)
        assertEquals("约翰福音3", s.binding.btnBook.text.toString() + s.binding.btnChapter.text)
        assertTrue(s.page.html.contains("神爱世人"))
        say("创世记2章")
        s.page.loaded(1, 2)
        assertEquals("创世记2", s.binding.btnBook.text.toString() + s.binding.btnChapter.text)
        say("约翰福音3章99节")
        assertEquals("约翰福音3章 不存在第99节", ShadowToast.getTextOfLatestToast())
        // The verse-99 phrase left the reader on Genesis 2, the chapter from the previous phrase.
        assertEquals(1 to 2, reader.bookId to reader.chapterId)
    }
}
