/*
 * Call state for a failure, carrying a message that describes it.
 */
package app.call

data class FailedState(val message: String) : CallState
