/*
 * Gives android.graphics.Region value-style set operations. Each one copies the receiver, or its
 * bounds, into a new Region, applies Region.op or union to the copy and returns it, so the
 * receiver is never modified. Two helpers walk the region's rectangles with RegionIterator.
 */
package graphics

import android.graphics.Point
import android.graphics.Rect
import android.graphics.Region
import android.graphics.RegionIterator

/**
 * Adds operations for [android.graphics.Region].
 */


inline fun Region.intersect(r: Rect): Region {
    val region = Region(this)
    region.op(r, Region.Op.INTERSECT)
    return region
}

inline fun Region.intersect(r: Region): Region {
    val region = Region(this)
    region.op(r, Region.Op.INTERSECT)
    return region
}

inline fun Region.forEachRect(action: (Rect) -> Unit) {
    val iterator = RegionIterator(this)
    do {
        // A new Rect on each step lets action keep the rectangle it receives.
        val rect = Rect()
        val hasRect = iterator.next(rect)
        if (hasRect) {
            action(rect)
        } else {
            break
        }
    } while (true)
}

inline fun Region.minus(r: Rect): Region {
    val region = Region(this)
    region.op(r, Region.Op.DIFFERENCE)
    return region
}

inline fun Region.minus(r: Region): Region {
    val region = Region(this)
    region.op(r, Region.Op.DIFFERENCE)
    return region
}

/**
 * Get the complementary region within region bounds.
 */
inline fun Region.invertWithinBounds(): Region {
    // Bounds minus the region gives its complement inside the bounding rectangle; an empty region
    // has empty bounds, so the result is empty too.
    val region = Region(this.bounds)
    region.op(this, Region.Op.DIFFERENCE)
    return region
}

inline fun Region.plus(r: Rect): Region {
    val region = Region(this)
    region.union(r)
    return region
}

inline fun Region.plus(r: Region): Region {
    val region = Region(this)
    region.op(r, Region.Op.UNION)
    return region
}

inline fun Region.union(r: Rect): Region {
    val region = Region(this)
    region.union(r)
    return region
}

inline fun Region.union(r: Region): Region {
    val region = Region(this)
    region.op(r, Region.Op.UNION)
    return region
}

/**
 * Same computation as invertWithinBounds.
 */
inline fun Region.invert(): Region {
    val region = Region(this.bounds)
    region.op(this, Region.Op.DIFFERENCE)
    return region
}

inline fun Region.xor(r: Rect): Region {
    val region = Region(this)
    region.op(r, Region.Op.XOR)
    return region
}

inline fun Region.xor(r: Region): Region {
    val region = Region(this)
    region.op(r, Region.Op.XOR)
    return region
}

/**
 * Lets callers write point in region.
 */
inline operator fun Region.contains(p: Point): Boolean {
    return contains(p.x, p.y)
}

/**
 * Reads one rectangle ahead into a reused buffer and hands out copies, so hasNext only reports
 * whether the last read succeeded. Calling next past the end throws IndexOutOfBoundsException.
 */
fun Region.rects(): Iterator<Rect> = object : Iterator<Rect> {
    private val iterator = RegionIterator(this@rects)
    private val rect = Rect()
    private var hasMore = iterator.next(rect)

    override fun hasNext(): Boolean = hasMore

    override fun next(): Rect {
        if (!hasMore) {
            throw IndexOutOfBoundsException()
        }
        val result = Rect(rect)
        hasMore = iterator.next(rect)
        return result
    }
}
