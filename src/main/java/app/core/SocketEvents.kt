package app.core

import lorvenix.core.Marked

/** The chat socket is open and authenticated: what waits in the outbox can go now. */
object CallJoinEvent : Marked

/** The chat socket is closed or lost. */
object CallStopEvent : Marked

/**
 * A call event the chat socket carried ([event]: call_created, call_invited, call_answered,
 * call_ended, call_signal …) for [roomId]: who did it ([actorId]), who placed the call
 * ([initiatorId]), whom it is for ([targetId], 0 for both members), the call or signal [type],
 * a [status] text, and a WebRTC signal's SDP or ICE candidate.
 */
data class CallSignal(
    val event: String,
    val roomId: String,
    val type: String? = null,
    val status: String? = null,
    val actorId: Int = 0,
    val initiatorId: Int = 0,
    val targetId: Int = 0,
    val sdp: String? = null,
    val candidate: String? = null,
    val sdpMid: String? = null,
    val sdpMLineIndex: Int? = null,
) : Marked
