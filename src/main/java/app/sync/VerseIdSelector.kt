/*
 * Selector that returns a verse's verseId wherever a (Verse) -> Int? function is expected.
 */
package app.sync

import com.cz.bible2.model.entity.Verse

internal object VerseIdSelector : (Verse) -> Int? {
    override fun invoke(verse: Verse): Int {
        return verse.verseId
    }
}
