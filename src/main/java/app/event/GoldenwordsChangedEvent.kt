/*
 * Pairs a Verse with a GoldenwordsTarget and an integer group; no field has a default.
 */
package app.event

import com.cz.bible2.model.entity.Verse

data class GoldenwordsChangedEvent(val type: GoldenwordsTarget, val verse: Verse, val group: Int)
