/*
 * Serializable account record whose fields all have defaults, so an empty instance can be built.
 */
package com.cz.bible2.model.entity

import java.io.Serializable

/**
 * Only the name, contact and emailVerified fields can change after construction.
 */
data class LoginResult(val id: Int = 0,
                       val loginName: String = "",
                       val password: String? = null,
                       var name: String = "",
                       var qq: String = "",
                       var qqId: String = "",
                       var phoneNumber: String = "",
                       var email: String = "",
                       var emailVerified: Boolean = false,
                       val money: Float = 0.toFloat(),
                       val createTime: String = "") : Serializable
