/*
 * Event that carries the BibleInfo whose change is being announced.
 */
package app.event

import com.cz.bible2.model.entity.BibleInfo

data class BibleChangedEvent(val bibleInfo: BibleInfo)
