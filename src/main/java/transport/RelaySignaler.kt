package transport

/** Sends a call's WebRTC signal another way than the signalling socket (CallManager2's relay). */
interface RelaySignaler {
    fun sendSignal(roomId: String, type: String, sdp: String?, candidate: String?, sdpMid: String?, sdpMLineIndex: Int?)
}
