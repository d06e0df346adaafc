/*
 * Pairs a hint text and key with one of two button kinds.
 */
package com.cz.bible2.model.entity

class HintItem (
        private val hintType: HintType,
        private val key: String,
        private val hint: String
) {
    enum class HintType {
        CommentButton, OriginalButton
    }
}
