/*
 * Plain holder of a book's id, names and chapter count; the no-argument constructor leaves empty
 * strings and zeros.
 */
package com.cz.bible2.model.entity

open class BookBase {
    var name: String = ""
    var simplified: String = ""
    var id = 0
    var chapterCount = 0

    constructor() {
        name = ""
        simplified = ""
    }

    constructor(id: Int, name: String, simplified: String, chapterCount: Int) {
        this.id = id
        this.name = name
        this.simplified = simplified
        this.chapterCount = chapterCount
    }
}
