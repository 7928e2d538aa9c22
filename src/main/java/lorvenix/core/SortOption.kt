package lorvenix.core

/** One choice of a list's Sort row; choosing it stores [value] in the row's state. */
data class SortOption(val value: String)
