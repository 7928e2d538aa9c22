package app.feed

/** A call that a link or push announced: voice or video, its room and who calls. */
data class IncomingCallData(val type: String, val roomId: String, val actorId: Int)
