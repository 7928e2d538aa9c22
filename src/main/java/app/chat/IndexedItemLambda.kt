/*
 * Wraps a list as a one-argument function from a numeric index to a value. Every call reads the
 * item at that index, but only kind 9 passes it on to ItemKeySelector and returns that result; all
 * other kinds return null.
 */
package app.chat

import app.list.ItemKeySelector
import kotlin.jvm.internal.Lambda

class IndexedItemLambda(val kind: Int, val items: List<Any?>) : Lambda<Any?>(1), Function1<Any?, Any?> {
    /**
     * The one-argument constructor fixes kind at 9, so callers that use it always get the
     * ItemKeySelector result rather than null.
     */
    constructor(items: List<Any?>) : this(9, items)

    // Only kind 9 maps the item through ItemKeySelector; the other kinds read the item and return null
    override fun invoke(index: Any?): Any? = when (kind) {
        // The argument is cast to Number and truncated by toInt, so 2.7 reads item 2. A non-number
        // argument, or an index outside the list, fails here even though the item read is then
        // dropped.
        0 -> { items[(index as Number).toInt()]; null }
        1 -> { items[(index as Number).toInt()]; null }
        2 -> { items[(index as Number).toInt()]; null }
        3 -> { items[(index as Number).toInt()]; null }
        4 -> { items[(index as Number).toInt()]; null }
        5 -> { items[(index as Number).toInt()]; null }
        6 -> { items[(index as Number).toInt()]; null }
        7 -> { items[(index as Number).toInt()]; null }
        8 -> { items[(index as Number).toInt()]; null }
        9 -> ItemKeySelector.invoke(items[(index as Number).toInt()])
        10 -> { items[(index as Number).toInt()]; null }
        11 -> { items[(index as Number).toInt()]; null }
        12 -> { items[(index as Number).toInt()]; null }
        13 -> { items[(index as Number).toInt()]; null }
        14 -> { items[(index as Number).toInt()]; null }
        15 -> { items[(index as Number).toInt()]; null }
        16 -> { items[(index as Number).toInt()]; null }
        17 -> { items[(index as Number).toInt()]; null }
        18 -> { items[(index as Number).toInt()]; null }
        19 -> { items[(index as Number).toInt()]; null }
        20 -> { items[(index as Number).toInt()]; null }
        21 -> { items[(index as Number).toInt()]; null }
        22 -> { items[(index as Number).toInt()]; null }
        23 -> { items[(index as Number).toInt()]; null }
        24 -> { items[(index as Number).toInt()]; null }
        25 -> { items[(index as Number).toInt()]; null }
        26 -> { items[(index as Number).toInt()]; null }
        27 -> { items[(index as Number).toInt()]; null }
        28 -> { items[(index as Number).toInt()]; null }
        else -> { items[(index as Number).toInt()]; null }
    }
}
