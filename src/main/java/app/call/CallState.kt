package app.call

/**
 * A call's state as CallManager publishes it. Outgoing, Connected, Ended and Failed are the state
 * classes of the same names in this package; Idle, Incoming and Joining carry the caller's id.
 */
sealed interface CallState {
    data object Idle : CallState

    typealias Outgoing = OutgoingState

    /** Ringing here; [callerId] is who calls. */
    data class Incoming(val callerId: Int, val type: String, val roomId: String) : CallState

    /** Answered, the join sent, media not yet connected. */
    data class Joining(val callerId: Int, val roomId: String) : CallState

    typealias Connected = ConnectedState

    typealias Ended = EndedState

    typealias Failed = FailedState
}
