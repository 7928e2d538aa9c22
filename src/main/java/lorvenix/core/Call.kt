/*
 * Carries the op and event of a call message between actorId and targetUserId in a room and
 * conversation, plus optional type, sdp, candidate and state fields.
 */
package lorvenix.core

data class Call(
    val op: String,
    val event: String,
    val roomId: String,
    val conversationId: Int,
    val actorId: Int,
    val targetUserId: Int,
    val type: String? = null,
    val sdp: String? = null,
    val candidate: String? = null,
    val sdpMid: String? = null,
    val sdpMLineIndex: Int? = null,
    val callState: String? = null,
) : Marked
