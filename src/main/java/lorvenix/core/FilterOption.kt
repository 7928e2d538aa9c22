package lorvenix.core

/** One choice of a list's Filter row; choosing it stores [value] in the row's state. */
data class FilterOption(val value: String)
