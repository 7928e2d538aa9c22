/*
 * Call state for an incoming call, with type, room and calling actorId.
 */
package app.call

data class IncomingState(val type: String, val roomId: String, val actorId: Int) : CallState
