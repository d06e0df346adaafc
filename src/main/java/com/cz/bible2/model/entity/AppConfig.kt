/*
 * A Serializable record of one key-value setting, tied to an appId and a timestamp.
 */
package com.cz.bible2.model.entity

import java.io.Serializable

data class AppConfig(
    val id: Int,
    var appId: Int,
    var key: String,
    var value: String,
    var timestamp: Int,
) : Serializable
