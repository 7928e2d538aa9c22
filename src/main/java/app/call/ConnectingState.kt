/*
 * Call state while a call of the given type is set up in a room.
 */
package app.call

data class ConnectingState(val type: String, val roomId: String) : CallState
