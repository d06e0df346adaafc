/*
 * Holds the chapter address, paths and outcome of one sound download.
 */
package com.cz.bible2.model.entity

class DownloadSound {
    var bookId = 0
    var chapterId = 0
    var bookName: String? = null
    private var fileName: String? = null
    var path: String? = null
    var isSuccess = false
    var filePath: String  = ""
}
