/*
 * Sort key that puts local BibleInfo first, because false orders before true.
 */
package app.sync

import com.cz.bible2.model.entity.BibleInfo

object LocalFirstKey : (BibleInfo) -> Comparable<*>? {
    override fun invoke(it: BibleInfo) = !it.isLocal()
}
