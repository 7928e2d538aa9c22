package app.call

/**
 * A call's state as CallManager publishes it. Outgoing, Incoming, Joining (ConnectingState),
 * Connected, Ended and Failed are the state classes of the same names in this package.
 */
sealed interface CallState {
    data object Idle : CallState

    typealias Outgoing = OutgoingState

    /** Ringing here; its actorId is who calls. */
    typealias Incoming = IncomingState

    /** Answered, the join sent, media not yet connected. */
    typealias Joining = ConnectingState

    typealias Connected = ConnectedState

    typealias Ended = EndedState

    typealias Failed = FailedState
}
