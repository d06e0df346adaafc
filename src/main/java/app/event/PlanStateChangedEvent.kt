/*
 * Pairs one plan detail with its check state as a single immutable event value.
 */
package app.event

import com.cz.bible2.model.entity.PlanDetail

data class PlanStateChangedEvent(
    val detail: PlanDetail,
    val state: CheckState
)
