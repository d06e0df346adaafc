/*
 * Copies checked verses into the golden-words store, skipping ones it already holds, then posts a
 * confirmation toast.
 */
package com.cz.bible2.ui.classification

import app.sync.GoldenwordsManager
import com.cz.base.BaseViewModel
import com.cz.bible2.model.entity.Verse
import java.util.Vector

class ClassificationViewModel : BaseViewModel() {
    private val verseRepository = GoldenwordsManager()

    fun addVerses(verses: List<Verse>) {
        launch {
            val toAddList = Vector<Verse>()
            for (verse in verses) {
                if (verse.isChecked) {
                    // Each checked verse is unchecked whether or not it is new, so the selection
                    // resets after every call.
                    verse.isChecked = false
                    if (!verseRepository.containsVerse(verse)) {
                        toAddList.add(verse)
                    }
                }
            }
            val category = 0
            verseRepository.addVerses(toAddList, category)
            toast.postValue("已添加到我的金句")
        }
    }
}
