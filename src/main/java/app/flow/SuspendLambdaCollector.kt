/*
 * Suspend helpers for playback state. collectLatest restores a saved resume position, guarded by a
 * done flag: it returns early when tracking is off, the flag is set, or playback has already
 * moved, and otherwise fetches the latest play event and may seek. collectCount stamps each
 * written value with a fresh counter version and, when observable, posts it as a versioned event.
 */
package app.flow

import lorvenix.core.MainApi
import lorvenix.core.VideoItem
import app.video.PlayerState
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import androidx.compose.runtime.MutableState

suspend fun collectLatest(
    shouldTrack: Boolean,
    playerState: PlayerState,
    autoOpenControlsOnResumeDone: MutableState<Boolean>,
    mainApi: MainApi,
    currentItem: VideoItem
) {
    if (!shouldTrack) return
    if (autoOpenControlsOnResumeDone.value) return
    if (playerState.position.f() != 0L) {
        autoOpenControlsOnResumeDone.value = true
        return
    }
    // runCatching catches any failure, so a failed fetch still sets the done flag below; only
    // cancellation is rethrown.
    val outcome = runCatching { mainApi.fetchVideoPlayEvent("latest", currentItem.id) }
    outcome.onSuccess { event ->
        val progress = event.progress
        if (progress != null && event.isOk && progress.eventType != "complete" && playerState.position.f() == 0L) {
            val seekTo = (progress.positionSeconds * 1000.0).toLong()
            val durationMs = progress.durationSeconds?.let { (it * 1000.0).toLong() } ?: 0L
            // Start over when the saved position is negative or within the last two seconds
            val safeSeek = if (seekTo >= 0L && (durationMs <= 0L || seekTo < durationMs - 2000L)) seekTo else 0L
            playerState.setPosition(safeSeek)
        }
    }
    val failure = outcome.exceptionOrNull()
    if (failure != null && failure is CancellationException) throw failure
    autoOpenControlsOnResumeDone.value = true
}

suspend fun collectCount(
    sink: ValueSink,
    eventMeta: Ref.IntRef,
    emitter: StateStore,
    value: Any?,
    isObservable: Boolean,
) {
    val collector = emitter.counters()
    // Incrementing before the write gives this emission a new, higher id, stored in eventMeta.
    val emitId = collector.version.counter.incrementAndGet()
    eventMeta.element = emitId
    sink.write(value)
    if (isObservable) {
        val slotId = value.hashCode()
        val event = VersionedValue(slotId, eventMeta.element, value)
        emitter.events.post(event)
    }
}
