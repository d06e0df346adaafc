/*
 * Immutable dictionary entry key with its stroke count and first letter, set at construction.
 */
package com.cz.bible2.model.entity

class DictionaryItem(key: String, strokeCount: Int, firstLetter: String) {
    val key: String

    val strokeCount: Int

    val firstLetter: String

    init {
        this.key = key
        this.strokeCount = strokeCount
        this.firstLetter = firstLetter
    }
}
