/*
 * Builds a Book from the four values and appends it. The list may be of any supertype of Book.
 */
package com.cz.bible2.model.entity

/**
 * 书目登记：Book.init() 用它把 66 卷书依次加入书目列表
 */
object BookRegistry {
    fun add(id: Int, name: String, shortName: String, chapterCount: Int, list: MutableList<in Book>) {
        list.add(Book(id, name, shortName, chapterCount))
    }
}
