/*
 * Orders a pool of ids: without looping it returns the pool deduplicated in its original order;
 * otherwise retained ids still in the pool come first, followed by the rest in random order.
 */
package app.video

import java.util.Collections

internal object ShuffledPicks {
    // With currentFirst the retained items are ignored and the current item, if in the pool, leads the list.
    fun shuffleRetained(
        pool: ArrayList<Int>,
        loopWhenExhausted: Boolean,
        retained: List<Int> = emptyList(),
        current: Int? = null,
        currentFirst: Boolean = false,
    ): List<Int> {
        val shuffled = pool.toMutableList().also { Collections.shuffle(it) }
        val distinctPool = pool.distinct()
        if (!loopWhenExhausted) return distinctPool
        val poolSet = distinctPool.toSet()
        val retainedQueued = if (!currentFirst) {
            retained.distinct().filter { it in poolSet }
        } else {
            emptyList()
        }
        // With pool [3,1,3,2] and retained [2,9], this leaves 3 and 1 in random order, giving for
        // example [2,1,3].
        val remaining = (shuffled + distinctPool).distinct().filter { it in poolSet && it !in retainedQueued }
        val next = retainedQueued + remaining
        if (!currentFirst || current !in poolSet) return next
        return listOf(current!!) + next.filter { it != current }
    }
}
