package notice.ui

/**
 * Content-type lookup for lazy list items: reads the item at the index and reports no content type.
 * Every kind behaves alike.
 */
class IndexedItemAccessor(val kind: Int, val schedulerInstance: List<*>) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // The result is discarded, but an index outside the list still throws
        // IndexOutOfBoundsException.
        schedulerInstance[index]
        return null
    }
}
