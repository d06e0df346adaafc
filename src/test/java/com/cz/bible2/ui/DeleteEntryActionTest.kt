package com.cz.bible2.ui

import app.event.DbErrorEvent
import app.sync.BibleLoader
import app.sync.DictionaryRepository
import com.cz.bible2.model.entity.BibleInfo
import com.cz.bible2.model.entity.Dictionary
import java.io.File
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Job: remove a corrupt module database (MainActivity.onDbErrorEvent's "删除" / "取消"). */
@RunWith(RobolectricTestRunner::class)
class DeleteEntryActionTest {
    private fun file(name: String) = File(RuntimeEnvironment.getApplication().cacheDir, name).apply { writeText("x") }

    @Test
    fun deleteRemovesTheFileAndItsEntryOnly() {
        val bad = BibleInfo(); val good = BibleInfo()
        BibleLoader.bibleInfos.addAll(listOf(bad, good))
        val badFile = file("bad.db"); val goodFile = file("good.db")
        DeleteEntryAction(DbErrorEvent("坏", badFile.path, bad)).invoke(0)
        assertFalse(badFile.exists()); assertTrue(goodFile.exists())
        assertFalse(BibleLoader.bibleInfos.contains(bad)); assertTrue(BibleLoader.bibleInfos.contains(good))
    }

    @Test
    fun dictionaryEntryLeavesItsList() {
        val dict = Dictionary()
        DictionaryRepository.dictionaries.add(dict)
        val f = file("d.db")
        DeleteEntryAction(DbErrorEvent("词典", f.path, dict)).invoke(0)
        assertFalse(f.exists()); assertFalse(DictionaryRepository.dictionaries.contains(dict))
    }

    @Test
    fun cancelKeepsEverything() {
        val info = BibleInfo()
        BibleLoader.bibleInfos.add(info)
        val f = file("keep.db")
        assertTrue(DeleteEntryAction(DbErrorEvent("坏", f.path, info)).invoke(1))
        assertTrue(f.exists()); assertTrue(BibleLoader.bibleInfos.contains(info))
    }
}
