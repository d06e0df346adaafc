/*
 * Holds one plan's start record with local and server timestamps; every field defaults to empty or
 * zero.
 */
package com.cz.bible2.model.entity

data class PlanRecord(
        var planId: String = "",
        var planName: String = "",
        var startDay: Int = 0,
        var startTime: String = "",
        var localTimestamp: Int = 0,
        var serverTimestamp: Int = 0,
        var loginName: String = ""
)
