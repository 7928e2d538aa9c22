package lorvenix.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so an empty JSON object decodes. The duration, session and timestamp
 * stay null unless sent.
 */
@Serializable
data class VideoPlaybackProgress(
    @SerialName("event_type")
    val eventType: String = "",
    @SerialName("position_seconds")
    val positionSeconds: Double = 0.0,
    @SerialName("duration_seconds")
    val durationSeconds: Double? = null,
    @SerialName("session_id")
    val sessionId: String? = null,
    @SerialName("created_at")
    val createdAt: String? = null,
)
