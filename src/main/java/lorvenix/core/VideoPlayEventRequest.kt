/*
 * Holds one video playback event, encoded by VideoPlayEventRequestSerializer rather than a
 * plugin-made serializer.
 */
package lorvenix.core

import kotlinx.serialization.Serializable

@Serializable(with = VideoPlayEventRequestSerializer::class)
data class VideoPlayEventRequest(
    val videoId: Int,
    val eventType: String,
    val positionSeconds: Double,
    val durationSeconds: Double? = null,
    val sessionId: String? = null,
    val clientPlatform: String = "android",
)
