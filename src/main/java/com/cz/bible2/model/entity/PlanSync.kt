/*
 * Pairs plan records with their details; Gson maps them to the recordList and detailList JSON
 * keys.
 */
package com.cz.bible2.model.entity

import com.google.gson.annotations.SerializedName

class PlanSync(
        @SerializedName("recordList")
        var records: MutableList<PlanRecord>,
        @SerializedName("detailList")
        var details: MutableList<RecordDetail>)
