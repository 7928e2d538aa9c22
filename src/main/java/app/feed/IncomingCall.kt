/*
 * Holds an incoming call's type, room id and actor id as one value.
 */
package app.feed

data class IncomingCall(val type: String, val roomId: String, val actorId: Int)
