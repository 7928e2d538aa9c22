/*
 * Serializable playback progress event whose JSON keys are snake_case through SerialName, while
 * the Kotlin properties stay camelCase.
 */
package lorvenix.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only event type and position have non-null defaults; duration, session and creation time may be
 * null.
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
