/*
 * Reports one play event for a video, built from the video's id, a second id string, a start time,
 * an optional end time and a quality string; run makes a single API call and discards any result
 * or exception.
 */
package app.video

import lorvenix.core.MainApi
import lorvenix.core.VideoItem
import lorvenix.core.VideoPlayEventRequest

class VideoFetchJob(
    private val api: MainApi,
    private val video: VideoItem,
    private val videoId: String,
    private val startTime: Double,
    private val endTime: Double?,
    private val quality: String
) {
    suspend fun run() {
        // Failures of the play event report are ignored
        runCatching {
            api.postVideoPlayEvent(
                VideoPlayEventRequest(
                    video.id,
                    videoId,
                    startTime,
                    endTime,
                    quality
                )
            )
        }
    }
}
