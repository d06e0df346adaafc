/*
 * Describes a file entry with a checked flag; Gson reads and writes each field under its annotated
 * key.
 */
package com.cz.bible2.model.entity

import com.google.gson.annotations.SerializedName

data class FileInfo(
    @field:SerializedName("name")
    var name: String,
    @field:SerializedName("type")
    val type: String,
    @field:SerializedName("checked")
    var checked: Boolean,
    @field:SerializedName("path")
    val path: String
) {
    /**
     * Lists all four fields in declaration order.
     */
    override fun toString(): String {
        return "FileInfo(name=$name, type=$type, checked=$checked, path=$path)"
    }
}
