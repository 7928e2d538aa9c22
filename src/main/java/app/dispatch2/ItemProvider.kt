package app.dispatch2

/** The key of row [index] of a lazy list: [keyOf] applied to the row's item. [kind] names the list. */
class ItemProvider(private val kind: Int, private val keyOf: (Any?) -> Any?, private val items: List<*>) : (Int) -> Any {
    override fun invoke(index: Int): Any = keyOf(items[index]) ?: index
}
