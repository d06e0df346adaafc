package com.cz.bible2.model.entity

import a8.c_2

/**
 * Both lists are required; unlike PlanRecord, nothing has a default.
 */
class PlanSync(
        @c_2("recordList")
        var records: List<PlanRecord>,
        @c_2("detailList")
        var details: List<RecordDetail>)
