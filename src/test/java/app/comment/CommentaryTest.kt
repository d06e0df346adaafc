package app.comment

import android.app.Activity
import app.sync.CommentManager
import com.cz.bible2.App
import com.cz.bible2.model.entity.Comment
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The commentary panel: a downloaded (encrypted) commentary read for a chapter, and the chooser's two tabs. */
@RunWith(RobolectricTestRunner::class)
class CommentaryTest {
    private fun downloaded(): String {
        val path = App.sharePicturePath + "/cj/sample_commentary.db"
        File("target/modules/cj/sample_commentary.db").copyTo(File(path), overwrite = true)
        return path
    }

    @Test
    fun aChaptersIntroductionAndSectionsAreReadAndAChapterWithoutCommentarySaysSo() {
        val comment = Comment()
        assertTrue(CommentManager().openComment(comment, downloaded()))
        assertEquals("样本注释", comment.name)
        val html = CommentManager().buildCommentHtml(comment, 1, 1)
        val intro = html.indexOf("创世记第一章")
        val first = html.indexOf("<h3>1-2节</h3>")
        val second = html.indexOf("<h3>3-5节</h3>")
        assertTrue(html, intro >= 0 && first > intro && second > first)
        assertTrue(html.contains("神用话语创造"))
        // a chapter the commentary does not cover
        assertEquals("<div class='comment'>本章没有内容</div>", CommentManager().buildCommentHtml(comment, 1, 3))
    }

    @Test
    fun theFollowedTabLeavesOutHiddenCommentariesAndHidingOneThereDropsIt() {
        val a = Comment().apply { id = "C1"; name = "甲" }
        val b = Comment().apply { id = "C2"; name = "乙"; isHide = true }
        val c = Comment().apply { id = "C3"; name = "丙" }
        CommentManager.comments = mutableListOf(a, b, c)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val tabs = CommentTabs(activity, null)
        assertEquals(listOf("甲", "丙"), tabs.comments.map { it.name })
        // the hide button of the "all" tab
        val all = CommentAdapter(activity, CommentManager.comments) { if (it.isHide) tabs.comments.remove(it) }
        val row = all.getView(2, null, android.widget.FrameLayout(activity))
        row.findViewById<android.view.View>(com.cz.bible2.R.id.btnHide).performClick()
        assertTrue(c.isHide)
        assertEquals(listOf("甲"), tabs.comments.map { it.name })
    }
}
