/*
 * Generic response wrapper; Gson fills code, msg and result from the JSON fields with those same
 * names.
 */
package com.cz.bible2.model.entity

import com.google.gson.annotations.SerializedName

data class ActionResult<out T>(
    @SerializedName("code")
    val code:Int,
    @SerializedName("msg")
    val msg: String,
    @SerializedName("result")
    val result: T
)
