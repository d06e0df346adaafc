package app.note

import android.os.Looper
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import app.event.NoteEvent
import app.sync.NoteRepository
import com.cz.bible2.R
import com.cz.bible2.model.entity.Note
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Date
import java.util.Vector

/** Job: the notes list: filter by text (titles, or titles and text), select and delete. */
@RunWith(RobolectricTestRunner::class)
class NoteListFragmentTest {
    private val events = Vector<NoteEvent>()

    @Subscribe
    fun onNoteEvent(event: NoteEvent) {
        events.add(event)
    }

    @Test
    fun filtersByTitleOrTextAndDeletesOnlyTheCheckedNotes() {
        NoteRepository.notes.clear()
        listOf("爱" to "爱是恒久忍耐", "信心" to "信就是所望之事的实底", "盼望" to "爱里没有惧怕").forEachIndexed { i, (t, c) ->
            NoteRepository.notes.add(Note().apply { id = "2024010100000$i"; title = t; content = c; modifyTime = Date() })
        }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = NoteListFragment.create4()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        val view = fragment.requireView()
        val list = view.findViewById<ListView>(R.id.listView)
        val filter = view.findViewById<EditText>(R.id.edtFilter)
        assertEquals(3, list.adapter.count)

        filter.setText("爱")
        assertEquals(1, list.adapter.count)
        view.findViewById<CheckBox>(R.id.chkSearchContent).isChecked = true
        assertEquals(2, list.adapter.count)
        filter.setText("")
        assertEquals(3, list.adapter.count)

        EventBus.getDefault().register(this)
        try {
            fragment.binding.btnDelete.performClick()
            assertEquals(3, NoteRepository.notes.size)
            assertTrue(events.isEmpty())
            NoteRepository.notes[0].isChecked = true
            NoteRepository.notes[2].isChecked = true
            fragment.binding.btnDelete.performClick()
        } finally {
            EventBus.getDefault().unregister(this)
        }
        assertEquals(listOf("信心"), NoteRepository.notes.map { it.title })
        assertEquals(1, list.adapter.count)
        assertEquals(1, events.size)
    }
}
