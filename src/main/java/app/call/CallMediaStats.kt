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

/**
 * The media figures of a peer connection's stats: round trip and jitter in ms (from seconds),
 * loss over all inbound streams, bytes summed over the streams that report them, and the outgoing
 * video's size and frame rate. A figure that no stream reports stays null.
 */
fun org.webrtc.RTCStatsReport.toCallMediaStats(): CallMediaStats {
    val entries = statsMap.values.map { it.type to it.members }
    fun of(type: String) = entries.filter { it.first == type }.map { it.second }
    fun Map<String, Any>.number(key: String): Double? = (this[key] as? Number)?.toDouble()
    val outbound = of("outbound-rtp")
    val inbound = of("inbound-rtp")
    val pair = entries.firstOrNull { (type, members) -> type == "candidate-pair" && (members["selected"] == true || members["nominated"] == true) }?.second
    val rtt = pair?.number("currentRoundTripTime") ?: of("remote-inbound-rtp").firstNotNullOfOrNull { it.number("roundTripTime") }
    val received = inbound.mapNotNull { it.number("packetsReceived") }.sum()
    val lost = inbound.mapNotNull { it.number("packetsLost") }.sum()
    val video = outbound.firstOrNull { (it["kind"] ?: it["mediaType"]) == "video" }
    return CallMediaStats(
        rttMs = rtt?.let { it * 1000 },
        jitterMs = inbound.firstNotNullOfOrNull { it.number("jitter") }?.let { it * 1000 },
        packetLossPct = if (received + lost > 0.0) (100 * lost / (received + lost)).coerceIn(0.0, 100.0) else null,
        bytesSent = outbound.mapNotNull { it.number("bytesSent")?.toLong() }.takeIf { it.isNotEmpty() }?.sum(),
        bytesReceived = inbound.mapNotNull { it.number("bytesReceived")?.toLong() }.takeIf { it.isNotEmpty() }?.sum(),
        videoWidth = video?.number("frameWidth")?.toInt(),
        videoHeight = video?.number("frameHeight")?.toInt(),
        videoFps = video?.number("framesPerSecond"),
        reconnectCount = 0,
    )
}
