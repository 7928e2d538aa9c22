package app.call

/** The media link of a call as CallManager2 publishes it (its callState). */
enum class CallStatus { IDLE, CONNECTING, CONNECTED, FAILED, CLOSED }
