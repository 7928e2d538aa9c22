package app.list

/** The content type of a lazy-list row: rows of one model class share it. */
object ItemKeySelector {
    fun invoke(item: Any?): Any? = item?.javaClass?.name
}
