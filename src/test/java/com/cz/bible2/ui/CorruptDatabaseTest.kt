/*
 * Posts DbErrorEvent as the loaders would and answers the message dialog that MainActivity shows.
 * 取消 keeps the default Bible's file and entry, while 删除 removes both. A second file, which comes
 * with no Bible info, is removed the same way.
 */
package com.cz.bible2.ui

import app.event.DbErrorEvent
import app.sync.BibleLoader
import com.cz.bible2.App
import com.cz.bible2.Start
import java.io.File
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode

/** Job: remove a module database the loaders report broken (DbErrorEvent → MainActivity asks → "删除"). */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class CorruptDatabaseTest {
    @Test
    fun aReportedDatabaseIsDeletedOnlyWhenThePersonAgrees() {
        val main = Start.mainActivity()
        // as BibleLoader and HistoryRepository report a missing table
        fun report(event: DbErrorEvent) = EventBus.getDefault().post(event).let { main.messageDialogs().single() }
        val bible = BibleLoader.bibleInfos.first { it.name == BibleLoader.defaultBibleName }
        val bibleFile = File(bible.dbName!!)
        val history = File(App.sharePicturePath, "history.db")
        assertTrue(bibleFile.exists() && history.exists())

        // report posts the event, then single() fails unless exactly one message dialog is open,
        // so each report also checks that the previous press closed its dialog.
        val ask = report(DbErrorEvent(bible.name, bible.dbName!!, bible))
        assertEquals("${bible.name} 数据有问题，是否删除？", ask.message)
        ask.press("取消")
        assertTrue(bibleFile.exists())
        assertTrue(bible in BibleLoader.bibleInfos)

        report(DbErrorEvent(bible.name, bible.dbName!!, bible)).press("删除")
        assertFalse(bibleFile.exists())
        assertFalse(bible in BibleLoader.bibleInfos)
        // currentBibleName must still name a Bible in the list.
        assertTrue(BibleLoader.bibleInfos.any { it.name == BibleLoader.currentBibleName })

        report(DbErrorEvent("浏览记录", history.path)).press("删除")
        assertFalse(history.exists())
        // messageDialogs runs the looper, so the work the last press posted is done before this
        // count.
        assertTrue(main.messageDialogs().isEmpty())
    }
}
