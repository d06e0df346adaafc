/*
 * Dialog callback that acts only on button index 0 and always returns true, whichever button was
 * pressed.
 */
package com.cz.bible2.ui

import com.cz.bible2.model.entity.BibleInfo
import com.cz.bible2.model.entity.Dictionary
import app.event.DbErrorEvent
import app.sync.BibleLoader
import app.sync.DictionaryRepository
import java.io.File

/**
 * 对话框按钮回调：删除文件，并从已加载的词典或圣经列表中移除对应条目
 */
internal class DeleteEntryAction(
    private val event: DbErrorEvent
) : (Int) -> Boolean {
    override fun invoke(which: Int): Boolean {
        if (which == 0) {
            // The file is deleted before the in-memory entry is removed, and removal still happens
            // even if the delete fails.
            File(event.path).delete()
            // Only Dictionary and BibleInfo objects are removed; an object of any other type
            // leaves both lists unchanged.
            if (event.obj is Dictionary) {
                DictionaryRepository.dictionaries.remove(event.obj)
            } else if (event.obj is BibleInfo) {
                BibleLoader.bibleInfos.remove(event.obj)
            }
        }
        return true
    }
}
