/*
 * Adapts a playback event callback taking an event type, a position in seconds and an optional
 * length in seconds into a coroutine, launched in the given scope, that runs a DetailFetchJob with
 * this reporter's video id and event name.
 */
package app.video

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import lorvenix.core.MainApi

internal class PlaybackEventReporter(
    private val scope: CoroutineScope,
    private val api: MainApi,
    private val videoId: Int,
    private val eventName: String,
    private val kind: Int
) : Function3<String, Double, Double?, Unit> {
    override operator fun invoke(eventType: String, playbackPositionSeconds: Double, elapsedSeconds: Double?) {
        when (kind) {
            // Each event is launched in scope, so invoke returns right away.
            0 -> scope.launch { DetailFetchJob(api, videoId, eventType, playbackPositionSeconds, elapsedSeconds, eventName).run() }
            else -> scope.launch { DetailFetchJob(api, videoId, eventType, playbackPositionSeconds, elapsedSeconds, eventName).run() }
        }
    }
}
