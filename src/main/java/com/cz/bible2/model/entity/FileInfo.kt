package com.cz.bible2.model.entity

import a8.c_2

data class FileInfo(
    @field:c_2("name")
    var name: String,
    @field:c_2("type")
    val type: String,
    @field:c_2("checked")
    var checked: Boolean,
    @field:c_2("path")
    val path: String
) {
    /**
     * Same format as the generated data-class toString.
     */
    override fun toString(): String {
        return "FileInfo(name=$name, type=$type, checked=$checked, path=$path)"
    }
}
