/*
 * Call state once a call of the given type connects in its room.
 */
package app.call

data class ConnectedState(val type: String, val roomId: String) : CallState
