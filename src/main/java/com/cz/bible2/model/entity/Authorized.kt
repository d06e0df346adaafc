package com.cz.bible2.model.entity

import java.io.Serializable

/**
 *
 * @property platformType String
 * @property openId String
 * @property name String
 */
data class Authorized (
    val name: String,
    val platformType: String,
    val openId: String,
):Serializable
