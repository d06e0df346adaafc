/*
 * Wraps a list of plan details into one data-class event value.
 */
package app.event

import com.cz.bible2.model.entity.PlanDetail

data class ReadPlanEvent(val details: List<PlanDetail>)
