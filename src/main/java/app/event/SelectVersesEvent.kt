/*
 * Wraps the list of selected verses into one data-class event value.
 */
package app.event

import com.cz.bible2.model.entity.Verse

data class SelectVersesEvent(
    val verses: List<Verse>
)
