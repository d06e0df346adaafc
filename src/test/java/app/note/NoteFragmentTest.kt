package app.note

import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ListView
import app.event.NoteAction
import app.event.NoteEvent
import app.scripture.ui.ScriptureFragment
import app.sync.NoteRepository
import com.cz.bible2.R
import com.cz.bible2.Start
import com.cz.bible2.Tap
import com.cz.bible2.model.entity.Verse
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowToast

/**
 * Job: add or edit a note, on a tablet (where the full-width switch shows): a new note from the notes list, refused
 * without text, then with text and two linked verses picked in the catalogue saved (NoteEvent Add), shown, edited
 * (NoteEvent Edit) with its verses taken off, and the panel widened to full width and back.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w800dp-h1280dp-xlarge")
class NoteFragmentTest {
    private val events = mutableListOf<NoteEvent>()

    @Subscribe
    fun onNoteEvent(event: NoteEvent) {
        events.add(event)
    }

    @Test
    fun aNewNoteWithLinkedVersesIsSavedEditedAndShownFullWidth() {
        val main = Start.mainActivity()
        val scripture = with(Start) { main.shown<ScriptureFragment>() }
        scripture.binding.btnNote.performClick()
        EventBus.getDefault().register(this)
        try {
            with(Start) { main.shown<NoteListFragment>() }.binding.btnRight.performClick()
            val page = with(Start) { main.shown<NoteFragment>() }
            val b = page.binding
            val right = page.requireView().findViewById<View>(R.id.btnRight)
            val text = Tap.all<EditText>(b.htmlEditor).single()
            fun save() {
                right.performClick()
                Start.idle()
            }

            // a title but no text: refused
            b.titleEdit.setText("起初")
            save()
            assertEquals("请输入笔记内容", ShadowToast.getTextOfLatestToast())
            assertTrue(events.isEmpty())

            // text, and Genesis 1:1 and 1:3 picked in the catalogue
            text.setText("神创造天地，又说要有光。")
            Tap.text(b.bottomLayout, "关联经文")
            Tap.text(b.editorContainer, "创世记")
            Tap.text(b.editorContainer, "1")
            val verses = Tap.all<ListView>(b.editorContainer).single { it.adapter?.count ?: 0 > 0 }
            Tap.row(verses) { (it as Verse).verseId == 1 }
            Tap.row(verses) { (it as Verse).verseId == 3 }
            Tap.text(b.editorContainer, "选择")
            save()
            assertEquals("已保存", ShadowToast.getTextOfLatestToast())
            val note = NoteRepository.notes.first()
            assertEquals(NoteAction.Add, events.single().type)
            assertEquals("起初", note.title)
            assertTrue(NoteRepository().getVerseNotes(1, 1, 3).any { it.id == note.id })
            assertTrue(shadowOf(b.htmlViewer).lastLoadDataWithBaseURL.data.contains("神创造天地"))
            assertTrue(b.htmlViewer.isShown && b.shareButton.isShown && Tap.button(page.requireView(), "编辑").isShown)

            // edited: a new title, the linked verses taken off
            right.performClick()
            b.titleEdit.setText("创造")
            Tap.all<ImageButton>(b.bottomLayout).single { it.visibility == View.VISIBLE }.performClick()
            save()
            assertEquals(NoteAction.Edit, events.last().type)
            assertEquals("创造", NoteRepository.findNoteById(note.id)!!.title)
            assertTrue(NoteRepository().getVerseNotes(1, 1, 3).none { it.id == note.id })

            // full width and back
            val panelWidth = main.mBinding.frameLayout2.layoutParams.width
            b.checkBoxBold.performClick()
            Start.idle()
            assertTrue(main.containsFragment(page))
            assertTrue(main.mBinding.frameLayout2.layoutParams.width > panelWidth)
            b.checkBoxBold.performClick()
            Start.idle()
            assertEquals(panelWidth, main.mBinding.frameLayout2.layoutParams.width)
        } finally {
            EventBus.getDefault().unregister(this)
        }
    }
}
