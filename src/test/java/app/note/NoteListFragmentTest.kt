package app.note

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ListView
import android.widget.RadioButton
import androidx.databinding.DataBindingUtil
import app.databinding.NoteItemBinding
import app.scripture.ui.ScriptureFragment
import app.sync.NoteRepository
import cn.sharesdk.onekeyshare.OnekeyShare
import com.cz.bible2.R
import com.cz.bible2.Start
import com.cz.bible2.Tap
import com.cz.bible2.model.entity.Note
import com.cz.controls.HtmlViewer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

/**
 * Job: the notes of a chapter from the reader's btnNote: the chapter's page, all notes filtered by title or also by
 * text and scoped to the book or chapter, delete with none checked (nothing happens), two checked shared and deleted,
 * the remaining one opened.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class NoteListFragmentTest {
    @Test
    fun aChaptersNotesAndAllNotesAreFilteredScopedSharedDeletedAndOpened() {
        val main = Start.mainActivity()
        val scripture = with(Start) { main.shown<ScriptureFragment>() }
        scripture.binding.btnNote.performClick()
        val notes = with(Start) { main.shown<NoteListFragment>() }
        val root = notes.requireView()
        // the reader is at John 1: its page holds its note only
        val chapter = Tap.all<HtmlViewer>(root).single()
        fun chapterPage() = shadowOf(chapter).lastLoadDataWithBaseURL.data
        assertTrue(chapterPage().contains("样本笔记：道"))
        assertFalse(chapterPage().contains("样本笔记：起初"))

        // all notes, filtered by title, then by title and text
        val list = root.findViewById<ListView>(R.id.listView)
        fun titles() = (0 until list.adapter.count).map { (list.adapter.getItem(it) as Note).title }
        assertEquals(listOf("样本笔记：神爱世人", "样本笔记：道", "样本笔记：起初"), titles()) // newest first
        val filter = root.findViewById<EditText>(R.id.edtFilter)
        filter.setText("神")
        assertEquals(listOf("样本笔记：神爱世人"), titles())
        root.findViewById<CheckBox>(R.id.chkSearchContent).performClick()
        assertEquals(3, titles().size)
        filter.setText("")
        // scoped to John, then to John 1
        root.findViewById<RadioButton>(R.id.rbCurrentBook).performClick()
        assertEquals(setOf("样本笔记：道", "样本笔记：神爱世人"), titles().toSet())
        root.findViewById<RadioButton>(R.id.rbCurrentChapter).performClick()
        assertEquals(listOf("样本笔记：道"), titles())
        root.findViewById<RadioButton>(R.id.rbAll).performClick()
        Start.idle()

        // a long press shows the check boxes; delete with none checked leaves all three
        Tap.rowView(list, 0).performLongClick()
        Start.idle()
        assertEquals(View.VISIBLE, notes.binding.bottomLayout.visibility)
        notes.binding.btnDelete.performClick()
        assertEquals(3, titles().size)
        fun check(title: String) {
            DataBindingUtil.getBinding<NoteItemBinding>(Tap.rowView(list, titles().indexOf(title)))!!.checkBox.performClick()
        }
        check("样本笔记：起初")
        notes.binding.btnShare.performClick()
        assertTrue((OnekeyShare.shown.last().params["text"] as String).contains("神是创造的源头"))
        Start.idle()
        check("样本笔记：起初")
        check("样本笔记：道")
        notes.binding.btnDelete.performClick()
        Start.idle()
        assertEquals(listOf("样本笔记：神爱世人"), titles())
        assertTrue(NoteRepository().getNoteIdsByChapter(43, 1).isEmpty())
        assertFalse(chapterPage().contains("样本笔记：道"))

        // the remaining note opened
        notes.binding.btnCancel.performClick()
        Tap.row(list, 0)
        val note = with(Start) { main.shown<NoteFragment>() }
        assertTrue(shadowOf(note.binding.htmlViewer).lastLoadDataWithBaseURL.data.contains("信他的，不至灭亡"))
        assertTrue(note.binding.htmlViewer.isShown && note.binding.shareButton.isShown && Tap.button(note.requireView(), "编辑").isShown)
    }
}
