package com.cz.bible2.model.entity

import a8.c_2

/**
 * Success is judged by msg being empty, never by code.
 */
data class ActionResult<out T>(
    @c_2("code")
    val code:Int,
    @c_2("msg")
    val msg: String,
    @c_2("result")
    val result: T
)
