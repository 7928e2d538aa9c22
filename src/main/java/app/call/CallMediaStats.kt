package app.call

/**
 * Nullable metrics may be unavailable; reconnectCount is never null.
 */
data class CallMediaStats(
    val rttMs: Double?,
    val jitterMs: Double?,
    val packetLossPct: Double?,
    val bytesSent: Long?,
    val bytesReceived: Long?,
    val videoWidth: Int?,
    val videoHeight: Int?,
    val videoFps: Double?,
    val reconnectCount: Int,
)
