/*
 * Mutable record with all-default fields, so it can be created empty and filled in afterwards.
 */
package com.cz.bible2.model.entity

data class RecordDetail(
    var planId: String = "",
    var day: Int = 0,
    var finishedNumbers: String = "",
    var state: Int = 0,
    var localTimestamp: Int = 0,
    var serverTimestamp: Int = 0,
    var loginName: String = ""
)
