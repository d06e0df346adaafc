/*
 * Holds one quiz score entry: the score as text, a time and a number.
 */
package com.cz.bible2.model.entity

data class QAMyScore(
    val score: String,
    val time: Int,
    val no: Int
)
