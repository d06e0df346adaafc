package com.cz.bible2.model.entity

// a, b, c and d are the choices offered for the question
data class QA(
    val id: Int,
    var question: String,
    var a: String,
    var b: String,
    var c: String,
    var d: String,
    var answer: String,
    var type: Int,
    var reference: String,
    var score: Int
) {
}
