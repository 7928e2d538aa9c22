/*
 * Call state after a call ends, with the reason as text.
 */
package app.call

data class EndedState(val reason: String) : CallState
