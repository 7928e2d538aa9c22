package app.call

/**
 * Pairs a call status with optional detail text, which may be null.
 */
data class Result(val status: CallStatus, val detail: String?)
