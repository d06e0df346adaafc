package app.note

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.event.NoteAction
import app.event.NoteEvent
import app.sync.NoteRepository
import app.util2.AppSettings
import com.cz.bible2.ui.MainActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.Vector

/** Job: add or edit a note: title and text saved, NoteEvent posted; empty text refused. */
@RunWith(RobolectricTestRunner::class)
class NoteFragmentTest {
    private val events = Vector<NoteEvent>()

    @Subscribe
    fun onNoteEvent(event: NoteEvent) {
        events.add(event)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun refusesAnEmptyTextThenAddsANoteAndEditsIt() {
        com.cz.bible2.model.entity.Book.init()
        AppSettings.HtmlEditorEnabled = false
        NoteRepository.notes.clear()
        MainActivity.current = Robolectric.buildActivity(MainActivity::class.java).get()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = NoteFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idle()
        EventBus.getDefault().register(this)
        try {
            fragment.render(null, true)
            fragment.binding.titleEdit.setText("忍耐")
            fragment.onRightButtonClick()
            idle()
            assertEquals("请输入笔记内容", ShadowToast.getTextOfLatestToast())
            assertTrue(events.isEmpty())

            fragment.binding.htmlEditor.setHtml("爱是恒久忍耐，又有恩慈")
            fragment.onRightButtonClick()
            idle()
            val note = NoteRepository.notes.single()
            assertEquals(NoteAction.Add, events.single().type)
            assertEquals("忍耐", note.title)

            fragment.render(note, true)
            fragment.binding.titleEdit.setText("爱")
            fragment.onRightButtonClick()
            idle()
            assertEquals(NoteAction.Edit, events[1].type)
            assertEquals("爱", NoteRepository.findNoteById(note.id)!!.title)
            assertEquals("爱是恒久忍耐，又有恩慈", com.cz.bible2.model.entity.Note().also { it.id = note.id; NoteRepository().updateNoteContent(it) }.content)
        } finally {
            EventBus.getDefault().unregister(this)
        }
    }
}
