/*
 * Describes one entry with its name, full path, file flag and favorite flag.
 */
package com.cz.bible2.model.entity

class MyFile {

    var name=""

    var isFile = false

    /** 完整路径 */
    var path=""

    var isFavorite = false


}
