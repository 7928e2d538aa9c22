/*
 * Pairs an error code string with a message string, and is typed as Marked.
 */
package lorvenix.core

data class Error(
    val code: String,
    val message: String
) : Marked
