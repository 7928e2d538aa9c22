package app.call

import app.callstate.canReceiveCall

/**
 * Rings the conversation's peer ([peerId], or the other member when unknown) over the signalling
 * socket; the call stays outgoing, without a room, until the server names it, and fails when
 * nothing connects within the connect timeout.
 */
internal fun CallManager.startCall(type: String, conversationId: Int) {
    if (!canReceiveCall(stateFlow.value)) return
    val callType = if (type != "video") "voice" else "video"
    if (!signaling.createCall(callType, conversationId, peerId)) {
        stateFlow.value = CallState.Failed("无法发起通话，请稍后重试")
        return
    }
    stateFlow.value = CallState.Outgoing(callType, null)
    startConnectTimeout(null)
}
