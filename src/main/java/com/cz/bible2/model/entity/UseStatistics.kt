/*
 * Immutable value holder for one usage record keyed by type, device, login and related ids.
 */
package com.cz.bible2.model.entity

data class UseStatistics(
    val typeId: Int,
    val deviceId: String,
    val loginName: String,
    val relatedId: String
)
