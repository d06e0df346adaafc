/*
 * Sort key that orders BibleInfo entries by their order value.
 */
package app.sync

import com.cz.bible2.model.entity.BibleInfo

object OrderKey : (BibleInfo) -> Comparable<*>? {
    override fun invoke(it: BibleInfo) = it.order
}
