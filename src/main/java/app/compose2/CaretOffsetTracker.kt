/*
 * Caches one caret offset per tracker, computed from a CallViewModel's layout, and also adds
 * scroll deltas from a Contour into the same cached value. The constructor used decides which cast
 * succeeds: computeOffset needs a CallViewModel target and accumulateAsync needs a Contour target.
 */
package app.compose2

import graphics.Contour
import textlayout.CallViewModel
import textlayout.LayoutLines

class CaretOffsetTracker {
    val target: Any
    var cachedKey: Int = -1
    var cachedOffset: Float = 0f

    constructor(target: CallViewModel) {
        this.target = target
    }

    constructor(cachedKey: Int, target: Contour) {
        this.cachedKey = cachedKey
        this.target = target
    }

    fun computeOffset(index: Int, forward: Boolean, updateCache: Boolean, preferHorizontal: Boolean): Float {
        val cvm = target as CallViewModel

        var isBoundary = false
        if (forward) {
            val line = LayoutLines.lineForOffset(cvm.layout, index, forward)
            val lineStart = cvm.layout.getLineStart(line)
            val lineEnd = cvm.lineEnd(line)
            isBoundary = index == lineStart || index == lineEnd
        }

        // Packs the index, the boundary flag and the offset kind into one key. For index 5 the key
        // is 20 (primary, boundary), 21 (primary), 22 (secondary, boundary) or 23 (secondary).
        // isBoundary stays false when forward is false.
        val posKey = if (preferHorizontal) {
            val base = index * 4
            if (isBoundary) base else base + 1
        } else {
            val base = index * 4
            if (isBoundary) base + 2 else base + 3
        }

        if (cachedKey == posKey) {
            return cachedOffset
        }

        val offset = if (preferHorizontal) {
            cvm.primaryHorizontal(index, forward)
        } else {
            cvm.secondaryHorizontal(index, forward)
        }

        if (updateCache) {
            cachedKey = posKey
            cachedOffset = offset
        }

        return offset
    }

    suspend fun accumulateAsync(value: Float) {
        val contour = target as Contour
        val scrollDelta = (contour.consume(value) as Number).toFloat()
        cachedOffset += scrollDelta
    }
}
