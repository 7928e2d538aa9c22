/*
 * Call state for an outgoing call, whose room id may still be null.
 */
package app.call

data class OutgoingState(val type: String, val roomId: String?) : CallState
