/*
 * Holds standalone suspend and extension helpers that share no state. One collects the stored
 * pending-message preferences for the signed-in user, and one sends a group leave request and
 * reports the outcome. Another polls an ExoPlayer for position and progress events, and the last
 * rewrites one per-user, per-target list of pending messages inside a preferences edit.
 */
package app.call

import androidx.compose.runtime.MutableState
import androidx.datastore.preferences.core.MutablePreferences
import androidx.media3.exoplayer.ExoPlayer
import app.callstate.canReceiveCall
import app.callstate.isRoomRinging
import app.chat.UserSessionAction
import app.core.AccountInfo
import lorvenix.core.CachedPendingMessage
import app.core.CallApi
import lorvenix.core.GroupActionRequest
import lorvenix.core.MainApi
import lorvenix.core.MessageStore
import app.core.PendingMessageCollector
import lorvenix.core.SessionManager
import app.core.messageDataStore
import app.media.PlaybackPosition
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.serialization.builtins.ListSerializer

/** Collects the stored preferences while the signed-in user is the given one. */
internal suspend fun collectPendingMessages(
    sessionManager: SessionManager?,
    userId: Int,
    store: MessageStore,
    account: AccountInfo,
    state: MutableState<Boolean>,
) {
    if (sessionManager != null) {
        val user = sessionManager.currentUser()
        // Collecting is skipped unless the session's current user is the requested one, so a stale
        // user id collects nothing.
        if (user != null && user.id == userId) {
            val callback = UserSessionAction(sessionManager, user, state, 0)
            // The collect call suspends for as long as the data flow keeps emitting, so the
            // caller's coroutine stays busy until it is cancelled.
            store.context.messageDataStore.data.collect(PendingMessageCollector(callback, store, userId, account.userId))
        }
    }
}

internal suspend fun leaveGroup(api: MainApi, groupId: Int, onLeft: () -> Unit, error: MutableState<String?>) {
    runCatching { api.groupAction(GroupActionRequest("leave", groupId)) }
        .onSuccess { response ->
            if (response.success) {
                onLeft()
            } else {
                error.value = response.message ?: "退出失败"
            }
        }
        .onFailure {
            // Cancellation is rethrown so a cancelled caller stops instead of showing an error
            // message.
            if (it is CancellationException) throw it
            error.value = it.message ?: "退出失败"
        }
}

/** Polls the player every 500 ms; every tenth tick reports progress while playing. */
internal suspend fun CoroutineScope.trackPlaybackProgress(
    player: ExoPlayer,
    position: PlaybackPosition,
    onEvent: MutableState<(String, Double, Double?) -> Unit>,
) {
    var ticks = 0
    while (isActive) {
        delay(500L)
        // A non-positive duration, such as an unknown one, becomes null rather than zero or a
        // negative number.
        val durationSeconds = player.duration.takeIf { it > 0L }?.let { it / 1000.0 }
        val positionSeconds = player.currentPosition.coerceAtLeast(0L) / 1000.0
        // The position store updates on every 500 ms tick, but the event fires less often.
        position.update(player.currentPosition.coerceAtLeast(0L))
        ticks++
        if (ticks % 10 == 0 && positionSeconds > 0.0 && player.isPlaying) {
            onEvent.value("progress", positionSeconds, durationSeconds)
        }
    }
}

/** Rewrites the stored list; an empty result removes the key. */
internal fun MutablePreferences.updatePendingMessages(
    isEnabled: () -> Boolean,
    store: MessageStore,
    userId: Int,
    targetId: Int,
    transform: (List<CachedPendingMessage>) -> List<CachedPendingMessage>,
) {
    // When disabled, the preferences are left exactly as they were.
    if (isEnabled()) {
        val key = MessageStore.pendingKey(userId, targetId)
        val saved = this[key]?.let {
            // Stored text that fails to decode becomes null, so transform then starts from an
            // empty list.
            runCatching { store.json.decodeFromString(ListSerializer(CachedPendingMessage.serializer()), it) }.getOrNull()
        }
        val updated = transform(saved ?: emptyList())
        if (updated.isEmpty()) {
            remove(key)
        } else {
            this[key] = store.json.encodeToString(ListSerializer(CachedPendingMessage.serializer()), updated)
        }
    }
}
