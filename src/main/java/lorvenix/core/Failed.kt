/*
 * Carries a failure message as an ErrorResult value, compared by content.
 */
package lorvenix.core

data class Failed(val message: String) : ErrorResult
