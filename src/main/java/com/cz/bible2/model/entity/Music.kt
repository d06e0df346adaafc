/*
 * Holds one song's details as read from JSON, with constructor fields mapped by Gson through their
 * key names. Fields in the body carry local state such as file path, selection, order number and
 * display color.
 */
package com.cz.bible2.model.entity

import app.util2.ThemeColors
import com.google.gson.annotations.SerializedName

data class Music(
    @SerializedName(value = "musicId") var musicId: Int = 0,
    @SerializedName(value = "imageId") var imageId: Int = 0,
    @SerializedName(value = "bookId") var bookId: Int = 0,
    /** 标题名 */
    @SerializedName(value = "name") var name: String = "",
    @SerializedName(value = "type") var type: Int = 0,
    @SerializedName(value = "singer") var singer: String = "",
    @SerializedName(value = "zan") var zan: String = "",
    @SerializedName(value = "musicName") var musicName: String = "",
    /** 提供者 */
    @SerializedName(value = "referredBy") var referredBy: String? = null,
    /** 歌曲更新日期 */
    @SerializedName(value = "referredTime") var referredTime: String? = null,
) {
    /**
     * Properties from here down are outside the data class equals, hashCode, toString and copy, so
     * two songs with equal constructor fields compare equal even when these differ.
     */
    var filePath: String? = null

    /** 附录中的歌曲  */
    @SerializedName("isAddendum")
    var isAddendum = false

    var isChecked = false

    @SerializedName("no")
    var no = 0 //序号

    /**
     * Each new instance starts with ThemeColors.verseColor1, and null is allowed.
     */
    var color: Int? = ThemeColors.verseColor1

    @SerializedName("songListId")
    var songListId = 0

}
